package galnofen.android.sinaweibo;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.sinaweibo.exception.SinaWeiboSessionException;

/**
 * Told how Sina Weibo sign-in and sign-out end: a null error is success.
 */
public interface SinaWeiboSessionCallback extends GalnofenCallback {
	/**
	 * Also called, with an error, when no sinaweibo plugin is loaded.
	 */
	void onSinaWeiboLogin(SinaWeiboSessionException error);

	void onSinaWeiboLogout(SinaWeiboSessionException error);
}
