/*
 * Gives native callers read-only access to a DeviceId object identified by an int handle. Each
 * method resolves the handle in the ObjectManager singleton, casts it to DeviceId and returns one
 * identifier; string and boolean results pass through as they are, while the org.json form of the
 * identifiers is turned into text by StringSerialiseHelper. No method here changes the DeviceId or
 * keeps state of its own.
 */
package galnofen.bridge.core.services;

import galnofen.android.core.services.DeviceId;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

/**
 * Source File: galnofen.android.core.services.DeviceId
 */
public class DeviceIdBridge {
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getAndroidId()
	 */
	public static String getAndroidId___String(int thisObject) {
		// The handle must be registered with ObjectManager as a DeviceId; another type throws
		// ClassCastException here, and an unknown handle, with assertions off, gives a
		// NullPointerException on the return line.
		DeviceId object = (DeviceId) ObjectManager.getInstance()
			.getObject(thisObject);
		assert object != null;
		// A null identifier from DeviceId is returned as null to the caller; nothing in this
		// bridge substitutes a default.
		return object.getAndroidId();
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getTeleponyDeviceId()
	 */
	public static String getTeleponyDeviceId___String(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getTeleponyDeviceId();
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getOdin1()
	 */
	public static String getOdin1___String(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getOdin1();
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getGoogleAdId()
	 */
	public static String getGoogleAdId___String(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getGoogleAdId();
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getInstallId()
	 */
	public static String getInstallId___String(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getInstallId();
	}
	/**
	 * Method: public org.json.JSONObject galnofen.android.core.services.DeviceId.getJson()
	 */
	public static String getJson___JSONObject(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		// getJson yields an org.json JSONObject, which cannot be handed back as it is, so it is
		// converted to a String before returning.
		JSONObject result = object.getJson();
		return StringSerialiseHelper.toString(result);
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getSerialNo()
	 */
	public static String getSerialNo___String(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getSerialNo();
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.services.DeviceId.getMacAddress()
	 */
	public static String getMacAddress___String(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getMacAddress();
	}
	/**
	 * Method: public boolean galnofen.android.core.services.DeviceId.isGoogleAdIdTrack()
	 */
	public static boolean isGoogleAdIdTrack___boolean(int thisObject) {
		DeviceId object = (DeviceId) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		// Returned as a primitive boolean, so no serialisation step is needed.
		return object.isGoogleAdIdTrack();
	}
}
