package galnofen.android.appstate;

import galnofen.android.appstate.exception.AppStateBackupException;
import galnofen.android.appstate.exception.AppStateRestoreException;
import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told how app state backups and restores end, and of a conflict with the server's copy.
 */
public interface AppStateCallback extends GalnofenCallback {
	/**
	 * exception is null when the backup succeeded.
	 */
	void onAppStateBackup(String appStateName, AppStateBackupException exception);

	/**
	 * Neither replace() nor restore() is chosen for the app; without one the conflict stays open.
	 */
	void onAppStateConflict(String appStateName, AppStateConflict conflict);

	/**
	 * exception is null on success, including a restore taken from a conflict.
	 */
	void onAppStateRestore(String appStateName, AppStateRestoreException exception);
}
