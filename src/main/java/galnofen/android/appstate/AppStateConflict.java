package galnofen.android.appstate;

import org.json.JSONObject;

import java.util.Date;

import galnofen.android.util.annotations.AsurClass;

/**
 * The server's copy of an app state, written by another device since this one last backed up or
 * restored: replace() backs ours up over it, restore() takes it.
 */
@AsurClass
public class AppStateConflict {
	private final String appStateName;
	private final JSONObject copy;

	public AppStateConflict(String appStateName, JSONObject copy) {
		this.appStateName = appStateName;
		this.copy = copy;
	}

	public JSONObject getData() {
		return copy.optJSONObject("data");
	}

	public boolean hasData() {
		// An empty data object counts as no data.
		return getData() != null && getData().length() > 0;
	}

	public String getDeviceName() {
		return copy.optString("deviceName", null);
	}

	public Date getLastModified() {
		// A missing lastModified gives the epoch, 0 ms.
		return new Date(copy.optLong("lastModified"));
	}

	public void replace() {
		// Backs up with replace set, so the server takes our saved copy over its own.
		AppState.backup(appStateName, true);
	}

	public void restore() {
		// Takes the copy already received; no new server call is made.
		AppState.take(appStateName, copy);
	}
}
