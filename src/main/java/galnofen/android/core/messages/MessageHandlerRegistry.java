/*
 * Maps each message type to one handler in an EnumMap; registering a type again replaces its
 * handler, and an unregistered type gets null, which MessageRouter treats as an untyped message.
 */
package galnofen.android.core.messages;

import java.util.EnumMap;
import java.util.Map;

import galnofen.android.message.MessageType;

/**
 * The message handler of each message type.
 */
public class MessageHandlerRegistry {
	private final Map<MessageType, MessageHandler> handlers = new EnumMap<MessageType, MessageHandler>(MessageType.class);

	public void register(MessageType type, MessageHandler handler) {
		handlers.put(type, handler);
	}

	public MessageHandler get(MessageType type) {
		return handlers.get(type);
	}
}
