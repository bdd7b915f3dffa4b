package galnofen.android.virtualstore;

import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;

import galnofen.android.CargoSupport;
import galnofen.android.util.annotations.AsurClass;

/**
 * A product package of the catalogue, what the app sells: {"id", "name", "description", "section",
 * "price", "image", "duration" (milliseconds a subscription lasts), "order", "visible", "flags",
 * "cargo", "bundles": [{"productId", "quantity"}], "sku" (its app store sku)}.
 */
@AsurClass
public class ProductPackage implements CargoSupport {
	private final JSONObject json;
	private final ArrayList<ProductPackageBundle> bundles;

	/**
	 * Bundles are resolved by the caller, and getProductPackageBundles returns this same list, not
	 * a new one.
	 */
	public ProductPackage(JSONObject json, ArrayList<ProductPackageBundle> bundles) {
		this.json = json;
		this.bundles = bundles;
	}

	public String getPackageId() {
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name", null);
	}

	public String getDescription() {
		return json.optString("description", null);
	}

	public String getSection() {
		return json.optString("section", null);
	}

	public String getPrice() {
		return json.optString("price", null);
	}

	public Uri getImage() {
		// Any present image value, even an empty one, gives a Uri.
		return json.has("image") ? Uri.parse(json.optString("image")) : null;
	}

	public long getDuration() {
		// A missing duration gives 0, so checkSubscriptions never counts the package as active.
		return json.optLong("duration");
	}

	public int getOrder() {
		return json.optInt("order");
	}

	public boolean isVisible() {
		// A missing "visible" counts as visible.
		return json.optBoolean("visible", true);
	}

	public JSONObject getFlags() {
		return json.optJSONObject("flags");
	}

	@Override
	public JSONObject getCargo() {
		return json.optJSONObject("cargo");
	}

	public ArrayList<ProductPackageBundle> getProductPackageBundles() {
		return bundles;
	}

	public String getSku() {
		return json.optString("sku", null);
	}

	/** The app store's local price for the package's sku; null when the store does not sell it. */
	public AppStoreInfo getAppStoreInfo() {
		// Connects billing on first use.
		String price = VirtualStore.billing().getLocalPrice(getSku());
		return price != null ? new AppStoreInfo(price) : null;
	}

	boolean isSubscription() {
		for (ProductPackageBundle bundle : bundles) {
			// A bundle whose product is not in the catalogue has a null product and is skipped
			// here.
			if (bundle.getProduct() != null && bundle.getProduct().getType() == ProductType.Subscription) {
				return true;
			}
		}
		return false;
	}
}
