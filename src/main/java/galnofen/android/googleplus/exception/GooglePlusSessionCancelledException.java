package galnofen.android.googleplus.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Google+ sign-in that the user cancelled.
 */
@AsurClass
public class GooglePlusSessionCancelledException extends GooglePlusSessionException {
	private static final long serialVersionUID = 1L;

	/**
	 * Made when the connection fails with "cancelled".
	 */
	public GooglePlusSessionCancelledException(String message) {
		super(message);
	}
}
