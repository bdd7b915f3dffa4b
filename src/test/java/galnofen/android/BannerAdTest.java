/*
 * Drives banner ads through string commands passed to run, and checks the native callbacks each
 * command emits and the views it adds to the activity's content frame. The first test loads a
 * banner. It then registers a handler that sets a 250x250 size on each init callback, so the next
 * load fails for lack of fill. The second test shows, measures and removes a banner view, then
 * shows it again from the same response.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import galnofen.android.bannerad.exception.BannerAdException;
import galnofen.example.Host;

public class BannerAdTest extends Host {

	@Test
	public void aBannerLoadsAfterItsInitAndASizeWithoutFillFails() throws Exception {
		start();
		assertEquals(Arrays.asList("native_onBannerAdInit", "native_onBannerAdLoad"),
				names(run("BannerAdsBridge.loadBannerAd___void_String_JSONObject mainMenu | {}")));
		// The size must exist before the handler can refer to it by its Dimension handle. The
		// handler only affects loads that come after it, which is why the mainMenu load above
		// succeeded.
		run("DimensionBridge.createDimension____int_int 250 | 250");
		run("on native_onBannerAdInit BannerAdEventBridge.setBannerSize___void_Dimension @BannerAdEvent | {\"value0\": {\"id\": @Dimension}}");
		List<String> failed = run("BannerAdsBridge.loadBannerAd___void_String_JSONObject pause | {}");
		assertEquals(Arrays.asList("native_onBannerAdInit", "native_onBannerAdFail"), names(failed));
		// The failure callback carries the exception as its second object, and the message names
		// the size the handler set.
		assertEquals("No fill for 250x250", ((BannerAdException) objects(failed.get(failed.size() - 1)).get(1)).getMessage());
	}

	@Test
	public void aShownBannerHasItsSizeAndPositionAndIsDismissedWhenRemoved() throws Exception {
		start();
		run("BannerAdsBridge.loadBannerAd___void_String_JSONObject mainMenu | {}");
		run("BannerAdResponseBridge.getBannerAdView @BannerAdResponse");
		run("BannerAdViewBridge.setPosition @BannerAdView | 10 | 600");
		run("BannerAdViewBridge.show @BannerAdView");
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The shown banner is expected to be the last child added to the content frame.
		View shown = content.getChildAt(content.getChildCount() - 1);
		assertEquals(10f, shown.getX(), 0);
		assertEquals(600f, shown.getY(), 0);
		// The banner was loaded with no size handler registered, and it reports 320x50.
		assertEquals(Arrays.asList("= 320"), run("BannerAdViewBridge.getWidth @BannerAdView"));
		assertEquals(Arrays.asList("= 50"), run("BannerAdViewBridge.getHeight @BannerAdView"));
		assertEquals(Arrays.asList("native_onBannerAdDismiss"), names(run("BannerAdViewBridge.remove @BannerAdView")));
		// An index of -1 means the removed view is no longer a child of the content frame.
		assertEquals(-1, content.indexOfChild(shown));
		// shown again through a new view of the same response
		assertTrue(run("BannerAdResponseBridge.getBannerAdView @BannerAdResponse").get(0).contains("BannerAdView"));
		run("BannerAdViewBridge.show @BannerAdView");
		// The container added for the second show holds exactly one child, the new view of the
		// response.
		assertEquals(1, ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildCount());
	}
}
