package galnofen.android.message;

/**
 * The kinds of message; a message's "type" names one in any case, and any other type is UNTYPED.
 */
public enum MessageType {
	UNTYPED, TEXT, PRODUCT;

	public static MessageType of(String type) {
		for (MessageType value : values()) {
			// A null or unknown type matches nothing and falls through to UNTYPED.
			if (value != UNTYPED && value.name().equalsIgnoreCase(type)) {
				return value;
			}
		}
		return UNTYPED;
	}
}
