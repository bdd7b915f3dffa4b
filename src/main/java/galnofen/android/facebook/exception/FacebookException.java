package galnofen.android.facebook.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A Facebook failure: a sign-in, graph call or dialog.
 */
@AsurClass
public class FacebookException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Base of session, graph and dialog failures, so one check covers all three.
	 */
	public FacebookException(String message) {
		super(message);
	}
}
