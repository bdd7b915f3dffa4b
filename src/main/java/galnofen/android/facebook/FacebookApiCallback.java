package galnofen.android.facebook;

import org.json.JSONObject;

import java.util.Map;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.facebook.exception.FacebookApiException;

/**
 * Told a graph call's answer, with the call's arguments.
 */
public interface FacebookApiCallback extends GalnofenCallback {
	/**
	 * inResponse is null when no call was made; inException is null on success.
	 */
	void onFacebookApiRespond(Map<String, Object> inArgs, JSONObject inResponse, FacebookApiException inException);
}
