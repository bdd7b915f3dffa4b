package galnofen.android.pushnotification.google;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.pushnotification.google.exception.GooglePushRegistrationException;

/**
 * Told when the device is registered with Google Cloud Messaging at boot, or unregistered.
 */
public interface GooglePushNotificationCallback extends GalnofenCallback {
	/**
	 * regId is null when registration failed before an id came back; error is null on success.
	 */
	void onGooglePushRegister(String regId, GooglePushRegistrationException error);

	/**
	 * regId is the id that was kept, even when unregistering failed.
	 */
	void onGooglePushUnregister(String regId, GooglePushRegistrationException error);
}
