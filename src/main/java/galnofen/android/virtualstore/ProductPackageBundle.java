package galnofen.android.virtualstore;

import galnofen.android.util.annotations.AsurClass;

/**
 * A product and its quantity, as a product package or a product message bundles it.
 */
@AsurClass
public class ProductPackageBundle {
	/**
	 * Null when the bundle's productId is not in the catalogue; the quantity is 0 when missing.
	 */
	private final Product product;
	private final int quantity;

	public ProductPackageBundle(Product product, int quantity) {
		this.product = product;
		this.quantity = quantity;
	}

	public Product getProduct() {
		return product;
	}

	public int getQuantity() {
		return quantity;
	}
}
