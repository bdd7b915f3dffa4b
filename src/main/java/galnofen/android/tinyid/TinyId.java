package galnofen.android.tinyid;

import org.json.JSONException;
import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.GalnofenException;
import galnofen.android.core.api.ApiManager;
import galnofen.android.tinyid.exception.TinyIdException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Short ids that the server gives installs, so users can tell them to each other.
 */
@AsurClass
public class TinyId {

	/** Asks the server for this install's tiny id; the same id each time. */
	public static void create() {
		Galnofen.getInstance().getApiManager().execute("createTinyId", new JSONObject(), new ApiManager.Listener() {
			@Override
			public void onResponse(JSONObject result, GalnofenException error) {
				// Either argument may be null: no result gives a null id and no error a null
				// exception. Only the server error's message is kept, not its type.
				callback().onTinyIdCreate(result != null ? result.optString("tinyId") : null,
						error != null ? new TinyIdException(error.getMessage()) : null);
			}
		});
	}

	/** Looks a tiny id up; an unknown one gives a TinyIdException. */
	public static void find(final String tinyId) {
		JSONObject params = new JSONObject();
		try {
			// The key is a literal, so this catch is not expected to run; it rethrows unchecked.
			params.put("tinyId", tinyId);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		Galnofen.getInstance().getApiManager().execute("findTinyId", params, new ApiManager.Listener() {
			@Override
			public void onResponse(JSONObject result, GalnofenException error) {
				// Reports the id that was asked for, not anything read from the result; success is
				// only the absence of an error.
				callback().onTinyIdFind(tinyId, error != null ? new TinyIdException(error.getMessage()) : null);
			}
		});
	}

	private static TinyIdCallback callback() {
		return Galnofen.getCallbackCenter().getCallback(TinyIdCallback.class);
	}
}
