package galnofen.android.virtualstore.impl.message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.ProductPackageBundle;

/**
 * Writes the JSON of product messages, as the message router reads them.
 */
public class ProductMessageFactory {

	/** A message that gives the quantity of one product, with optional texts, from the source. */
	public static JSONObject createProductMessageJson(String productId, int quantity, JSONObject texts, String source) {
		try {
			// One bundle with one product; the quantity is taken as given, zero or negative
			// included.
			JSONArray bundles = new JSONArray().put(new JSONObject().put("productId", productId).put("quantity", quantity));
			return message(bundles, texts, source);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** A message that fulfils a bought product package with its bundles. */
	public static JSONObject createProductMessageJson(ProductPackage productPackage, String source) {
		try {
			JSONArray bundles = new JSONArray();
			for (ProductPackageBundle bundle : productPackage.getProductPackageBundles()) {
				// Only ids are written; the reader resolves them against the catalogue again.
				bundles.put(new JSONObject().put("productId", bundle.getProduct().getProductId())
						.put("quantity", bundle.getQuantity()));
			}
			// packageId is added after the shared fields, so only package messages carry it.
			return message(bundles, null, source).put("packageId", productPackage.getPackageId());
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static JSONObject message(JSONArray bundles, JSONObject texts, String source) throws JSONException {
		// Each message gets a fresh random id and the current time; putOpt leaves texts out when
		// it is null.
		return new JSONObject().put("type", "product").put("id", UUID.randomUUID().toString())
				.put("source", source).put("createDate", System.currentTimeMillis())
				.put("bundles", bundles).putOpt("texts", texts);
	}
}
