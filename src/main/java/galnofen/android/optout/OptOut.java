/*
 * Stores three opt-out flags in the given preferences, each defaulting to false (not opted out),
 * and every getter reads the preferences afresh, so toJson reflects the stored state at call time.
 */
package galnofen.android.optout;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.util.annotations.AsurClass;

/**
 * The user's opt-out of usage, ad and location tracking: true means opted out. The flags are kept
 * across restarts and travel with every server call; a change fires OptOutChangeCallback.
 */
@AsurClass
public class OptOut {
	private static final String USAGE = "usageTracking";
	private static final String AD = "adTracking";
	private static final String LOCATION = "locationTracking";

	private final SharedPreferences preferences;

	public OptOut(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public boolean getUsageTracking() {
		return preferences.getBoolean(USAGE, false);
	}

	/**
	 * As in the other setters, enabled true records an opt-out.
	 */
	public void setUsageTracking(boolean enabled) {
		set(USAGE, enabled);
	}

	public boolean getAdTracking() {
		return preferences.getBoolean(AD, false);
	}

	public void setAdTracking(boolean enabled) {
		set(AD, enabled);
	}

	public boolean getLocationTracking() {
		return preferences.getBoolean(LOCATION, false);
	}

	public void setLocationTracking(boolean enabled) {
		set(LOCATION, enabled);
	}

	private void set(String key, boolean enabled) {
		// Writes and notifies only on a real change, so setting the same value twice fires the
		// callback once; apply updates the in-memory preferences at once, so the callback already
		// reads the new value.
		if (preferences.getBoolean(key, false) != enabled) {
			preferences.edit().putBoolean(key, enabled).apply();
			Galnofen.getCallbackCenter().getCallback(OptOutChangeCallback.class).onOptOutChange();
		}
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put(USAGE, getUsageTracking());
			json.put(AD, getAdTracking());
			json.put(LOCATION, getLocationTracking());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
