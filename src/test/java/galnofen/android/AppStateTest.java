/*
 * Each test drives app states through bridge calls given to run and compares the lines it gives
 * back, where a "= " line holds a returned value and a native_ line a callback. Together they
 * cover saving across a restart, backup and restore against the server, and a conflict with
 * another device's copy.
 */
package galnofen.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import galnofen.example.Host;

public class AppStateTest extends Host {

	@Test
	public void twoAppStatesAndOnlyWhatWasSavedOutlivesARestart() throws Exception {
		start();
		run("AppStateBridge.set___void_String_String_String progress | level | 3");
		run("AppStateBridge.set___void_String_String_String progress | coins | 120");
		// A second state, settings, is kept apart from progress.
		run("AppStateBridge.set___void_String_String_String settings | sound | off");
		// After the unset, progress holds only level, as getNames and containsName then confirm.
		run("AppStateBridge.unset___void_String_String progress | coins");
		assertEquals(Arrays.asList("= { \"value0\": [ \"level\" ] }"), run("AppStateBridge.getNames___Iterator_String progress"));
		assertEquals(Arrays.asList("= false"), run("AppStateBridge.containsName___boolean_String_String progress | coins"));
		assertEquals(Arrays.asList("= off"), run("AppStateBridge.get___String_String_String settings | sound"));
		// Only progress is saved, and level 4 is set after the save, so the restart shows level 3
		// and settings without sound.
		run("AppStateBridge.save___void_String progress");
		run("AppStateBridge.set___void_String_String_String progress | level | 4");
		restart();
		assertEquals(Arrays.asList("= 3"), run("AppStateBridge.get___String_String_String progress | level"));
		assertEquals(Arrays.asList("= false"), run("AppStateBridge.containsName___boolean_String_String settings | sound"));
	}

	@Test
	public void aBackupIsRestoredAndAStateTheServerLacksIsNot() throws Exception {
		start();
		run("AppStateBridge.set___void_String_String_String progress | level | 3");
		run("AppStateBridge.save___void_String progress");
		// The backup ends with an empty-object callback, and the server's first backupAppState
		// call carries the device model as deviceName.
		assertEquals(Arrays.asList("native_onAppStateBackup(progress, {})"), run("AppStateBridge.backup___void_String progress"));
		assertEquals(android.os.Build.MODEL, server.getCalls("backupAppState").get(0).getJSONObject("params").getString("deviceName"));
		run("AppStateBridge.set___void_String_String_String progress | level | 9");
		run("AppStateBridge.save___void_String progress");
		// Level 9 was saved locally, yet the restore brings back the backed-up 3, which also
		// outlives the restart.
		assertEquals(Arrays.asList("native_onAppStateRestore(progress, {})"), run("AppStateBridge.restore___void_String progress"));
		assertEquals(Arrays.asList("= 3"), run("AppStateBridge.get___String_String_String progress | level"));
		restart();
		assertEquals(Arrays.asList("= 3"), run("AppStateBridge.get___String_String_String progress | level"));
		// settings was never backed up, so restoring it yields an AppStateRestoreException naming
		// the state.
		String missing = run("AppStateBridge.restore___void_String settings").get(0);
		assertEquals("No app state named settings", ((Exception) objects(missing).get(0)).getMessage());
		assertTrue(missing.contains("AppStateRestoreException"));
	}

	@Test
	public void aCopyFromAnotherDeviceConflictsAndIsReplacedOrTaken() throws Exception {
		start();
		run("AppStateBridge.set___void_String_String_String world | trees | 12");
		run("AppStateBridge.save___void_String world");
		// The server already holds a world copy from another device, so this backup reports a
		// conflict instead of success.
		assertTrue(run("AppStateBridge.backup___void_String world").get(0).startsWith("native_onAppStateConflict(world, "));
		assertEquals(Arrays.asList("= true"), run("AppStateConflictBridge.hasData___boolean @AppStateConflict"));
		// The conflict exposes that copy's data, device name and modification time exactly as
		// expected here.
		assertEquals(Arrays.asList("= {\"trees\":\"40\",\"houses\":\"2\"}"), run("AppStateConflictBridge.getData___JSONObject @AppStateConflict"));
		assertEquals(Arrays.asList("= Tablet"), run("AppStateConflictBridge.getDeviceName___String @AppStateConflict"));
		assertEquals(Arrays.asList("= { \"value0\": 1796000000000 }"), run("AppStateConflictBridge.getLastModified___Date @AppStateConflict"));
		// Replacing pushes our copy and ends in a backup callback.
		assertEquals(Arrays.asList("native_onAppStateBackup(world, {})"), run("AppStateConflictBridge.replace___void @AppStateConflict"));
		// the server keeps our copy, and our own copy does not conflict
		assertEquals(Arrays.asList("native_onAppStateRestore(world, {})"), run("AppStateBridge.restore___void_String world"));
		assertEquals(Arrays.asList("= 12"), run("AppStateBridge.get___String_String_String world | trees"));
		assertEquals(Arrays.asList("native_onAppStateBackup(world, {})"), run("AppStateBridge.backup___void_String world"));
		// Tearing down, then clearing the galnofen.appstate preferences, gives a device with no
		// local sync record.
		tearDownHost();

		// another device's copy again, on a device that never synced
		activity.getSharedPreferences("galnofen.appstate", 0).edit().clear().commit();
		setUpHost();
		start();
		run("AppStateBridge.backup___void_String world");
		// The backup above conflicts again; taking the server's copy through the conflict's
		// restore sets trees to 40.
		assertEquals(Arrays.asList("native_onAppStateRestore(world, {})"), run("AppStateConflictBridge.restore___void @AppStateConflict"));
		assertEquals(Arrays.asList("= 40"), run("AppStateBridge.get___String_String_String world | trees"));
	}
}
