/*
 * VirtualStore reports ended purchases and restores here; a purchase gives either the package with
 * a null exception or null with the failure.
 */
package galnofen.android.virtualstore;

import java.util.List;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.virtualstore.exception.VirtualStoreException;

/**
 * Told how purchases and restores end.
 */
public interface PurchaseStatusCallback extends GalnofenCallback {
	void onProductPackagePurchase(ProductPackage successProductPackage, VirtualStoreException e);

	void onProductPackagesRestore(List<ProductPackage> productPackages, VirtualStoreException e);
}
