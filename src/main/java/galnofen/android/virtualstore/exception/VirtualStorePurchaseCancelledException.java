package galnofen.android.virtualstore.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A purchase that the app store ended unpaid.
 */
@AsurClass
public class VirtualStorePurchaseCancelledException extends VirtualStoreException {
	private static final long serialVersionUID = 1L;

	/**
	 * Its message is the billing error; any error not starting with ITEM_UNAVAILABLE ends up here.
	 */
	public VirtualStorePurchaseCancelledException(String message) {
		super(message);
	}
}
