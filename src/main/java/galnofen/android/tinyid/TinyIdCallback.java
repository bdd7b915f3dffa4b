package galnofen.android.tinyid;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.tinyid.exception.TinyIdException;

/**
 * Told the tiny id created for this install, or found.
 */
public interface TinyIdCallback extends GalnofenCallback {
	void onTinyIdCreate(String tinyId, TinyIdException e);

	/**
	 * tinyId is the id that was looked up; e is null when it was found.
	 */
	void onTinyIdFind(String tinyId, TinyIdException e);
}
