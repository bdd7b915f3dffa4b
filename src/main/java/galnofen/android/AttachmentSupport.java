package galnofen.android;

/**
 * An object that may carry an attachment.
 */
public interface AttachmentSupport {
	/**
	 * The message's attachment, as its class provides it.
	 */
	Attachment getAttachment();
}
