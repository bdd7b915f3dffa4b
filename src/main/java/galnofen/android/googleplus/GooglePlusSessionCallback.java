package galnofen.android.googleplus;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.googleplus.exception.GooglePlusSessionException;

/**
 * Told how Google+ sign-in and sign-out end: a null exception is success.
 */
public interface GooglePlusSessionCallback extends GalnofenCallback {
	/**
	 * A cancelled sign-in arrives as GooglePlusSessionCancelledException.
	 */
	void onGooglePlusLogin(GooglePlusSessionException inException);

	/**
	 * Logging out while unconnected gives GooglePlusClientNotConnectedException.
	 */
	void onGooglePlusLogout(GooglePlusSessionException inException);
}
