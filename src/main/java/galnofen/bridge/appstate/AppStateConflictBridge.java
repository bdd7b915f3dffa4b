/*
 * Lets the caller act on an AppStateConflict registered in ObjectManager: inspect its data, device
 * name and last-modified time, check whether data exists, or resolve it through replace or
 * restore. Every method resolves the integer handle and casts it before calling through. JSON data
 * is returned as text through StringSerialiseHelper, and the Date through JsonHelper, so its
 * format is whatever JsonHelper produces.
 */
package galnofen.bridge.appstate;

import java.util.Date;

import galnofen.android.appstate.AppStateConflict;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

public class AppStateConflictBridge {

	/* Interface functions */

	public static void replace___void(int objectHash) {
		// A wrong handle fails the cast, and a stale one may yield null. With assertions disabled,
		// a null only shows up as a NullPointerException on the following call.
		AppStateConflict object = (AppStateConflict) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		object.replace();
	}

	public static String getData___JSONObject(int objectHash) {
		AppStateConflict object = (AppStateConflict) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		JSONObject result = object.getData();
		return StringSerialiseHelper.toString(result);	
	}

	public static void restore___void(int objectHash) {
		AppStateConflict object = (AppStateConflict) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		object.restore();
	}

	public static boolean hasData___boolean(int objectHash) {
		AppStateConflict object = (AppStateConflict) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		boolean result = object.hasData();
		return result;
	}

	public static String getDeviceName___String(int objectHash) {
		AppStateConflict object = (AppStateConflict) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		String result = object.getDeviceName();	
		return result;
	}

	public static String getLastModified___Date(int objectHash) {
		AppStateConflict object = (AppStateConflict) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		Date result = object.getLastModified();
		return JsonHelper.toJson(result);	
	}

}
