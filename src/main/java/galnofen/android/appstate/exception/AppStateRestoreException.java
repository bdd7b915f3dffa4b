package galnofen.android.appstate.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * An app state restore that failed: the server has no copy, or could not be reached.
 */
@AsurClass
public class AppStateRestoreException extends AppStateException {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries only the error's message; the original cause is not kept.
	 */
	public AppStateRestoreException(String message) {
		super(message);
	}
}
