/*
 * Wraps an attachment's JSON and reads each field on demand; a getter returns null when its key is
 * absent.
 */
package galnofen.android;

import org.json.JSONObject;

import galnofen.android.util.annotations.AsurClass;

/**
 * A file attached to a message: {"url", "fileName", "checksum", "cargo"}.
 */
@AsurClass
public class Attachment implements CargoSupport {
	/**
	 * The object is held as given, not copied, so later changes to it show through the getters.
	 */
	private final JSONObject json;

	public Attachment(JSONObject json) {
		this.json = json;
	}

	public String getUrl() {
		return json.optString("url", null);
	}

	public String getFileName() {
		return json.optString("fileName", null);
	}

	public String getChecksum() {
		return json.optString("checksum", null);
	}

	@Override
	public JSONObject getCargo() {
		return json.optJSONObject("cargo");
	}
}
