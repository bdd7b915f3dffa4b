package galnofen.android.virtualstore.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A purchase of a package whose sku the app store does not list.
 */
@AsurClass
public class VirtualStoreAppStoreSkuNotAvailableException extends VirtualStoreException {
	private static final long serialVersionUID = 1L;

	/**
	 * Its message is the billing error, which starts with ITEM_UNAVAILABLE.
	 */
	public VirtualStoreAppStoreSkuNotAvailableException(String message) {
		super(message);
	}
}
