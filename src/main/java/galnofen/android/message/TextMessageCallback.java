package galnofen.android.message;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told of each text message received.
 */
public interface TextMessageCallback extends GalnofenCallback {
	/**
	 * Receives the message already as a TextMessage, for its texts by name.
	 */
	void onTextMessageReceive(TextMessage textMessage);
}
