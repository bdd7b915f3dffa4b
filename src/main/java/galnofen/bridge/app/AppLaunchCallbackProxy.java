/*
 * Implements AppLaunchCallback by logging each launch and forwarding its timestamp, previous value
 * and first-launch flag unchanged to a native method.
 */
package galnofen.bridge.app;

import android.util.Log;

import galnofen.android.app.AppLaunchCallback;

public class AppLaunchCallbackProxy implements AppLaunchCallback {

	@Override
	public void onAppLaunch(long timestamp, long previous, boolean firstLaunch) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onAppLaunch");
		native_onAppLaunch(timestamp, previous, firstLaunch);
	}

	private native void native_onAppLaunch(long timestamp, long previous, boolean firstLaunch);
}
