package galnofen.android.app;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told of each launch after boot: its time, the previous launch's time (0 on the first) and whether it is the first on this device.
 */
public interface AppLaunchCallback extends GalnofenCallback {
	/**
	 * On the first launch previous is 0, so it is no base for an interval.
	 */
	void onAppLaunch(long timestamp, long previous, boolean firstLaunch);
}
