package galnofen.android.membership.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A membership call that the server refused or that did not reach it.
 */
@AsurClass
public class MembershipException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * The server's error reaches here only as its message text.
	 */
	public MembershipException(String message) {
		super(message);
	}
}
