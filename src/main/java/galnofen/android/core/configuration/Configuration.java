package galnofen.android.core.configuration;

/**
 * What the app gives the SDK at boot: the bundle configuration (JSON text), extra API params
 * (JSON text) and the API key.
 */
public interface Configuration {
	/**
	 * JSON text; per the PluginManager doc, its "plugins" object names the plugins.
	 */
	String getBundleConfiguration();

	String getExtraApiParams();

	String getApiKey();
}
