/*
 * Keeps a weak reference to the activity most recently created or resumed. It forwards create,
 * resume, pause and destroy to each plugin that PluginManager lists. Start, stop and
 * save-instance-state are ignored.
 */
package galnofen.android.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.PluginManager;

/**
 * Tracks the app's activities through the application's lifecycle callbacks: the current activity,
 * and the plugins' onCreate, onResume, onPause and onDestroy.
 */
public class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
	private final PluginManager pluginManager;
	/**
	 * Weak, so a finished activity can still be garbage-collected; getCurrentActivity then returns
	 * null.
	 */
	private WeakReference<Activity> currentActivity = new WeakReference<Activity>(null);

	public ActivityLifecycleHandler(Activity activity, PluginManager pluginManager) {
		this.pluginManager = pluginManager;
		// The activity given here counts as current before any lifecycle callback arrives.
		currentActivity = new WeakReference<Activity>(activity);
	}

	public Activity getCurrentActivity() {
		return currentActivity.get();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		// Creation makes the new activity current before the plugins hear of it.
		currentActivity = new WeakReference<Activity>(activity);
		for (BasePlugin plugin : pluginManager.getPlugins()) {
			plugin.onCreate(activity, savedInstanceState);
		}
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Resume also makes the activity current, so going back to an earlier activity makes it
		// current again.
		currentActivity = new WeakReference<Activity>(activity);
		for (BasePlugin plugin : pluginManager.getPlugins()) {
			plugin.onResume(activity);
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Pause leaves the current activity as it is.
		for (BasePlugin plugin : pluginManager.getPlugins()) {
			plugin.onPause(activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		// Plugins are told of the destroy while the reference still points to the activity.
		for (BasePlugin plugin : pluginManager.getPlugins()) {
			plugin.onDestroy(activity);
		}
		// The reference is cleared only when the destroyed activity is the current one, so
		// destroying a background activity keeps the current one.
		if (currentActivity.get() == activity) {
			currentActivity.clear();
		}
	}
}
