/*
 * Implements UnauthorizedAccessCallback by logging each access denial and relaying it, with no
 * arguments, to a native method.
 */
package galnofen.bridge.app;

import android.util.Log;

import galnofen.android.app.UnauthorizedAccessCallback;

public class UnauthorizedAccessCallbackProxy implements
		UnauthorizedAccessCallback {

	@Override
	public void onAccessDeny() {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onAccessDeny");
		native_onAccessDeny();
	}

	private native void native_onAccessDeny();
}
