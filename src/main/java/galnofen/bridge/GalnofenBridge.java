/*
 * Maps flat, string-typed entry points onto Galnofen's static API and one instance method.
 * Outgoing objects are turned into JSON with JsonHelper, or into text with StringSerialiseHelper
 * for JSONObject values. Incoming string parameters are parsed back the same way before the call.
 * The suffix after the triple underscore spells the wrapped call's return type followed by its
 * parameter types, so overloads stay distinct as plain names.
 */
package galnofen.bridge;

import galnofen.android.Constants;
import galnofen.android.GeoIPLocation;
import galnofen.android.Galnofen;
import galnofen.android.core.configuration.Configuration;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Only isOnline goes through ObjectManager; the other entry points call Galnofen statically.
 */
public class GalnofenBridge {
	
	/* Interface functions */
	public static boolean isOnline___boolean(int objectHash) {
		Galnofen object = (Galnofen) (ObjectManager.getInstance().getObject(objectHash));
		assert(object != null);
		return object.isOnline();
	}

	public static boolean isReady___boolean() {
		return Galnofen.isReady();
	}

	public static String getAppStatus___Constants_AppStatus() {
		Constants.AppStatus result = Galnofen.getAppStatus();
		return JsonHelper.toJson(result);
	}

	public static String getCargo___JSONObject() {
		JSONObject result = Galnofen.getCargo();
		return StringSerialiseHelper.toString(result);
	}

	public static void setAppStatus___void_Constants_AppStatus(String params) {
		// The anonymous TypeToken subclass keeps the full target type at runtime, so JsonHelper
		// can rebuild the AppStatus from its JSON text.
		Constants.AppStatus appStatus = JsonHelper.fromJson(params, new TypeToken<Constants.AppStatus>() {}.getType());
		Galnofen.setAppStatus(appStatus);
	}

	public static String getOptOut___OptOut() {
		return JsonHelper.toJson(Galnofen.getOptOut());
	}

	public static void boot___void_Configuration(String params) {
		Configuration config = JsonHelper.fromJson(params, new TypeToken<Configuration>() {}.getType());
		// Boots with the activity that Bridge holds, as the bridge's other calls do.
		Galnofen.boot(config, Bridge.getActivity());
	}

	public static String getGeoIPLocation___GeoIPLocation() {
		GeoIPLocation result = Galnofen.getGeoIPLocation();
		return JsonHelper.toJson(result);
	}

	public static void executeApi___void_String_JSONObject(String command, String params) {
		// fromString is given the JSONObject class and its result is cast back here, so a string
		// that yields some other type throws ClassCastException.
		JSONObject jsonParams = (JSONObject)StringSerialiseHelper.fromString(params, JSONObject.class);
		Galnofen.executeApi(command, jsonParams);
	}

	public static void purgeInstance___void() {
		Galnofen.purgeInstance();
	}

	/**
	 * Returns the whole instance serialised to JSON rather than a handle into ObjectManager.
	 */
	public static String getInstance___Galnofen() {
		Galnofen result = Galnofen.getInstance();
		return JsonHelper.toJson(result);
	}

	public static String getDeviceId___DeviceId() {
		return JsonHelper.toJson(Galnofen.getDeviceId());
	}

}
