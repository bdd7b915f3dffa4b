/*
 * Receives new-version notices as an AppVersionCallback and forwards them to native code: the
 * NewAppVersion argument becomes JSON text via JsonHelper, after a verbose log entry under the
 * shared bridge tag.
 */
package galnofen.bridge.appversioncheck;

import android.util.Log;

import galnofen.android.appversioncheck.AppVersionCallback;
import galnofen.android.appversioncheck.NewAppVersion;
import galnofen.bridgehelper.JsonHelper;

/**
 * Source File: galnofen.android.appversioncheck.AppVersionCallback
 */
public class AppVersionCallbackProxy implements AppVersionCallback {
	/**
	 * Method: public void galnofen.android.appversioncheck.AppVersionCallback.onNewAppVersionAvailable(NewAppVersion version)
	 */
	public void onNewAppVersionAvailable(NewAppVersion version) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onNewAppVersionAvailable");
		// Convert NewAppVersion
		String versionJson = JsonHelper.toJson(version);
		native_onNewAppVersionAvailable(versionJson);
	}

	/**
	 * Implemented outside Java through JNI; it receives only the JSON string, never the
	 * NewAppVersion object itself.
	 */
	private native void native_onNewAppVersionAvailable(String versionJson);
}
