/*
 * Covers the services booted with the core against the mock server. These are commands carrying
 * the app status and opt-out flags, device ids, launch counting and the new-version notice, crash
 * recording, network status, app events, geo-IP location and dimensions. Calls go through run, and
 * server.getCalls shows what reached the server. Receivers are driven by broadcasts followed by
 * settle, and kept state is checked across restart.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import galnofen.bridge.GalnofenBridge;
import galnofen.bridgehelper.Bridge;
import galnofen.example.Host;

public class ServicesTest extends Host {

	@Test
	public void commandsReachTheServerWithTheAppStatusUnlessTheApiKeyIsWrong() throws Exception {
		start();
		// App status crosses the bridge as an ordinal; 2 reaches the server as DEVELOPMENT.
		run("GalnofenBridge.setAppStatus___void_Constants_AppStatus {\"value0\": 2}");
		assertEquals(Arrays.asList("= { \"value0\": 2 }"), run("GalnofenBridge.getAppStatus___Constants_AppStatus"));
		run("GalnofenBridge.executeApi___void_String_JSONObject giveCoins | {\"coins\": 10}");
		JSONObject call = server.getCalls("command").get(0);
		// The command name and its own params travel together inside the call's params.
		assertEquals("{\"command\":\"giveCoins\",\"params\":{\"coins\":10}}", call.getJSONObject("params").toString());
		assertEquals("DEVELOPMENT", call.getString("appStatus"));
		assertEquals(Arrays.asList("= {\"welcome\":\"Hello from the bundle configuration\"}"), run("GalnofenBridge.getCargo___JSONObject"));
		// an answer of 400 without an error body fails the call too
		String bad = run("TinyIdBridge.find___void_String null").get(0);
		assertEquals("galnofen.android.tinyid.exception.TinyIdException: Server answered HTTP 400", objects(bad).get(0).toString());

		// With a wrong api key the command is answered with onAccessDeny. The command count stays
		// at the one call from before the restart.
		apiKey = "wrong";
		restart();
		assertEquals(Arrays.asList("native_onAccessDeny()"), run("GalnofenBridge.executeApi___void_String_JSONObject giveCoins | {}"));
		assertEquals(1, server.getCalls("command").size());
	}

	@Test
	public void deviceIdsAndTheInstallIdKeptAcrossRestarts() throws Exception {
		start();
		run("GalnofenBridge.getDeviceId___DeviceId");
		String installId = run("DeviceIdBridge.getInstallId___String @DeviceId").get(0);
		assertEquals(Arrays.asList("= 9774d56d682e549c"), run("DeviceIdBridge.getAndroidId___String @DeviceId"));
		// SHA-1 of the android id, hex
		assertEquals(Arrays.asList("= 41e29575c7361b2924f701502ca6d932b45b9e51"),
				run("DeviceIdBridge.getOdin1___String @DeviceId"));
		assertEquals(Arrays.asList("= null"), run("DeviceIdBridge.getTeleponyDeviceId___String @DeviceId"));
		// Ad tracking follows the opt-out: once ad tracking is opted out, the Google ad id is no
		// longer tracked.
		assertEquals(Arrays.asList("= true"), run("DeviceIdBridge.isGoogleAdIdTrack___boolean @DeviceId"));
		run("GalnofenBridge.getOptOut___OptOut");
		run("OptOutBridge.setAdTracking___void_boolean @OptOut | true");
		assertEquals(Arrays.asList("= false"), run("DeviceIdBridge.isGoogleAdIdTrack___boolean @DeviceId"));
		// substring(2) drops the "= " prefix before the JSON is parsed.
		JSONObject json = new JSONObject(run("DeviceIdBridge.getJson___JSONObject @DeviceId").get(0).substring(2));
		assertEquals(installId, "= " + json.getString("installId"));
		assertTrue(json.has("googleAdId") && json.has("macAddress") && json.has("serialNo"));

		restart();
		run("GalnofenBridge.getDeviceId___DeviceId");
		// The install id read after restart matches the one from the first start.
		assertEquals(Arrays.asList(installId), run("DeviceIdBridge.getInstallId___String @DeviceId"));
	}

	@Test
	public void launchesAreCountedAndAnOlderAppIsToldOfTheNewVersion() throws Exception {
		start();
		// The launch callback reports a number first. That number comes back as the second
		// argument at the next launch, and is 0 when there was no earlier launch. The third
		// argument is true only at the first launch.
		assertTrue(output.get(0).matches("native_onAppLaunch\\(\\d+, 0, true\\)"));
		// 1.10 is newer than 1.9: the parts compare as numbers
		assertTrue(output.stream().anyMatch(line -> line.startsWith("native_onNewAppVersionAvailable(")));
		assertEquals(Arrays.asList("= true"), run("NewAppVersionBridge.isCriticalUpdate___boolean @NewAppVersion"));
		run("NewAppVersionBridge.gotoAppStore___void @NewAppVersion");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=galnofen.android", intent.getDataString());
		// Keeps only the first argument's digits by dropping the leading non-digits and everything
		// from the comma on.
		String first = output.get(0).replaceAll("\\D*(\\d+),.*", "$1");

		// With the package's version name raised to 1.10, the next boot no longer announces a
		// newer version.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.10";
		run("GalnofenBridge.purgeInstance___void");
		List<String> boot = run("GalnofenBridge.boot___void_Configuration {\"value0\":{}}");
		assertTrue(boot.get(0).matches("native_onAppLaunch\\(\\d+, " + first + ", false\\)"));
		assertTrue(boot.stream().noneMatch(line -> line.startsWith("native_onNewAppVersionAvailable(")));
	}

	@Test
	public void aCrashIsRecordedPassedOnAndReportedOnceAtTheNextBoot() throws Exception {
		final List<Throwable> passedOn = new java.util.ArrayList<Throwable>();
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// The test's handler is installed before start, so the handler set up at boot records the
		// crash and passes it on here; finally restores the previous handler.
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> passedOn.add(throwable));
		try {
			start();
			RuntimeException crash = new RuntimeException("crash");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertEquals(Arrays.asList(crash), passedOn);
			restart();
			// The crash is reported at the next boot only. Clearing output lets the second restart
			// show that the report is not repeated.
			assertTrue(output.contains("native_onPreviousSessionCrash()"));
			output.clear();
			restart();
			assertTrue(!output.contains("native_onPreviousSessionCrash()"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void networkChangesAreReported() throws Exception {
		start();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Makes an active, connected wifi network current, so the broadcast below ends output with
		// a status change callback.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		assertTrue(output.get(output.size() - 1).startsWith("native_onNetworkStatusChange("));
		assertEquals(Arrays.asList("= true"), run("NetworkStatusBridge.isWifiAvailable___boolean @NetworkStatus"));
		assertEquals(Arrays.asList("= false"), run("NetworkStatusBridge.isWWANAvailable___boolean @NetworkStatus"));

		// With no active network, every flag reads false.
		shadowOf(manager).setActiveNetworkInfo(null);
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		settle();
		assertEquals(Arrays.asList("= false"), run("NetworkStatusBridge.isOnline___boolean @NetworkStatus"));
		assertEquals(Arrays.asList("= {\"online\":false,\"wifi\":false,\"wwan\":false}"),
				run("NetworkStatusBridge.toJson___JSONObject @NetworkStatus"));
	}

	@Test
	public void optOutFlagsAreKeptAndUsageOptOutKeepsEventsFromTheServer() throws Exception {
		start();
		run("GalnofenBridge.getOptOut___OptOut");
		// Before any opt-out, report emits onEvent and sends one appEvent to the server.
		assertEquals(Arrays.asList("native_onEvent(start, { \"value0\": [] })"), run("AppEventsBridge.report___void_String start"));
		assertEquals(Arrays.asList("native_onOptOutChange()"), run("OptOutBridge.setUsageTracking___void_boolean @OptOut | true"));
		// Setting the same flag again emits no change callback.
		assertEquals(Arrays.asList(), run("OptOutBridge.setUsageTracking___void_boolean @OptOut | true"));
		run("OptOutBridge.setLocationTracking___void_boolean @OptOut | true");
		// With usage tracking opted out, win never reaches the server, which still holds only the
		// start event.
		run("AppEventsBridge.report___void_String_java_util_Map_java_lang_String__java_lang_String_ win | {\"value0\": [{\"key\": \"level\", \"value\": \"2\"}]}");
		assertEquals(1, server.getCalls("appEvent").size());
		assertEquals("{\"name\":\"start\",\"params\":{}}", server.getCalls("appEvent").get(0).getJSONObject("params").toString());

		restart();
		run("GalnofenBridge.getOptOut___OptOut");
		assertEquals(Arrays.asList("= {\"usageTracking\":true,\"adTracking\":false,\"locationTracking\":true}"),
				run("OptOutBridge.toJson___JSONObject @OptOut"));
		// The flags survive restart, and this command carries usageTracking in its optOut object.
		run("GalnofenBridge.executeApi___void_String_JSONObject ping | {}");
		assertEquals(true, server.getCalls("command").get(0).getJSONObject("optOut").getBoolean("usageTracking"));
	}

	@Test
	public void geoIPLocationArrivesWithTheLaunchAnswer() throws Exception {
		// Boots without start, so the location can be read before settle lets the launch answer
		// arrive.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		Bridge.onCreate(activity);
		GalnofenBridge.boot___void_Configuration("{\"value0\":{}}");
		// Before the launch answer arrives, the reply carries no handle id.
		assertTrue(!GalnofenBridge.getGeoIPLocation___GeoIPLocation().contains("\"id\""));
		settle();
		run("GalnofenBridge.getGeoIPLocation___GeoIPLocation");
		assertEquals(Arrays.asList("= NZ"), run("GeoIPLocationBridge.getCountry___String @GeoIPLocation"));
		assertEquals(Arrays.asList("= Wellington"), run("GeoIPLocationBridge.getRegion___String @GeoIPLocation"));
	}

	@Test
	public void dimensionsInEachForm() throws Exception {
		start();
		run("DimensionBridge.createDimension____String 320x50");
		assertEquals(Arrays.asList("= 320"), run("DimensionBridge.getWidth___int @Dimension"));
		// 320 / 50 = 6.4.
		assertEquals(Arrays.asList("= 6.4"), run("DimensionBridge.getAspectRatio___double @Dimension"));
		run("DimensionBridge.createDimension____String_int_int banner | 728 | 90");
		assertEquals(Arrays.asList("= banner 728x90"), run("DimensionBridge.toString___String @Dimension"));
		run("DimensionBridge.createDimension____int_int 300 | 250");
		// 300 * 250 = 75000.
		assertEquals(Arrays.asList("= 75000"), run("DimensionBridge.getArea___int @Dimension"));
		assertEquals(Arrays.asList("= 300x250"), run("DimensionBridge.toString___String @Dimension"));
		// A string without the WxH form is rejected, and run reports the thrown exception as a
		// line starting with "! ".
		assertTrue(run("DimensionBridge.createDimension____String wide").get(0).startsWith("! java.lang.IllegalArgumentException"));
	}
}
