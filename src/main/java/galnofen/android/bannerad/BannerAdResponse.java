/*
 * Wraps the loaded banner View handed to onBannerAdLoad. Its detach from the window is what
 * BannerAds reports as a dismissal.
 */
package galnofen.android.bannerad;

import android.view.View;

import galnofen.android.util.annotations.AsurClass;

/**
 * A loaded banner: the ad network's View.
 */
@AsurClass
public class BannerAdResponse {
	private final View bannerAdView;

	public BannerAdResponse(View bannerAdView) {
		this.bannerAdView = bannerAdView;
	}

	public View getBannerAdView() {
		return bannerAdView;
	}
}
