package galnofen.android.takeover.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A takeover that could not be loaded or shown.
 */
@AsurClass
public class TakeoverException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; there is no constructor taking a cause.
	 */
	public TakeoverException(String message) {
		super(message);
	}
}
