package galnofen.android;

import galnofen.android.util.annotations.AsurClass;

/**
 * The SDK's base exception; each area's exceptions extend it.
 */
@AsurClass
public class GalnofenException extends Exception {
	/**
	 * Serializable through Exception; bump this if the serialized form ever changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Carries a message with no cause, as used for errors the server reports.
	 */
	public GalnofenException(String message) {
		super(message);
	}

	/**
	 * Wraps an IO or JSON failure; getMessage() then returns the cause's toString().
	 */
	public GalnofenException(Throwable cause) {
		super(cause);
	}
}
