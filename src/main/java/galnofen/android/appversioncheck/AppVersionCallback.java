package galnofen.android.appversioncheck;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told after boot when the server knows a newer version of the app.
 */
public interface AppVersionCallback extends GalnofenCallback {
	/**
	 * Whether a critical update blocks the app is left to the callback.
	 */
	void onNewAppVersionAvailable(NewAppVersion version);
}
