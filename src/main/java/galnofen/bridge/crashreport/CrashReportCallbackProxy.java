/*
 * Passes the previous-session-crash notice from the crash reporting library to native code: the
 * callback logs a verbose line and calls a native method that takes no arguments.
 */
package galnofen.bridge.crashreport;

import android.util.Log;

import galnofen.android.crashreport.CrashReportCallback;

/**
 * Source File: galnofen.android.crashreport.CrashReportCallback
 */
public class CrashReportCallbackProxy implements CrashReportCallback {
	/**
	 * Method: public void galnofen.android.crashreport.CrashReportCallback.onPreviousSessionCrash()
	 */
	public void onPreviousSessionCrash() {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onPreviousSessionCrash");
		native_onPreviousSessionCrash();
	}

	private native void native_onPreviousSessionCrash();
}
