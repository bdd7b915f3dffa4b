package galnofen.android.core.plugin;

/**
 * A loaded plugin's name: its key under "plugins" in the bundle configuration.
 */
public class PluginMetadata {
	private final String pluginName;

	public PluginMetadata(String pluginName) {
		// Also names the plugin's preferences file: "galnofen.plugin." plus this name.
		this.pluginName = pluginName;
	}

	public String getPluginName() {
		return pluginName;
	}
}
