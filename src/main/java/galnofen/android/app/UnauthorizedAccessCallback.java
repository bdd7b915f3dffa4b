package galnofen.android.app;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told when the server refuses the configured API key.
 */
public interface UnauthorizedAccessCallback extends GalnofenCallback {
	/**
	 * Fired on the main thread after an HTTP 401; that call's listener also gets an error.
	 */
	void onAccessDeny();
}
