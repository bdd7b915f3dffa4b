package galnofen.android.core.plugin;

/**
 * A loaded plugin's name (its key under "plugins" in the bundle configuration) and version.
 */
public class PluginMetadata {
	private final String pluginName;
	private final String version;

	public PluginMetadata(String pluginName, String version) {
		this.pluginName = pluginName;
		this.version = version;
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getVersion() {
		return version;
	}
}
