package galnofen.android.virtualstore;

import galnofen.android.util.annotations.AsurClass;

/**
 * What the app store says of a product package's sku.
 */
@AsurClass
public class AppStoreInfo {
	/**
	 * The store's formatted price with its currency, kept as given and never parsed.
	 */
	private final String localPriceWithCurrency;

	public AppStoreInfo(String localPriceWithCurrency) {
		this.localPriceWithCurrency = localPriceWithCurrency;
	}

	public String getLocalPriceWithCurrency() {
		return localPriceWithCurrency;
	}
}
