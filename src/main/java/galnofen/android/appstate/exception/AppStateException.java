/*
 * Shared parent of the backup and restore failures, so both can be caught as one type.
 */
package galnofen.android.appstate.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * An app state failure.
 */
@AsurClass
public class AppStateException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	public AppStateException(String message) {
		super(message);
	}
}
