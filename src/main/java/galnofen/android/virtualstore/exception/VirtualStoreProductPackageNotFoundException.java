package galnofen.android.virtualstore.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A product package that the store's catalogue does not have.
 */
@AsurClass
public class VirtualStoreProductPackageNotFoundException extends VirtualStoreException {
	private static final long serialVersionUID = 1L;

	/**
	 * The message names the unknown id: "Product package not found: " and the id.
	 */
	public VirtualStoreProductPackageNotFoundException(String message) {
		super(message);
	}
}
