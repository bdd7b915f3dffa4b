package galnofen.android.appversioncheck;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.util.annotations.AsurClass;

/**
 * A newer version of the app that the server knows: {"version", "critical", "storeUrl"}.
 */
@AsurClass
public class NewAppVersion {
	private final String version;
	private final boolean criticalUpdate;
	private final String storeUrl;

	public NewAppVersion(JSONObject json) {
		// A missing version reads as "", which isNewerThan treats as 0.
		version = json.optString("version");
		criticalUpdate = json.optBoolean("critical");
		storeUrl = json.optString("storeUrl");
	}

	public boolean isCriticalUpdate() {
		return criticalUpdate;
	}

	/** Opens the version's store address from the given activity, or the current one when null. */
	public void gotoAppStore(Activity activity) {
		// With no activity given, the one last created or resumed is used.
		if (activity == null) {
			activity = Galnofen.getInstance().getActivityLifecycleHandler().getCurrentActivity();
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
	}

	/** Whether this version is newer than the given one, comparing dotted numbers as numbers. */
	public boolean isNewerThan(String current) {
		// Example: "1.10" is newer than "1.9", since 10 minus 9 is positive.
		String[] newer = version.split("\\.");
		String[] older = current.split("\\.");
		// Missing parts count as 0, so "1.2" equals "1.2.0".
		for (int i = 0; i < Math.max(newer.length, older.length); i++) {
			int difference = part(newer, i) - part(older, i);
			if (difference != 0) {
				return difference > 0;
			}
		}
		// Equal versions are not newer.
		return false;
	}

	private static int part(String[] parts, int i) {
		// Only leading digits count: "3-beta" gives 3 and "rc1" gives 0; a digit run beyond int
		// range throws NumberFormatException.
		String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
		return digits.isEmpty() ? 0 : Integer.parseInt(digits);
	}
}
