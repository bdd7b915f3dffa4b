package galnofen.android.virtualstore;

/**
 * The kinds of product.
 */
public enum ProductType {
	/**
	 * Product.getType matches these names exactly, so renaming one breaks the catalogue's "type"
	 * values.
	 */
	Consumable, NonConsumable, Subscription
}
