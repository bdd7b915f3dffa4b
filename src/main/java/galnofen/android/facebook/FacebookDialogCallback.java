package galnofen.android.facebook;

import android.os.Bundle;

import org.json.JSONObject;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.facebook.exception.FacebookDialogException;

/**
 * Told a dialog's results, with the cargo it was shown with.
 */
public interface FacebookDialogCallback extends GalnofenCallback {
	/**
	 * inCargo is the object given to showDialog; inResults is null without a session.
	 */
	void onFacebookDialogRespond(Bundle inResults, JSONObject inCargo, FacebookDialogException inException);
}
