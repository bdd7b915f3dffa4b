/*
 * Drives the takeover plugin over the bridge and checks the callbacks each request prints, in
 * order, and the state left on the objects they pass. A test registers a handler with "on
 * <callback> <bridge call>"; that call runs whenever the callback fires, which is how a test shows
 * or dismisses a loaded takeover. names() reduces printed lines to callback names so their order
 * can be compared. "@Type" arguments refer to the object of that type that earlier calls handed
 * out. Configuration is changed by text replacement before start().
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import galnofen.example.Host;

public class TakeoverTest extends Host {

	/** The callbacks' names, in order. */
	@Test
	public void availabilityIsCountedWhileOnlineAndEnabled() throws Exception {
		start();
		run("TakeoversBridge.checkAvailability___TakeoverAvailability_String levelEnd");
		assertEquals(Arrays.asList("= 1"), run("TakeoverAvailabilityBridge.getAvailableCount___int @TakeoverAvailability"));
		assertEquals(Arrays.asList("= true"), run("TakeoverAvailabilityBridge.isPrecise___boolean @TakeoverAvailability"));
		assertEquals(Arrays.asList("= levelEnd"), run("TakeoverAvailabilityBridge.getEvent___String @TakeoverAvailability"));
		// Clearing the active network through Robolectric's connectivity shadow takes the device
		// offline, so the same check now counts zero.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		run("TakeoversBridge.checkAvailability___TakeoverAvailability_String levelEnd");
		assertEquals(Arrays.asList("= 0"), run("TakeoverAvailabilityBridge.getAvailableCount___int @TakeoverAvailability"));
	}

	@Test
	public void aDisabledPluginOffersNothing() throws Exception {
		// Inserting "enabled": false before the appKey switches the plugin off; availability drops
		// to zero, and a load fails between its request start and end callbacks.
		bundleConfiguration = bundleConfiguration.replace("\"appKey\": \"example-app-key\"", "\"enabled\": false, \"appKey\": \"example-app-key\"");
		start();
		run("TakeoversBridge.checkAvailability___TakeoverAvailability_String levelEnd");
		assertEquals(Arrays.asList("= 0"), run("TakeoverAvailabilityBridge.getAvailableCount___int @TakeoverAvailability"));
		List<String> load = run("TakeoversBridge.loadTakeover___void_String_String_JSONObject levelEnd | featured | {}");
		assertEquals(Arrays.asList("native_onTakeoverRequestStart", "native_onTakeoverFail", "native_onTakeoverRequestEnd"), names(load));
	}

	@Test
	public void eachFeatureLoadsShowsAndIsDismissedWhenTheHostShowsIt() throws Exception {
		start();
		// Registered once, this handler shows the built-in view every time a takeover loads, for
		// each feature in the loop.
		run("on native_onTakeoverLoad TakeoverResponseBridge.showBuiltInView___void @TakeoverResponse");
		for (String feature : new String[] { "featured", "video", "offerwall" }) {
			List<String> load = names(run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | " + feature + " | {}"));
			// Credits can add a product message in the middle of the sequence, so it is dropped
			// before comparing; List.remove(Object) removes only the first occurrence.
			load.remove("native_onProductMessageReceive");
			assertEquals(feature, Arrays.asList("native_onTakeoverRequestStart", "native_onTakeoverLoad", "native_onTakeoverDismiss",
					"native_onTakeoverRequestEnd"), load);
		}
		// The response state prints as { "value0": n }; it reads 1 after showing, while a
		// dismissed takeover reads 2 in the next test.
		assertEquals(Arrays.asList("= { \"value0\": 1 }"), run("TakeoverResponseBridge.getTakeoverState___TakeoverResponse_State @TakeoverResponse"));
	}

	@Test
	public void aTakeoverNotShownOrOfAnUnknownFeatureFails() throws Exception {
		start();
		// With no handler registered, nothing shows the loaded takeover, so each feature loads and
		// then fails.
		for (String feature : new String[] { "featured", "video", "offerwall" }) {
			List<String> load = names(run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | " + feature + " | {}"));
			assertEquals(feature, Arrays.asList("native_onTakeoverRequestStart", "native_onTakeoverLoad", "native_onTakeoverFail",
					"native_onTakeoverRequestEnd"), load);
		}
		// Fetching the event's exceptions hands out the TakeoverException that the next call's
		// @TakeoverException refers to.
		run("TakeoverEventBridge.getExceptions___ArrayList @TakeoverEvent");
		assertEquals(Arrays.asList("= galnofen.android.takeover.exception.TakeoverException: Not showing supersonic takeover. Reason: [takeoverResponse showBuiltInView] not called"),
				run("GalnofenExceptionBridge.toString___String @TakeoverException"));
		// poster is not a known feature, so the request fails without a load callback.
		List<String> load = names(run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | poster | {}"));
		assertEquals(Arrays.asList("native_onTakeoverRequestStart", "native_onTakeoverFail", "native_onTakeoverRequestEnd"), load);
		// a takeover the host dismisses is not shown either
		run("on native_onTakeoverLoad TakeoverResponseBridge.dismiss___void @TakeoverResponse");
		// Registering a dismiss handler still leads to a failure, and the response state becomes 2
		// instead of 1.
		assertTrue(names(run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | video | {}")).contains("native_onTakeoverFail"));
		assertEquals(Arrays.asList("= { \"value0\": 2 }"), run("TakeoverResponseBridge.getTakeoverState___TakeoverResponse_State @TakeoverResponse"));
	}

	@Test
	public void aFailurePassesTheRequestToTheNextPlugin() throws Exception {
		// Prepending a second Supersonic entry to the plugins map gives the request another plugin
		// to fall through to.
		bundleConfiguration = bundleConfiguration.replace("\"plugins\": {", "\"plugins\": {\"Supersonic\": {\"appKey\": \"second-key\"},");
		start();
		// After each failure, this handler prints whether that event came from the last plugin.
		run("on native_onTakeoverFail TakeoverEventBridge.isLast___boolean @TakeoverEvent");
		List<String> load = run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | poster | {}");
		assertEquals(Arrays.asList("native_onTakeoverRequestStart", "native_onTakeoverFail", "=", "native_onTakeoverFail", "=",
				"native_onTakeoverRequestEnd"), names(load).stream().map(name -> name.startsWith("=") ? "=" : name).collect(java.util.stream.Collectors.toList()));
		assertEquals("= false", load.get(2));
		assertEquals("= true", load.get(4));
		// The event left over belongs to the last plugin tried, so it is not the first.
		assertEquals(Arrays.asList("= false"), run("TakeoverEventBridge.isFirst___boolean @TakeoverEvent"));
	}

	@Test
	public void creditsBecomeProductMessagesForTheDefaultProduct() throws Exception {
		start();
		run("on native_onTakeoverLoad TakeoverResponseBridge.showBuiltInView___void @TakeoverResponse");
		run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | offerwall | {}");
		// The offerwall's credits arrive as a product message with a bundle of 25 of the default
		// product, gold, from source supersonic; the later video load gives 5.
		run("ProductMessageBridge.getProductPackageBundles___ArrayList @ProductMessage");
		assertEquals(Arrays.asList("= 25"), run("ProductPackageBundleBridge.getQuantity___int @ProductPackageBundle"));
		run("ProductPackageBundleBridge.getProduct___Product @ProductPackageBundle");
		assertEquals(Arrays.asList("= gold"), run("ProductBridge.getProductId___String @Product"));
		assertEquals(Arrays.asList("= supersonic"), run("MessageBridge.getSource___String @ProductMessage"));
		run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | video | {}");
		run("ProductMessageBridge.getProductPackageBundles___ArrayList @ProductMessage");
		assertEquals(Arrays.asList("= 5"), run("ProductPackageBundleBridge.getQuantity___int @ProductPackageBundle"));
	}

	@Test
	public void withoutADefaultProductCreditsGiveNoMessage() throws Exception {
		// Renaming the defaultProductId key leaves no default product, so credits produce no
		// product message.
		bundleConfiguration = bundleConfiguration.replace("\"defaultProductId\": \"gold\"", "\"other\": \"gold\"");
		start();
		run("on native_onTakeoverLoad TakeoverResponseBridge.showBuiltInView___void @TakeoverResponse");
		List<String> load = names(run("TakeoversBridge.loadTakeover___void_String_String_JSONObject shop | offerwall | {}"));
		assertTrue(!load.contains("native_onProductMessageReceive"));
	}

	@Test
	public void theBridgeSelfCheckPasses() throws Exception {
		start();
		run("Tests.test");
		// A failing log line also contains "passed", so it would be counted here too; that is why
		// a separate count of lines ending in "passed: false" (with or without the space) must be
		// zero while ten match.
		long passed = ShadowLog.getLogsForTag("GALNOFEN_BRIDGE_JAVA_TEST").stream().filter(log -> log.msg.contains("passed")).count();
		long failed = ShadowLog.getLogsForTag("GALNOFEN_BRIDGE_JAVA_TEST").stream().filter(log -> log.msg.matches(".*passed: ?false")).count();
		assertEquals(10, passed);
		assertEquals(0, failed);
	}
}
