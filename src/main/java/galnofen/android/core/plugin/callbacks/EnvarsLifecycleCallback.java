package galnofen.android.core.plugin.callbacks;

/**
 * For plugins that act on their envars: onEnvarsLoad after init, onEnvarsUpdate when they change.
 */
public interface EnvarsLifecycleCallback {
	void onEnvarsLoad();

	void onEnvarsUpdate();
}
