/*
 * Looks up a BannerAdResponse by its ObjectManager id and fetches its banner view on the UI
 * thread. It wraps a non-null view in a BannerAdView and returns that wrapper as JSON.
 */
package galnofen.bridgehelper.bannerad;

import android.view.View;

import java.util.concurrent.Callable;

import galnofen.android.bannerad.BannerAdResponse;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.ThreadHelper;

public class BannerAdResponseBridge {
    public static String getBannerAdView(int objectID) {
        final BannerAdResponse calleeObj = (BannerAdResponse) ObjectManager.getInstance().getObject(objectID);
        assert(calleeObj != null);

        // The wrapper is built inside the callable, so both the view lookup and the construction
        // run on the UI thread; a null view or a failed call yields a null wrapper.
        BannerAdView bannerAdView = ThreadHelper.runOnUiThreadSynch(new Callable<BannerAdView>() {
            @Override
            public BannerAdView call() throws Exception {
                View adView = calleeObj.getBannerAdView();
                BannerAdView bannerAdView = null;
                if (adView != null) {
                    bannerAdView = new BannerAdView(adView);
                }
                return bannerAdView;
            }
        });
        return JsonHelper.toJson(bannerAdView);
    }
}
