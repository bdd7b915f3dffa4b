package galnofen.android;

import static org.junit.Assert.assertEquals;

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
		run("DimensionBridge.createDimension____int_int 250 | 250");
		run("on native_onBannerAdInit BannerAdEventBridge.setBannerSize___void_Dimension @BannerAdEvent | {\"value0\": {\"id\": @Dimension}}");
		List<String> failed = run("BannerAdsBridge.loadBannerAd___void_String_JSONObject pause | {}");
		assertEquals(Arrays.asList("native_onBannerAdInit", "native_onBannerAdFail"), names(failed));
		assertEquals("No fill for 250x250", ((BannerAdException) objects(failed.get(failed.size() - 1)).get(1)).getMessage());
	}

	@Test
	public void theEventOnItsId() throws Exception {
		start();
		run("BannerAdsBridge.loadBannerAd___void_String_JSONObject mainMenu | {\"slot\": \"top\"}");
		assertEquals(Arrays.asList("= mainMenu"), run("BannerAdEventBridge.getEvent___String @BannerAdEvent"));
		assertEquals(Arrays.asList("= {\"slot\":\"top\"}"), run("BannerAdEventBridge.getCargo___JSONObject @BannerAdEvent"));
		run("BannerAdEventBridge.setFeature___void_String @BannerAdEvent | wide");
		assertEquals(Arrays.asList("= wide"), run("BannerAdEventBridge.getFeature___String @BannerAdEvent"));
		run("BannerAdEventBridge.setParam___void_String @BannerAdEvent | p1");
		assertEquals(Arrays.asList("= p1"), run("BannerAdEventBridge.getParam___String @BannerAdEvent"));
		run("BannerAdEventBridge.setBannerSize___void_BannerSize @BannerAdEvent | {\"value0\": 4}");
		assertEquals(Arrays.asList("= { \"value0\": 4 }"), run("BannerAdEventBridge.getBannerSize___BannerSize @BannerAdEvent"));
		run("BannerAdEventBridge.getBannerSizeDimension___Dimension @BannerAdEvent");
		assertEquals(Arrays.asList("= LEADERBOARD 728x90"), run("DimensionBridge.toString___String @Dimension"));
		run("DimensionBridge.createDimension____String 100x20");
		run("BannerAdEventBridge.setBannerSize___void_Dimension @BannerAdEvent | {\"value0\": {\"id\": @Dimension}}");
		assertEquals(Arrays.asList("= {}"), run("BannerAdEventBridge.getBannerSize___BannerSize @BannerAdEvent"));
		run("BannerAdEventBridge.getBannerSizeDimension___Dimension @BannerAdEvent");
		assertEquals(Arrays.asList("= 2000"), run("DimensionBridge.getArea___int @Dimension"));

		run("on native_onBannerAdInit BannerAdEventBridge.setBannerSize___void_Dimension @BannerAdEvent | {\"value0\": {\"id\": @Dimension}}");
		run("BannerAdsBridge.loadBannerAd___void_String_JSONObject pause | {}");
		run("BannerAdEventBridge.addException___void_BannerAdException @BannerAdEvent | {\"value0\": {\"id\": @BannerAdException}}");
		assertEquals(2, objects(run("BannerAdEventBridge.getExceptions___List @BannerAdEvent").get(0)).size());
		assertEquals(Arrays.asList("= { \"value0\": {} }"), run("BannerAdEventBridge.getCallback___BannerAdCallback @BannerAdEvent"));
	}

	@Test
	public void aShownBannerHasItsSizeAndPositionAndIsDismissedWhenRemoved() throws Exception {
		start();
		run("BannerAdsBridge.loadBannerAd___void_String_JSONObject mainMenu | {}");
		run("BannerAdResponseBridge.getBannerAdView @BannerAdResponse");
		run("BannerAdViewBridge.setPosition @BannerAdView | 10 | 600");
		run("BannerAdViewBridge.show @BannerAdView");
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		View shown = content.getChildAt(content.getChildCount() - 1);
		assertEquals(10f, shown.getX(), 0);
		assertEquals(600f, shown.getY(), 0);
		assertEquals(Arrays.asList("= 320"), run("BannerAdViewBridge.getWidth @BannerAdView"));
		assertEquals(Arrays.asList("= 50"), run("BannerAdViewBridge.getHeight @BannerAdView"));
		assertEquals(Arrays.asList("native_onBannerAdDismiss"), names(run("BannerAdViewBridge.remove @BannerAdView")));
		assertEquals(-1, content.indexOfChild(shown));
	}
}
