package galnofen.android;

import org.json.JSONObject;

/**
 * An object that carries the app's own JSON cargo.
 */
public interface CargoSupport {
	/**
	 * The app's JSON cargo, as each implementation reads it.
	 */
	JSONObject getCargo();
}
