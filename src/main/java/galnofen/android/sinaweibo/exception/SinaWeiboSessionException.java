package galnofen.android.sinaweibo.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Sina Weibo sign-in or sign-out that failed, with a message or the service's error.
 */
@AsurClass
public class SinaWeiboSessionException extends SinaWeiboException {
	private static final long serialVersionUID = 1L;

	/**
	 * Used with a message when the plugin is not loaded.
	 */
	public SinaWeiboSessionException(String message) {
		super(message);
	}

	public SinaWeiboSessionException(Throwable cause) {
		super(cause);
	}
}
