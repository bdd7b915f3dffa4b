package galnofen.android.network;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told when the device's connectivity changes.
 */
public interface NetworkStatusChangeCallback extends GalnofenCallback {
	/**
	 * Gets a NetworkStatus read when the broadcast arrived.
	 */
	void onNetworkStatusChange(NetworkStatus status);
}
