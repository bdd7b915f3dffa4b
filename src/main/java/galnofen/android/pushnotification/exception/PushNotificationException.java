/*
 * Base class for push failures, built only from an underlying cause;
 * GooglePushRegistrationException extends it for registration errors.
 */
package galnofen.android.pushnotification.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A push notification failure.
 */
@AsurClass
public class PushNotificationException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	public PushNotificationException(Throwable cause) {
		super(cause);
	}
}
