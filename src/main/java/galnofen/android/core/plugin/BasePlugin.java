/*
 * Holds the state that PluginManager sets through attach: the SDK instance, the plugin's name and
 * its envars, which stay an empty object until then. Plugins read their envars and the SDK's
 * services from here, keep strings in a private SharedPreferences file named after the plugin, and
 * override the empty lifecycle hooks.
 */
package galnofen.android.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.GalnofenException;
import galnofen.android.core.GalnofenContext;

/**
 * What every plugin has: its envars, its metadata, the SDK's context and services, a store of
 * strings kept across restarts, and the activity lifecycle.
 */
public abstract class BasePlugin {
	private PluginMetadata metadata;
	private JSONObject envars = new JSONObject();
	private Galnofen galnofen;

	void attach(Galnofen galnofen, PluginMetadata metadata, JSONObject envars) {
		this.galnofen = galnofen;
		this.metadata = metadata;
		this.envars = envars;
	}

	public JSONObject getEnvars() {
		return envars;
	}

	public boolean isEnabled() {
		// A plugin counts as enabled unless its envars hold "enabled": false; missing or empty
		// envars mean enabled.
		return envars.optBoolean("enabled", true);
	}

	public PluginMetadata getMetadata() {
		return metadata;
	}

	public GalnofenContext getGalnofenContext() {
		return galnofen.getGalnofenContext();
	}

	public Galnofen getGalnofenServices() {
		return galnofen;
	}

	public void save(String key, String value) {
		// apply writes to disk in the background, so save returns before the value is on disk, but
		// a following get already sees it.
		store().edit().putString(key, value).apply();
	}

	public Object get(String key) throws GalnofenException {
		if (galnofen == null) {
			throw new GalnofenException("Plugin store is not available before the plugin is loaded");
		}
		// Returns null for a key never saved, or one that was removed.
		return store().getString(key, null);
	}

	public void remove(String key) {
		store().edit().remove(key).apply();
	}

	/**
	 * The file is "galnofen.plugin." plus the plugin name, e.g. "galnofen.plugin.supersonic", so
	 * each plugin's keys stay apart; save and remove need attach to have run, since both the name
	 * and the context come from it.
	 */
	private SharedPreferences store() {
		return getGalnofenContext().getContext().getSharedPreferences(
				"galnofen.plugin." + metadata.getPluginName(), Context.MODE_PRIVATE);
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void onDestroy(Activity activity) {
	}
}
