package galnofen.android.appevent;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import galnofen.android.Galnofen;
import galnofen.android.util.annotations.AsurClass;

/**
 * Reports the app's events: AppEventCallback hears each one, and the server records it unless the
 * user opted out of usage tracking.
 */
@AsurClass
public class AppEvents {

	public static void report(String eventName, Activity activity) {
		// Sends an empty params object rather than null.
		report(eventName, new HashMap<String, String>(), activity);
	}

	public static void report(String eventName, Map<String, String> params, Activity activity) {
		// Callbacks hear the event before the opt-out check, so they get it even when the server
		// does not.
		Galnofen.getCallbackCenter().getCallback(AppEventCallback.class).onEvent(eventName, params, activity);
		if (!Galnofen.getOptOut().getUsageTracking()) {
			JSONObject event = new JSONObject();
			try {
				event.put("name", eventName);
				event.put("params", new JSONObject(params));
			} catch (JSONException e) {
				// A map that org.json cannot wrap is the caller's fault, so it surfaces as an
				// argument error.
				throw new IllegalArgumentException(e);
			}
			Galnofen.getInstance().getApiManager().execute("appEvent", event);
		}
	}
}
