/*
 * Covers the core bridge lifecycle: booting from the bundle configuration, purging and booting
 * again, and the handles through which objects cross the bridge. It also checks four other
 * behaviours. A released object is gone from the ObjectManager. A null array element stays null
 * when written to JSON and read back. onDestroy clears the activity. A callback proxy released
 * once keeps firing and stops only after a second release.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.google.gson.reflect.TypeToken;

import galnofen.bridge.GalnofenBridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.example.Host;

public class CoreTest extends Host {

	@Test
	public void bootsSkipsAPluginWithoutClassAndBootsAgainAfterPurge() throws Exception {
		// Inserts an extra plugin entry named nosuch at the start of the plugins object, and the
		// boot must skip it rather than fail.
		bundleConfiguration = bundleConfiguration.replace("\"plugins\": {", "\"plugins\": {\"nosuch\": {},");
		start();
		assertEquals(Arrays.asList("= true"), run("GalnofenBridge.isReady___boolean"));
		// The skip is logged under the plugin manager's tag and names the class looked for: the
		// entry nosuch maps to NosuchPlugin in the plugins package.
		assertTrue(ShadowLog.getLogsForTag("GALNOFEN_PluginManager").stream()
				.anyMatch(log -> log.msg.equals("Plugin nosuch skipped: no class galnofen.android.plugins.NosuchPlugin")));
		run("GalnofenBridge.purgeInstance___void");
		assertEquals(Arrays.asList("= false"), run("GalnofenBridge.isReady___boolean"));
		// Booting again with an empty configuration object still brings the bridge back to ready.
		run("GalnofenBridge.boot___void_Configuration {\"value0\":{}}");
		assertEquals(Arrays.asList("= true"), run("GalnofenBridge.isReady___boolean"));
	}

	@Test
	public void aPurgeRightAfterBootBreaksNoCallUnderWay() throws Exception {
		String withPush = bundleConfiguration;
		// The first boot runs with the push key renamed, so no registration happens before the one
		// this test watches.
		bundleConfiguration = bundleConfiguration.replace("\"push\"", "\"nopush\"");
		start();
		run("GalnofenBridge.purgeInstance___void");
		bundleConfiguration = withPush;
		// Boot and purge are called directly rather than through run, so the purge follows the
		// boot at once, before settle lets pending work finish.
		GalnofenBridge.boot___void_Configuration("{\"value0\":{}}");
		GalnofenBridge.purgeInstance___void();
		settle();
		// Despite the purge, the registration the boot started still completes and reports, and
		// the server sees exactly one registerPush call.
		assertTrue(output.stream().anyMatch(line -> line.matches("native_onGooglePushRegister\\(APA91b\\w+, \\{\\}\\)")));
		assertEquals(1, server.getCalls("registerPush").size());
		run("GalnofenBridge.boot___void_Configuration {\"value0\":{}}");
		assertEquals(Arrays.asList("= true"), run("GalnofenBridge.isReady___boolean"));
	}

	@Test
	public void handlesNameObjectsUntilReleased() throws Exception {
		start();
		run("GalnofenBridge.getInstance___Galnofen");
		assertEquals(Arrays.asList("= true"), run("GalnofenBridge.isOnline___boolean @Galnofen"));
		List<String> created = run("GalnofenExceptionBridge.createGalnofenException____String broken");
		// Pulls the handle id from the JSON reply, matching a possibly negative number after "id":
		// .
		int id = Integer.parseInt(created.get(0).replaceAll(".*\"id\": (-?\\d+).*", "$1"));
		assertEquals(Arrays.asList("= galnofen.android.GalnofenException: broken"),
				run("GalnofenExceptionBridge.toString___String @GalnofenException"));
		run("ObjectManager._releaseObject @GalnofenException");
		assertEquals(false, ObjectManager.getInstance().containsObject(id));
	}

	@Test
	public void aMissingObjectAmongHandlesCrossesAsNull() throws Exception {
		// Whitespace is stripped so that only the JSON structure is compared.
		assertEquals("{\"value0\":[null]}", JsonHelper.toJson(new GalnofenException[] { null }).replaceAll("\\s", ""));
		List<GalnofenException> read = JsonHelper.fromJson("{\"value0\": [null]}", new TypeToken<ArrayList<GalnofenException>>() {}.getType());
		assertEquals(Arrays.asList((GalnofenException) null), read);
	}

	@Test
	public void destroyEndsCleanlyAndEmulatorAnswersFromBuild() throws Exception {
		start();
		// Under the test environment the emulator check answers false.
		assertEquals(Arrays.asList("= false"), run("Bridge.isEmulator"));
		run("Bridge.onDestroy");
		assertEquals(null, galnofen.bridgehelper.Bridge.getActivity());
	}

	@Test
	public void aProxyRetainedTwiceIsAddedOnceAndRemovedAtTheSecondRelease() throws Exception {
		start();
		String proxy = "galnofen.bridge.optout.OptOutChangeCallbackProxy";
		// The test expects the change callback to keep firing after the first release and to stop
		// only after the second.
		CallbackManager.retainCallback(proxy);
		run("GalnofenBridge.getOptOut___OptOut");
		assertEquals(Arrays.asList("native_onOptOutChange()"), run("OptOutBridge.setAdTracking___void_boolean @OptOut | true"));
		CallbackManager.releaseCallback(proxy);
		assertEquals(Arrays.asList("native_onOptOutChange()"), run("OptOutBridge.setAdTracking___void_boolean @OptOut | false"));
		CallbackManager.releaseCallback(proxy);
		assertEquals(Arrays.asList(), run("OptOutBridge.setAdTracking___void_boolean @OptOut | true"));
	}
}
