package galnofen.android.facebook.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Facebook sign-in or sign-out that failed.
 */
@AsurClass
public class FacebookSessionException extends FacebookException {
	private static final long serialVersionUID = 1L;

	/**
	 * Also used for logging out without a session.
	 */
	public FacebookSessionException(String message) {
		super(message);
	}
}
