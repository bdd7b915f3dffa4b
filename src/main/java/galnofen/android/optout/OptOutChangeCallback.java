package galnofen.android.optout;

import galnofen.android.core.callback.GalnofenCallback;

/**
 * Told when an opt-out flag changes.
 */
public interface OptOutChangeCallback extends GalnofenCallback {
	/**
	 * Fires only on a real change, after the new value is kept.
	 */
	void onOptOutChange();
}
