/*
 * Turns each key under the plugins configuration into a plugin instance by reflection and keeps
 * the loaded ones in the order load meets them. For each name it builds a class name, and skips
 * the plugin with a log line when the class is missing, needs a newer OS, or cannot be built.
 * Otherwise it attaches the SDK, metadata and envars, then calls init and onEnvarsLoad. Callers
 * then read the plugins, whole or filtered by type.
 */
package galnofen.android.core.plugin;

import android.os.Build;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import galnofen.android.Galnofen;
import galnofen.android.core.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.core.plugin.interfaces.Plugin;
import galnofen.android.util.Logger;

/**
 * Loads the plugins named under "plugins" in the bundle configuration: "supersonic" is the class
 * galnofen.android.plugins.SupersonicPlugin, and the object under the name is its envars.
 */
public class PluginManager {
	private static final String PLUGIN_PACKAGE = "galnofen.android.plugins.";
	private static Logger log = new Logger(PluginManager.class);

	private final List<BasePlugin> plugins = new ArrayList<BasePlugin>();

	public void load(Galnofen galnofen, JSONObject pluginsConfiguration) {
		Iterator<String> names = pluginsConfiguration.keys();
		while (names.hasNext()) {
			String name = names.next();
			// Upper-cases only the first letter: "supersonic" becomes
			// galnofen.android.plugins.SupersonicPlugin, and the rest of the name is kept as
			// written.
			String className = PLUGIN_PACKAGE + Character.toUpperCase(name.charAt(0))
					+ name.substring(1) + "Plugin";
			Class<?> pluginClass;
			try {
				pluginClass = Class.forName(className);
			} catch (ClassNotFoundException e) {
				log.e("Plugin %s skipped: no class %s", name, className);
				continue;
			}
			galnofen.android.core.plugin.anotations.Plugin annotation = pluginClass
					.getAnnotation(galnofen.android.core.plugin.anotations.Plugin.class);
			// A class without the annotation loads on any OS version; one with minimumOSVersion 21
			// is skipped on an SDK 19 device.
			if (annotation != null && annotation.minimumOSVersion() > Build.VERSION.SDK_INT) {
				log.i("Plugin %s skipped: needs OS version %d", name, annotation.minimumOSVersion());
				continue;
			}
			BasePlugin plugin;
			try {
				// Needs a public no-argument constructor; a class that lacks one, throws in it, or
				// does not extend BasePlugin fails here and is logged and skipped.
				plugin = (BasePlugin) pluginClass.getConstructor().newInstance();
			} catch (Exception e) {
				log.e("Plugin %s skipped: %s", name, e);
				continue;
			}
			// A name whose value is not a JSON object gets empty envars, so isEnabled reads true.
			JSONObject envars = pluginsConfiguration.optJSONObject(name);
			plugin.attach(galnofen, new PluginMetadata(name),
					envars != null ? envars : new JSONObject());
			// The plugin is attached and listed before init runs, so init can already use its
			// envars, store and services.
			plugins.add(plugin);
			if (plugin instanceof Plugin) {
				((Plugin) plugin).init();
			}
			if (plugin instanceof EnvarsLifecycleCallback) {
				((EnvarsLifecycleCallback) plugin).onEnvarsLoad();
			}
			log.i("Plugin %s loaded", name);
		}
	}

	public List<BasePlugin> getPlugins() {
		// Returns the manager's own list, not a copy.
		return plugins;
	}

	/** The loaded plugins of the given type, in the order of the configuration. */
	public <T> List<T> getPlugins(Class<T> type) {
		List<T> result = new ArrayList<T>();
		for (BasePlugin plugin : plugins) {
			if (type.isInstance(plugin)) {
				result.add(type.cast(plugin));
			}
		}
		return result;
	}
}
