package galnofen.android.core.plugin.callbacks;

/**
 * For plugins that act on their envars: onEnvarsLoad after init. Nothing changes envars after load,
 * so nothing calls onEnvarsUpdate.
 */
public interface EnvarsLifecycleCallback {
	/**
	 * PluginManager calls this once per load, after init when there is one.
	 */
	void onEnvarsLoad();

	void onEnvarsUpdate();
}
