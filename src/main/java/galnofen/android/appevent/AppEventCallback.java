package galnofen.android.appevent;

import android.app.Activity;

import java.util.Map;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told of each app event reported.
 */
public interface AppEventCallback extends GalnofenCallback {
	/**
	 * Fired for every reported event, even when usage tracking is opted out.
	 */
	void onEvent(String eventName, Map<String, String> params, Activity activity);
}
