package galnofen.android.facebook.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Facebook sign-in that the user cancelled.
 */
@AsurClass
public class FacebookSessionCancelledException extends FacebookSessionException {
	private static final long serialVersionUID = 1L;

	/**
	 * Made when login reports "cancelled", instead of a plain FacebookSessionException.
	 */
	public FacebookSessionCancelledException(String message) {
		super(message);
	}
}
