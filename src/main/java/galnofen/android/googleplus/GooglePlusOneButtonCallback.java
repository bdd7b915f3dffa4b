package galnofen.android.googleplus;

import android.content.Intent;

import com.google.android.gms.plus.PlusOneButton;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told when a +1 button is ready to be shown, and when it is clicked.
 */
public interface GooglePlusOneButtonCallback extends GalnofenCallback {
	/**
	 * Called after the button is already added to the activity.
	 */
	void onGooglePlusOneButtonLoad(PlusOneButton inButton);

	/**
	 * Called before the intent is started.
	 */
	void onGooglePlusOneButtonClick(Intent inIntent);
}
