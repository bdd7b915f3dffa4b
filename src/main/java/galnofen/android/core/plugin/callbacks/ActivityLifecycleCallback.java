package galnofen.android.core.plugin.callbacks;

import android.app.Activity;
import android.content.Intent;

/**
 * For plugins that take activity results.
 */
public interface ActivityLifecycleCallback {
	/**
	 * The arguments are those of Activity.onActivityResult.
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
