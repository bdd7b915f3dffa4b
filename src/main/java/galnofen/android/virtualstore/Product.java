/*
 * Read-only view over one catalogue product's JSON; each getter reads the wrapped object on every
 * call, so nothing is copied or checked up front.
 */
package galnofen.android.virtualstore;

import android.net.Uri;

import org.json.JSONObject;

import galnofen.android.CargoSupport;
import galnofen.android.util.annotations.AsurClass;

/**
 * A product of the catalogue: {"id", "name", "description", "image", "type", "cargo"}.
 */
@AsurClass
public class Product implements CargoSupport {
	private final JSONObject json;

	public Product(JSONObject json) {
		this.json = json;
	}

	public String getProductId() {
		// A missing id gives the empty string, while a missing name or description gives null.
		return json.optString("id");
	}

	public String getName() {
		return json.optString("name", null);
	}

	public String getDescription() {
		return json.optString("description", null);
	}

	public Uri getImage() {
		return json.has("image") ? Uri.parse(json.optString("image")) : null;
	}

	public ProductType getType() {
		// A missing type means Consumable; a name that is no ProductType constant makes valueOf
		// throw IllegalArgumentException.
		return ProductType.valueOf(json.optString("type", ProductType.Consumable.name()));
	}

	@Override
	public JSONObject getCargo() {
		return json.optJSONObject("cargo");
	}
}
