package galnofen.android.pushnotification;

import org.json.JSONObject;

import galnofen.android.util.annotations.AsurClass;

/**
 * A push message: the data it arrived with.
 */
@AsurClass
public class PushMessage {
	private final JSONObject data;

	/**
	 * Holds the given object as is; getData returns that same object.
	 */
	public PushMessage(JSONObject data) {
		this.data = data;
	}

	public JSONObject getData() {
		return data;
	}
}
