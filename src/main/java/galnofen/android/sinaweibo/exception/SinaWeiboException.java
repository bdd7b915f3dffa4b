package galnofen.android.sinaweibo.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A Sina Weibo failure, with a message or the service's error.
 */
@AsurClass
public class SinaWeiboException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * For failures given as text, such as a plugin that is not loaded.
	 */
	public SinaWeiboException(String message) {
		super(message);
	}

	public SinaWeiboException(Throwable cause) {
		super(cause);
	}
}
