/*
 * Lets native callers act on a NewAppVersion they know by int handle: each static method looks the
 * object up in the ObjectManager singleton, casts it and calls through, returning a primitive
 * result unchanged.
 */
package galnofen.bridge.appversioncheck;

import galnofen.android.appversioncheck.NewAppVersion;
import galnofen.bridgehelper.ObjectManager;

/**
 * Source File: galnofen.android.appversioncheck.NewAppVersion
 */
public class NewAppVersionBridge {
	/**
	 * Method: public void galnofen.android.appversioncheck.NewAppVersion.gotoAppStore, called with a null argument
	 */
	public static void gotoAppStore___void(int thisObject) {
		NewAppVersion object = (NewAppVersion) ObjectManager.getInstance().getObject(thisObject);
		// Assertions usually do not run, so an unknown handle shows up as a NullPointerException
		// on the next line; a handle to another type fails at the cast.
		assert object != null;
		object.gotoAppStore(null);
	}
	
	/**
	 * Method: public boolean galnofen.android.appversioncheck.NewAppVersion.isCriticalUpdate()
	 */
	public static boolean isCriticalUpdate___boolean(int thisObject) {
		NewAppVersion object = (NewAppVersion) ObjectManager.getInstance().getObject(thisObject);
		assert object != null;
		return object.isCriticalUpdate();
	}

}
