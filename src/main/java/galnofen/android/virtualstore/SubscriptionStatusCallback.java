/*
 * checkSubscriptions reports here the subscription packages still inside their paid period, always
 * with a null exception.
 */
package galnofen.android.virtualstore;

import java.util.List;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.virtualstore.exception.VirtualStoreException;

/**
 * Told the active subscriptions.
 */
public interface SubscriptionStatusCallback extends GalnofenCallback {
	void onSubscriptionsCheck(List<ProductPackage> productPackages, VirtualStoreException e);
}
