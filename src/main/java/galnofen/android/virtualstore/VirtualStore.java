/*
 * Answers catalogue queries and runs purchases, restores and subscription checks, reporting each
 * result through the callback center instead of returning it. Products and packages are rebuilt
 * from the bundle configuration on every call; only the billing connection is kept, in a static
 * field that billing() opens lazily and logout() closes. A successful purchase first tells the
 * purchase callback, then routes a product message listing the package's bundles.
 */
package galnofen.android.virtualstore;

import android.app.Activity;

import com.android.vending.billing.BillingService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import galnofen.android.Galnofen;
import galnofen.android.core.messages.MessageRouter;
import galnofen.android.util.annotations.AsurClass;
import galnofen.android.virtualstore.exception.VirtualStoreAppStoreSkuNotAvailableException;
import galnofen.android.virtualstore.exception.VirtualStoreProductNotFoundException;
import galnofen.android.virtualstore.exception.VirtualStoreProductPackageNotFoundException;
import galnofen.android.virtualstore.exception.VirtualStorePurchaseCancelledException;
import galnofen.android.virtualstore.impl.message.ProductMessageFactory;

/**
 * The virtual store: the catalogue under "store" in the bundle configuration ({"products": [...],
 * "packages": [...]}), and purchases through the app store's billing, connected on first use. A
 * paid package is fulfilled as a product message carrying its bundles.
 */
@AsurClass
public class VirtualStore {
	/**
	 * Shared by all callers; null until first use and again after logout.
	 */
	private static BillingService billing;

	static BillingService billing() {
		// Creating and connecting happen together once, so later calls reuse the open connection.
		if (billing == null) {
			billing = new BillingService(Galnofen.getInstance().getGalnofenContext().getContext());
			billing.connect();
		}
		return billing;
	}

	/** Ends the store's connection to the app store's billing. */
	public static void logout(Activity activity) {
		if (billing != null) {
			billing.disconnect();
			// Clearing the field makes the next billing() open a fresh connection instead of
			// reusing the disconnected one.
			billing = null;
		}
	}

	private static JSONArray catalogue(String key) {
		JSONObject store = Galnofen.getInstance().getBundleConfiguration().optJSONObject("store");
		JSONArray items = store != null ? store.optJSONArray(key) : null;
		// A missing store object or key gives an empty array, so the loops below run zero times
		// instead of failing.
		return items != null ? items : new JSONArray();
	}

	private static Map<String, Product> products() {
		Map<String, Product> products = new LinkedHashMap<String, Product>();
		JSONArray items = catalogue("products");
		for (int i = 0; i < items.length(); i++) {
			Product product = new Product(items.optJSONObject(i));
			// Keyed by id: a duplicate id keeps the later product, and an entry without id is
			// stored under the empty string.
			products.put(product.getProductId(), product);
		}
		return products;
	}

