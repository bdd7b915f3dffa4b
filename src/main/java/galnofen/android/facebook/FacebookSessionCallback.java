package galnofen.android.facebook;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.facebook.exception.FacebookSessionException;

/**
 * Told how Facebook sign-in and sign-out end: a null exception is success.
 */
public interface FacebookSessionCallback extends GalnofenCallback {
	/**
	 * Fired for plain logins; logins for a graph call's permissions report elsewhere.
	 */
	void onFacebookLogin(FacebookSessionException inException);

	/**
	 * Logging out without a session arrives as an exception.
	 */
	void onFacebookLogout(FacebookSessionException inException);
}
