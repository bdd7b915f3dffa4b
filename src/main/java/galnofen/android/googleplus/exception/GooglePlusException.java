/*
 * Base of the Google+ exceptions: the session, cancelled and not-connected exceptions all descend
 * from it.
 */
package galnofen.android.googleplus.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A Google+ failure.
 */
@AsurClass
public class GooglePlusException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	public GooglePlusException(String message) {
		super(message);
	}
}
