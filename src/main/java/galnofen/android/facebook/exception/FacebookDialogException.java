/*
 * Dialog failures sent to FacebookDialogCallback; its cancelled subclass marks a user backing out.
 */
package galnofen.android.facebook.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Facebook dialog that failed.
 */
@AsurClass
public class FacebookDialogException extends FacebookException {
	private static final long serialVersionUID = 1L;

	public FacebookDialogException(String message) {
		super(message);
	}
}
