package galnofen.android.virtualstore.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A virtual store failure: an unknown product or package, or a purchase the store did not complete.
 */
@AsurClass
public class VirtualStoreException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Callbacks receive this type, so the cause can be told apart with instanceof on the
	 * subclasses.
	 */
	public VirtualStoreException(String message) {
		super(message);
	}
}
