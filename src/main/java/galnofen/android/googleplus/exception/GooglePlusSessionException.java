package galnofen.android.googleplus.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Google+ sign-in or sign-out that failed.
 */
@AsurClass
public class GooglePlusSessionException extends GooglePlusException {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries the error text of a failed connection.
	 */
	public GooglePlusSessionException(String message) {
		super(message);
	}
}
