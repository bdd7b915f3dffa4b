package galnofen.android.facebook.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Facebook graph call that failed, or could not be made without a session or its permissions.
 */
@AsurClass
public class FacebookApiException extends FacebookException {
	private static final long serialVersionUID = 1L;

	/**
	 * Also carries the sign-in error when extra permissions were refused.
	 */
	public FacebookApiException(String message) {
		super(message);
	}
}
