/*
 * Keeps each named state as a JSON object of string keys and values. Reads and writes go to a
 * cached working copy, and save() writes that copy to private SharedPreferences. Backup and
 * restore use the saved copy instead. They record the server's lastModified under "<name>.sync",
 * and a backup sends that value as "since" so the server can spot a newer write by another device.
 * Results come back on AppStateCallback.
 */
package galnofen.android.appstate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import galnofen.android.Galnofen;
import galnofen.android.GalnofenException;
import galnofen.android.appstate.exception.AppStateBackupException;
import galnofen.android.appstate.exception.AppStateRestoreException;
import galnofen.android.core.api.ApiManager;
import galnofen.android.util.annotations.AsurClass;

/**
 * Named app states of string keys and values. Changes are kept across restarts once saved; backup
 * sends the saved state to the server with this device's name, and restore replaces it with the
 * server's copy.
 */
@AsurClass
public class AppState {
	/**
	 * Working copies by state name, each filled from SharedPreferences the first time it is used.
	 */
	private static final Map<String, JSONObject> states = new HashMap<String, JSONObject>();
	/**
	 * The Galnofen instance that the cached copies belong to.
	 */
	private static Galnofen owner;

	private static SharedPreferences saved() {
		return Galnofen.getInstance().getGalnofenContext().getContext()
				.getSharedPreferences("galnofen.appstate", Context.MODE_PRIVATE);
	}

	/** The working copy of the app state, read from the saved one after each boot. */
	private static JSONObject state(String name) {
		// If Galnofen.getInstance() is not the instance seen last time, the cache is emptied and
		// each state is read again from its saved copy.
		if (owner != Galnofen.getInstance()) {
			owner = Galnofen.getInstance();
			states.clear();
		}
		JSONObject state = states.get(name);
		if (state == null) {
			try {
				// A state that was never saved starts as "{}". Stored text that is not a JSON
				// object ends in IllegalStateException.
				state = new JSONObject(saved().getString(name, "{}"));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			states.put(name, state);
		}
		return state;
	}

	/**
	 * Changes only the working copy. Without save(), the change is lost when the cache is dropped,
	 * and backup() does not send it.
	 */
	public static void set(String name, String key, String value) throws JSONException {
		state(name).put(key, value);
	}

	public static String get(String name, String key) {
		return state(name).optString(key, null);
	}

	public static void unset(String name, String key) {
		state(name).remove(key);
	}

	public static Iterator<String> getNames(String name) {
		return state(name).keys();
	}

	public static boolean containsName(String name, String key) {
		return state(name).has(key);
	}

	public static void save(String name) {
		// apply() updates the preferences in memory at once and writes them to disk in the
		// background.
		saved().edit().putString(name, state(name).toString()).apply();
	}

	public static void backup(String name) {
		backup(name, false);
	}

	/** Sends the saved state; unless replacing, a copy another device wrote since our last sync is a conflict. */
	static void backup(final String name, boolean replace) {
		JSONObject params = new JSONObject();
		try {
			// "since" is the lastModified from the last successful backup or restore of this
			// state, and 0 if there has been none.
			params.put("name", name).put("data", new JSONObject(saved().getString(name, "{}")))
					.put("deviceName", Build.MODEL).put("since", saved().getLong(name + ".sync", 0)).put("replace", replace);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Galnofen.getInstance().getApiManager().execute("backupAppState", params, new ApiManager.Listener() {
			@Override
			public void onResponse(JSONObject result, GalnofenException error) {
				if (error != null) {
					callback().onAppStateBackup(name, new AppStateBackupException(error.getMessage()));
				} else if (result.has("conflict")) {
					callback().onAppStateConflict(name, new AppStateConflict(name, result.optJSONObject("conflict")));
				} else {
					// The server's lastModified becomes the new sync point, so the next backup is
					// compared against this write.
					saved().edit().putLong(name + ".sync", result.optLong("lastModified")).apply();
					callback().onAppStateBackup(name, null);
				}
			}
		});
	}

	public static void restore(final String name) {
		JSONObject params = new JSONObject();
		try {
			params.put("name", name);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		Galnofen.getInstance().getApiManager().execute("restoreAppState", params, new ApiManager.Listener() {
			@Override
			public void onResponse(JSONObject result, GalnofenException error) {
				if (error != null) {
					callback().onAppStateRestore(name, new AppStateRestoreException(error.getMessage()));
				} else {
					take(name, result);
				}
			}
		});
	}

	/** Replaces the local app state with the server's copy. */
	static void take(String name, JSONObject copy) {
		// Dropping the cached copy first makes the next state() call read the server's data that
		// is saved just below.
		states.remove(name);
		// The data and the sync point are written in one edit, so they change together.
		saved().edit().putString(name, copy.optJSONObject("data").toString()).putLong(name + ".sync", copy.optLong("lastModified")).apply();
		callback().onAppStateRestore(name, null);
	}

	private static AppStateCallback callback() {
		// One proxy call reaches every registered AppStateCallback.
		return Galnofen.getCallbackCenter().getCallback(AppStateCallback.class);
	}
}
