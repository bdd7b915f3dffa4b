package galnofen.android.bannerad;

import galnofen.android.bannerad.exception.BannerAdException;
import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told how a banner goes: its init (where the app may set its size, param or feature), its load or
 * failure, and its dismissal when it is taken away.
 */
public interface BannerAdCallback extends GalnofenCallback {
	/**
	 * Called before the load starts; the size and feature set here are what the network is asked
	 * for.
	 */
	void onBannerAdInit(BannerAdEvent event);

	void onBannerAdLoad(BannerAdEvent event, BannerAdResponse response);

	/**
	 * The same exception is also added to the event's list.
	 */
	void onBannerAdFail(BannerAdEvent event, BannerAdException exception);

	/**
	 * Fired each time the banner view leaves a window, so it can come more than once.
	 */
	void onBannerAdDismiss(BannerAdEvent event);
}
