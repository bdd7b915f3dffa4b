package galnofen.android;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import galnofen.android.core.ActivityLifecycleHandler;
import galnofen.android.core.GalnofenContext;
import galnofen.android.core.callback.CallbackCenter;
import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.core.configuration.Configuration;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.services.DeviceId;
import galnofen.android.optout.OptOut;
import galnofen.android.util.Logger;
import galnofen.android.util.annotations.AsurClass;

/**
 * The SDK's entry point. boot reads the bundle configuration, tracks the app's activities and loads
 * the plugins; the booted instance also serves the plugins as their services.
 */
@AsurClass
public class Galnofen {
	private static Logger log = new Logger(Galnofen.class);
	private static final CallbackCenter callbackCenter = new CallbackCenter();
	private static Galnofen instance;

	private final Configuration configuration;
	private final JSONObject bundleConfiguration;
	private final GalnofenContext galnofenContext;
	private final PluginManager pluginManager = new PluginManager();
	private final ActivityLifecycleHandler activityLifecycleHandler;
	private Constants.AppStatus appStatus = Constants.AppStatus.values()[0];
	private boolean ready;

	private Galnofen(Configuration configuration, Activity activity) {
		this.configuration = configuration;
		this.bundleConfiguration = parse(configuration.getBundleConfiguration());
		this.galnofenContext = new GalnofenContext(activity.getApplicationContext(), new DeviceId());
		this.activityLifecycleHandler = new ActivityLifecycleHandler(activity, pluginManager);
	}

	public static void boot(Configuration configuration, Activity activity) {
		if (instance != null) {
			log.i("Already booted");
			return;
		}
		instance = new Galnofen(configuration, activity);
		activity.getApplication().registerActivityLifecycleCallbacks(instance.activityLifecycleHandler);
		JSONObject plugins = instance.bundleConfiguration.optJSONObject("plugins");
		instance.pluginManager.load(instance, plugins != null ? plugins : new JSONObject());
		instance.ready = true;
		log.i("Booted");
	}

	private static JSONObject parse(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException | NullPointerException e) {
			log.e("Invalid bundle configuration: %s", e.getMessage());
			return new JSONObject();
		}
	}

	public static boolean isReady() {
		return instance != null && instance.ready;
	}

	public static Galnofen getInstance() {
		return instance;
	}

	/** Drops the booted instance; boot works again after. */
	public static void purgeInstance() {
		if (instance != null) {
			((android.app.Application) instance.galnofenContext.getContext())
					.unregisterActivityLifecycleCallbacks(instance.activityLifecycleHandler);
			instance.ready = false;
			instance = null;
		}
	}

	public boolean isOnline() {
		return galnofenContext.isOnline();
	}

	public static void addCallback(GalnofenCallback callback) {
		callbackCenter.addCallback(callback);
	}

	public static void removeCallback(GalnofenCallback callback) {
		callbackCenter.removeCallback(callback);
	}

	public static CallbackCenter getCallbackCenter() {
		return callbackCenter;
	}

	public ActivityLifecycleHandler getActivityLifecycleHandler() {
		return activityLifecycleHandler;
	}

	public GalnofenContext getGalnofenContext() {
		return galnofenContext;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public JSONObject getBundleConfiguration() {
		return bundleConfiguration;
	}

	public static Constants.AppStatus getAppStatus() {
		return instance.appStatus;
	}

	public static void setAppStatus(Constants.AppStatus appStatus) {
		instance.appStatus = appStatus;
	}

	public static JSONObject getCargo() {
		return instance.bundleConfiguration.optJSONObject("cargo");
	}

	public static OptOut getOptOut() {
		return null;
	}

	public static GeoIPLocation getGeoIPLocation() {
		return null;
	}

	public static DeviceId getDeviceId() {
		return instance.galnofenContext.getDeviceId();
	}

	public static void executeApi(String command, JSONObject params) {
	}
}
