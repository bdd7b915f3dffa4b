package galnofen.android.virtualstore.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A product that the store's catalogue does not have.
 */
@AsurClass
public class VirtualStoreProductNotFoundException extends VirtualStoreException {
	private static final long serialVersionUID = 1L;

	/**
	 * The message names the first unknown id: "Product not found: " and the id.
	 */
	public VirtualStoreProductNotFoundException(String message) {
		super(message);
	}
}
