package galnofen.android.virtualstore;

import org.json.JSONObject;

import java.util.ArrayList;

import galnofen.android.TextSupport;
import galnofen.android.message.Message;
import galnofen.android.util.annotations.AsurClass;

/**
 * A message of type "product" that fulfils products: the package bought (if any), the products
 * and quantities it carries ("bundles") and texts by name.
 */
@AsurClass
public class ProductMessage extends Message implements TextSupport {

	public ProductMessage(JSONObject json) {
		super(json);
	}

	public String getPackageId() {
		return getJson().optString("packageId", null);
	}

	public ArrayList<ProductPackageBundle> getProductPackageBundles() {
		// Resolved against the current catalogue on each call; an id the catalogue lacks gives a
		// bundle with a null product.
		return VirtualStore.bundles(getJson().optJSONArray("bundles"));
	}

	@Override
	public String getText(String name) {
		JSONObject texts = getJson().optJSONObject("texts");
		// Null when there is no texts object or no text by that name.
		return texts != null ? texts.optString(name, null) : null;
	}
}
