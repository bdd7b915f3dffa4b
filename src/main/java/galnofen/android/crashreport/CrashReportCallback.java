package galnofen.android.crashreport;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told at boot when the previous session ended in a crash.
 */
public interface CrashReportCallback extends GalnofenCallback {
	/**
	 * Fired from the CrashReporter constructor, once per recorded crash.
	 */
	void onPreviousSessionCrash();
}
