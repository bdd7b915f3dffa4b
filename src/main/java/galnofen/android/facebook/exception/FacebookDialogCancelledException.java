package galnofen.android.facebook.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Facebook dialog that the user cancelled.
 */
@AsurClass
public class FacebookDialogCancelledException extends FacebookDialogException {
	private static final long serialVersionUID = 1L;

	/**
	 * Made when the dialog reports "cancelled"; test for it before its superclass.
	 */
	public FacebookDialogCancelledException(String message) {
		super(message);
	}
}
