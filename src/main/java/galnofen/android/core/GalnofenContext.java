/*
 * Bundles the Android context with the device id and reports whether a network is connected.
 */
package galnofen.android.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import galnofen.android.core.services.DeviceId;

/**
 * The app's context as the SDK and its plugins see it.
 */
public class GalnofenContext {
	private final Context context;
	private final DeviceId deviceId;

	public GalnofenContext(Context context, DeviceId deviceId) {
		this.context = context;
		this.deviceId = deviceId;
	}

	public Context getContext() {
		return context;
	}

	public DeviceId getDeviceId() {
		return deviceId;
	}

	public boolean isOnline() {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info and counts as offline, and so does a network that is
		// present but not connected.
		return info != null && info.isConnected();
	}
}