	/** The catalogue's products and quantities for [{"productId", "quantity"}]. */
	static ArrayList<ProductPackageBundle> bundles(JSONArray items) {
		Map<String, Product> products = products();
		ArrayList<ProductPackageBundle> bundles = new ArrayList<ProductPackageBundle>();
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			// An unknown productId gives a bundle whose product is null; a missing quantity gives
			// 0.
			bundles.add(new ProductPackageBundle(products.get(item.optString("productId")), item.optInt("quantity")));
		}
		return bundles;
	}

	/** The catalogue's product packages in their order. */
	private static Map<String, ProductPackage> packages() {
		List<ProductPackage> list = new ArrayList<ProductPackage>();
		JSONArray items = catalogue("packages");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			list.add(new ProductPackage(item, bundles(item.optJSONArray("bundles"))));
		}
		// Sorts ascending by order, a missing order counting as 0; the sort is stable, so equal
		// orders keep catalogue order. E.g. orders 2, 0, 2 come out as the 0 package, then both 2s
		// as listed.
		Collections.sort(list, new Comparator<ProductPackage>() {
			@Override
			public int compare(ProductPackage a, ProductPackage b) {
				return a.getOrder() - b.getOrder();
			}
		});
		Map<String, ProductPackage> packages = new LinkedHashMap<String, ProductPackage>();
		for (ProductPackage productPackage : list) {
			// For a duplicate id the later package replaces the earlier value but keeps the
			// earlier position in the map.
			packages.put(productPackage.getPackageId(), productPackage);
		}
		return packages;
	}

	private static VirtualStoreCallback storeCallback() {
		return Galnofen.getCallbackCenter().getCallback(VirtualStoreCallback.class);
	}

	private static PurchaseStatusCallback purchaseCallback() {
		return Galnofen.getCallbackCenter().getCallback(PurchaseStatusCallback.class);
	}

	public static void queryProducts(String[] productIds) {
		Map<String, Product> products = products();
		List<Product> found = new ArrayList<Product>();
		for (String id : productIds) {
			// The first unknown id ends the query with only an error; no partial list is sent.
			if (!products.containsKey(id)) {
				storeCallback().onProductsQuery(null, new VirtualStoreProductNotFoundException("Product not found: " + id));
				return;
			}
			// Results follow the requested order, and an id asked twice appears twice.
			found.add(products.get(id));
		}
		storeCallback().onProductsQuery(found, null);
	}

	public static void queryProductPackages(String[] packageIds) {
		queryProductPackages(new ProductPackageQuery().packageIds(packageIds));
	}

	public static void queryProductPackages(ProductPackageQuery query) {
		Map<String, ProductPackage> packages = packages();
		// Every requested id is checked before filtering, so one unknown id fails the whole query.
		for (String id : query.getPackageIds()) {
			if (!packages.containsKey(id)) {
				storeCallback().onProductPackagesQuery(null, new VirtualStoreProductPackageNotFoundException("Product package not found: " + id));
				return;
			}
		}
		List<ProductPackage> found = new ArrayList<ProductPackage>();
		// Results come in sorted catalogue order, not request order; without ids only visible
		// packages pass, then the section filter applies.
		for (ProductPackage productPackage : packages.values()) {
			if (query.matches(productPackage)) {
				found.add(productPackage);
			}
		}
		storeCallback().onProductPackagesQuery(found, null);
	}

	public static void purchase(String packageId, Activity activity) {
		ProductPackage productPackage = packages().get(packageId);
		if (productPackage == null) {
			// An unknown id is reported without touching billing.
			purchaseCallback().onProductPackagePurchase(null, new VirtualStoreProductPackageNotFoundException("Product package not found: " + packageId));
		} else {
			purchase(productPackage, activity);
		}
	}

	public static void purchase(final ProductPackage productPackage, Activity activity) {
		billing().purchase(activity, productPackage.getSku(), new BillingService.PurchaseListener() {
			@Override
			public void onPurchase(String sku, String error) {
				if (error != null) {
					// An error starting with ITEM_UNAVAILABLE means the store lacks the sku; every
					// other error counts as a cancelled purchase.
					purchaseCallback().onProductPackagePurchase(null, error.startsWith(BillingService.ITEM_UNAVAILABLE)
							? new VirtualStoreAppStoreSkuNotAvailableException(error)
							: new VirtualStorePurchaseCancelledException(error));
				} else {
					purchaseCallback().onProductPackagePurchase(productPackage, null);
					// Fulfilment comes after the success callback: the package's bundles become a
					// product message with source appstore, routed to the registered handlers.
					MessageRouter.routeMessage(ProductMessageFactory.createProductMessageJson(productPackage, "appstore"),
							Galnofen.getInstance().getMessageHandlerRegistry());
				}
			}
		});
	}

	/** The product packages the app store says were bought. */
	public static void restore() {
		Map<String, Long> purchases = billing().getPurchases();
		List<ProductPackage> owned = new ArrayList<ProductPackage>();
		for (ProductPackage productPackage : packages().values()) {
			// A package counts as owned when its sku is a key of the billing purchases, whatever
			// its product type.
			if (purchases.containsKey(productPackage.getSku())) {
				owned.add(productPackage);
			}
		}
		purchaseCallback().onProductPackagesRestore(owned, null);
	}

	/** The subscriptions bought whose duration has not run out. */
	public static void checkSubscriptions() {
		Map<String, Long> purchases = billing().getPurchases();
		List<ProductPackage> active = new ArrayList<ProductPackage>();
		for (ProductPackage productPackage : packages().values()) {
			Long bought = purchases.get(productPackage.getSku());
			// The purchase value is taken as milliseconds, and a subscription stays active while
			// it plus the duration is still after now. E.g. bought 1000, duration 500: active at
			// 1400, not at 1500.
			if (productPackage.isSubscription() && bought != null
					&& bought + productPackage.getDuration() > System.currentTimeMillis()) {
				active.add(productPackage);
			}
		}
		Galnofen.getCallbackCenter().getCallback(SubscriptionStatusCallback.class).onSubscriptionsCheck(active, null);
	}
}
