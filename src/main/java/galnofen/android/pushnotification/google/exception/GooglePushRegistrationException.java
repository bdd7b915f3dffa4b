package galnofen.android.pushnotification.google.exception;

import galnofen.android.pushnotification.exception.PushNotificationException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Google Cloud Messaging refused to register or unregister the device.
 */
@AsurClass
public class GooglePushRegistrationException extends PushNotificationException {
	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the IOException from Google Cloud Messaging or the JSONException from building the
	 * server request.
	 */
	public GooglePushRegistrationException(Throwable cause) {
		super(cause);
	}
}
