package galnofen.android.virtualstore;

import java.util.List;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.virtualstore.exception.VirtualStoreException;

/**
 * Told the results of product and product package queries.
 */
public interface VirtualStoreCallback extends GalnofenCallback {
	/**
	 * One of list and exception is null; a failed query passes a null list.
	 */
	void onProductPackagesQuery(List<ProductPackage> list, VirtualStoreException exception);

	void onProductsQuery(List<Product> list, VirtualStoreException exception);
}
