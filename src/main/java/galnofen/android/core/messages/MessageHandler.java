package galnofen.android.core.messages;

import org.json.JSONObject;

/**
 * Builds the message of one type from its JSON and fires its callback.
 */
public interface MessageHandler {
	/**
	 * MessageRouter calls this with the raw JSON, after dropping expired messages.
	 */
	void handle(JSONObject json);
}
