package galnofen.android.util;

import org.json.JSONObject;

/**
 * Reads values out of nested JSON objects.
 */
public class JsonHelper {

	/**
	 * Follows the keys down through nested objects; a missing key gives an empty value.
	 */
	public static Value traverse(JSONObject json, String... keys) {
		Object value = json;
		for (String key : keys) {
			// Once a step is not an object, every later step gives null, so a broken path never
			// throws.
			value = (value instanceof JSONObject) ? ((JSONObject) value).opt(key) : null;
		}
		return new Value(value);
	}

	public static class Value {
		private final Object value;

		Value(Object value) {
			this.value = value;
		}

		public String asString(String defaultValue) {
			// JSON null counts as missing, so it also gives the default.
			return (value == null || value == JSONObject.NULL) ? defaultValue : value.toString();
		}
	}
}
