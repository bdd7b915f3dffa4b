/*
 * Passed to onAppStateBackup when the server call fails; it carries only that error's message.
 */
package galnofen.android.appstate.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * An app state backup that failed.
 */
@AsurClass
public class AppStateBackupException extends AppStateException {
	private static final long serialVersionUID = 1L;

	public AppStateBackupException(String message) {
		super(message);
	}
}
