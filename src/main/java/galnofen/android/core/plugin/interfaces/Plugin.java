package galnofen.android.core.plugin.interfaces;

/**
 * A plugin of the SDK; init runs once its envars are set, before onEnvarsLoad.
 */
public interface Plugin {
	/**
	 * PluginManager calls this once, right after attach and before onEnvarsLoad.
	 */
	void init();
}
