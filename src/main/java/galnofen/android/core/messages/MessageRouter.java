package galnofen.android.core.messages;

import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.message.Message;
import galnofen.android.message.UntypedMessageCallback;
import galnofen.android.util.Logger;

/**
 * Hands a message to the handler of its type; a type that no handler knows arrives as a plain
 * Message through UntypedMessageCallback, and a message past its expire date is not delivered.
 */
public class MessageRouter {
	private static Logger log = new Logger(MessageRouter.class);

	public static void routeMessage(JSONObject json, MessageHandlerRegistry registry) {
		// The message is built only to read expiry and type; the handler gets the raw JSON.
		Message message = new Message(json);
		if (message.isExpired()) {
			log.i("Message %s expired, not delivered", message.getMsgId());
			return;
		}
		// A null type, or a type with no handler, falls through to UntypedMessageCallback.
		MessageHandler handler = registry.get(message.getMsgType());
		if (handler != null) {
			handler.handle(json);
		} else {
			Galnofen.getCallbackCenter().getCallback(UntypedMessageCallback.class).onUntypedMessageReceive(message);
		}
	}
}
