package galnofen.android.pushnotification;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told of each push message that arrives.
 */
public interface PushMessageCallback extends GalnofenCallback {
	/**
	 * Called from PushNotification.Receiver with the broadcast's extras as data, empty when there
	 * are none.
	 */
	void onPushMessageReceive(PushMessage pushMessage);
}
