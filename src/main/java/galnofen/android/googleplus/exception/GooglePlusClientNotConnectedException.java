package galnofen.android.googleplus.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Google+ call that needs a signed-in client, made without one.
 */
@AsurClass
public class GooglePlusClientNotConnectedException extends GooglePlusSessionException {
	private static final long serialVersionUID = 1L;

	/**
	 * A session exception, so onGooglePlusLogout can receive it.
	 */
	public GooglePlusClientNotConnectedException(String message) {
		super(message);
	}
}
