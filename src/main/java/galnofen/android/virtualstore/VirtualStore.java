package galnofen.android.virtualstore;

import android.app.Activity;

import galnofen.android.util.annotations.AsurClass;

/**
 * The virtual store.
 */
@AsurClass
public class VirtualStore {
	/** Ends the store's connection to the app store's billing. */
	public static void logout(Activity activity) {
	}
}
