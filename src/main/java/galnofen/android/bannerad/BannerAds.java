/*
 * Builds a BannerAdEvent, lets the callbacks adjust it in onBannerAdInit, and then asks the
 * network for a banner of the resulting feature and size. Load, failure and detach are each
 * reported through the same callback proxy, along with the same event.
 */
package galnofen.android.bannerad;

import android.app.Activity;
import android.view.View;

import com.adnetwork.BannerNetwork;

import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.bannerad.exception.BannerAdException;
import galnofen.android.core.ui.Dimension;
import galnofen.android.util.annotations.AsurClass;

/**
 * Banner ads from the ad network: after onBannerAdInit the network loads a banner of the event's
 * size; the banner taken off the screen is dismissed.
 */
@AsurClass
public class BannerAds {

	public static void loadBannerAd(String zone, JSONObject cargo, Activity activity) {
		final BannerAdCallback callback = Galnofen.getCallbackCenter().getCallback(BannerAdCallback.class);
		final BannerAdEvent event = new BannerAdEvent(zone, cargo, callback);
		callback.onBannerAdInit(event);
		// The size is read after init, so a size set in onBannerAdInit takes effect.
		Dimension size = event.getBannerSizeDimension();
		BannerNetwork.load(activity, event.getFeature(), size.getWidth(), size.getHeight(), new BannerNetwork.Listener() {
			@Override
			public void onLoaded(View banner) {
				// Every detach reports onBannerAdDismiss, so a banner that is detached twice is
				// dismissed twice.
				banner.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
					@Override
					public void onViewAttachedToWindow(View view) {
					}

					@Override
					public void onViewDetachedFromWindow(View view) {
						callback.onBannerAdDismiss(event);
					}
				});
				callback.onBannerAdLoad(event, new BannerAdResponse(banner));
			}

			@Override
			public void onFailed(String error) {
				// The failure is recorded on the event before the callback sees it.
				BannerAdException exception = new BannerAdException(error);
				event.addException(exception);
				callback.onBannerAdFail(event, exception);
			}
		});
	}
}
