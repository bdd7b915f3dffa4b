/*
 * Relays app-state backup, restore and conflict callbacks to native code. Each handler logs its
 * event name. It then passes the app state name and the accompanying exception or conflict object,
 * serialised to JSON by JsonHelper, so the native side receives only strings.
 */
package galnofen.bridge.appstate;

import android.util.Log;

import galnofen.android.appstate.AppStateCallback;
import galnofen.android.appstate.AppStateConflict;
import galnofen.android.appstate.exception.AppStateBackupException;
import galnofen.android.appstate.exception.AppStateRestoreException;
import galnofen.bridgehelper.JsonHelper;

public class AppStateCallbackProxy implements AppStateCallback {

	@Override
	public void onAppStateBackup(String appStateName,
			AppStateBackupException exception) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onAppStateBackup");
		native_onAppStateBackup(appStateName, JsonHelper.toJson(exception));
	}

	@Override
	public void onAppStateConflict(String appStateName, AppStateConflict conflict) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onAppStateConflict");
		native_onAppStateConflict(appStateName, JsonHelper.toJson(conflict));
	}

	@Override
	public void onAppStateRestore(String appStateName,
			AppStateRestoreException exception) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onAppStateRestore");
		native_onAppStateRestore(appStateName, JsonHelper.toJson(exception));
	}
	
	/**
	 * These three methods are bound in native code, and a handler invoked before they are
	 * registered throws UnsatisfiedLinkError.
	 */
	private native void native_onAppStateBackup(String appStateName, String exception);
	private native void native_onAppStateConflict(String appStateName, String conflict);
	private native void native_onAppStateRestore(String appStateName, String exception);
}
