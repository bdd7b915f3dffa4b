package galnofen.android.virtualstore;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told of each product message: products to give the user.
 */
public interface ProductMessageCallback extends GalnofenCallback {
	/**
	 * One call per product message; its bundles hold the products and quantities to give.
	 */
	void onProductMessageReceive(ProductMessage event);
}
