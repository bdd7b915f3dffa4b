package galnofen.android.sinaweibo.exception;

import galnofen.android.util.annotations.AsurClass;

/**
 * A Sina Weibo sign-in that the user cancelled.
 */
@AsurClass
public class SinaWeiboSessionCancelledException extends SinaWeiboSessionException {
	private static final long serialVersionUID = 1L;

	/**
	 * A subclass, so handlers of session errors also receive a cancel.
	 */
	public SinaWeiboSessionCancelledException(String message) {
		super(message);
	}
}
