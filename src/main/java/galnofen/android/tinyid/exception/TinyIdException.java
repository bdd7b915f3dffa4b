package galnofen.android.tinyid.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A tiny id call that the server refused or that did not reach it.
 */
@AsurClass
public class TinyIdException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message, which callers copy from the server's error.
	 */
	public TinyIdException(String message) {
		super(message);
	}
}
