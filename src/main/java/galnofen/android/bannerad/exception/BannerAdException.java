package galnofen.android.bannerad.exception;

import galnofen.android.GalnofenException;
import galnofen.android.util.annotations.AsurClass;

/**
 * A banner that the ad network could not fill.
 */
@AsurClass
public class BannerAdException extends GalnofenException {
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the network's error text as given to onFailed.
	 */
	public BannerAdException(String message) {
		super(message);
	}
}
