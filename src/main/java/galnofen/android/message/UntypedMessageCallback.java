package galnofen.android.message;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told of each message of a type that no handler knows.
 */
public interface UntypedMessageCallback extends GalnofenCallback {
	void onUntypedMessageReceive(Message message);
}
