/*
 * Keeps one static SDK instance, which boot creates from a Configuration and the game's activity
 * and purgeInstance drops. boot registers the instance's lifecycle handler and network receiver on
 * the application, loads plugins from the bundle configuration, marks it ready and runs launch.
 * launch fires the launch callback and sends a "launch" call whose answer sets the GeoIP location,
 * routes messages to the text and product handlers, and may announce a newer version. Callbacks
 * pass through one static CallbackCenter that outlives instances, while most static accessors
 * dereference instance and so need a prior boot.
 */
package galnofen.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import galnofen.android.app.AppLaunchCallback;
import galnofen.android.appversioncheck.AppVersionCallback;
import galnofen.android.appversioncheck.NewAppVersion;
import galnofen.android.core.ActivityLifecycleHandler;
import galnofen.android.core.GalnofenContext;
import galnofen.android.core.api.ApiManager;
import galnofen.android.core.callback.CallbackCenter;
import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.core.configuration.Configuration;
import galnofen.android.core.messages.MessageHandler;
import galnofen.android.core.messages.MessageHandlerRegistry;
import galnofen.android.core.messages.MessageRouter;
import galnofen.android.core.plugin.PluginManager;
import galnofen.android.core.services.DeviceId;
import galnofen.android.crashreport.CrashReporter;
import galnofen.android.message.MessageType;
import galnofen.android.message.TextMessage;
import galnofen.android.message.TextMessageCallback;
import galnofen.android.network.NetworkStatus;
import galnofen.android.optout.OptOut;
import galnofen.android.pushnotification.PushNotification;
import galnofen.android.util.Logger;
import galnofen.android.util.annotations.AsurClass;
import galnofen.android.virtualstore.ProductMessage;
import galnofen.android.virtualstore.ProductMessageCallback;

/**
 * The SDK's entry point. boot reads the bundle configuration, tracks the app's activities, loads
 * the plugins and tells the server of the launch; the booted instance also serves the plugins as
 * their services.
 */
@AsurClass
public class Galnofen {
	private static Logger log = new Logger(Galnofen.class);
	/**
	 * Being static, it keeps callbacks added before boot or across a purge.
	 */
	private static final CallbackCenter callbackCenter = new CallbackCenter();
	private static final Handler mainThread = new Handler(Looper.getMainLooper());
	private static Galnofen instance;

	private final Configuration configuration;
	private final JSONObject bundleConfiguration;
	private final SharedPreferences preferences;
	private final GalnofenContext galnofenContext;
	private final PluginManager pluginManager = new PluginManager();
	private final ActivityLifecycleHandler activityLifecycleHandler;
	private final ApiManager apiManager;
	private final OptOut optOut;
	private final MessageHandlerRegistry messageHandlerRegistry = new MessageHandlerRegistry();
	private final NetworkStatus.ChangeReceiver networkReceiver = new NetworkStatus.ChangeReceiver();
	private CrashReporter crashReporter;
	/**
	 * values()[0] is LIVE, so a new instance starts LIVE until setAppStatus changes it.
	 */
	private Constants.AppStatus appStatus = Constants.AppStatus.values()[0];
	private GeoIPLocation geoIPLocation;
	/**
	 * Becomes true only after plugins have loaded, so isReady is false while plugins set
	 * themselves up.
	 */
	private boolean ready;

	private Galnofen(Configuration configuration, Activity activity) {
		Context context = activity.getApplicationContext();
		this.configuration = configuration;
		// parse turns a null or malformed string into an empty object, so the optString and
		// optJSONObject reads that follow yield defaults rather than throwing.
		this.bundleConfiguration = parse(configuration.getBundleConfiguration());
		// One private file, "galnofen", holds the lastLaunch time and is shared with DeviceId,
		// OptOut and CrashReporter.
		this.preferences = context.getSharedPreferences("galnofen", Context.MODE_PRIVATE);
		this.galnofenContext = new GalnofenContext(context, new DeviceId(context, preferences));
		this.activityLifecycleHandler = new ActivityLifecycleHandler(activity, pluginManager);
		this.apiManager = new ApiManager(this, bundleConfiguration.optString("api"));
		this.optOut = new OptOut(preferences);
		// The callback is looked up each time a message arrives, so a callback added after boot
		// still receives messages.
		messageHandlerRegistry.register(MessageType.TEXT, new MessageHandler() {
			@Override
			public void handle(JSONObject json) {
				callbackCenter.getCallback(TextMessageCallback.class).onTextMessageReceive(new TextMessage(json));
			}
		});
		messageHandlerRegistry.register(MessageType.PRODUCT, new MessageHandler() {
			@Override
			public void handle(JSONObject json) {
				callbackCenter.getCallback(ProductMessageCallback.class).onProductMessageReceive(new ProductMessage(json));
			}
		});
	}

	public static void boot(Configuration configuration, Activity activity) {
		// A second boot keeps the first instance and its configuration; restarting requires
		// purgeInstance first.
		if (instance != null) {
			log.i("Already booted");
			return;
		}
		// instance is set before plugins load, so getInstance and the static accessors already
		// work inside plugin setup.
		instance = new Galnofen(configuration, activity);
		Context context = instance.galnofenContext.getContext();
		((Application) context).registerActivityLifecycleCallbacks(instance.activityLifecycleHandler);
		context.registerReceiver(instance.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		instance.crashReporter = new CrashReporter(instance.preferences);
		JSONObject plugins = instance.bundleConfiguration.optJSONObject("plugins");
		// A missing "plugins" object loads with an empty one instead.
		instance.pluginManager.load(instance, plugins != null ? plugins : new JSONObject());
		instance.ready = true;
		instance.launch();
		PushNotification.start(instance);
		log.i("Booted");
	}

	/** Fires the launch callback and tells the server of the launch. */
	private void launch() {
		long timestamp = System.currentTimeMillis();
		// 0 means no launch has been recorded, which also makes firstLaunch true. The new time is
		// stored before the callback, so a boot after a purge gets the earlier boot's timestamp as
		// previous and firstLaunch false.
		long previous = preferences.getLong("lastLaunch", 0);
		preferences.edit().putLong("lastLaunch", timestamp).apply();
		callbackCenter.getCallback(AppLaunchCallback.class).onAppLaunch(timestamp, previous, previous == 0);

		// This may be null when the package is not found; it is final so the listener below can
		// read it.
		final String versionName = getVersionName();
		JSONObject params = new JSONObject();
		try {
			params.put("installId", galnofenContext.getDeviceId().getInstallId());
			params.put("versionName", versionName);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		apiManager.execute("launch", params, new ApiManager.Listener() {
			@Override
			public void onResponse(JSONObject result, GalnofenException error) {
				// Errors are dropped, and so is a reply that arrives after a purge or a new boot,
				// because the instance then differs.
				if (error != null || instance != Galnofen.this) {
					return;
				}
				JSONObject location = result.optJSONObject("geoIPLocation");
				if (location != null) {
					geoIPLocation = new GeoIPLocation(location);
				}
				JSONArray messages = result.optJSONArray("messages");
				// The loop runs zero times when "messages" is absent.
				for (int i = 0; messages != null && i < messages.length(); i++) {
					MessageRouter.routeMessage(messages.optJSONObject(i), messageHandlerRegistry);
				}
				JSONObject newest = result.optJSONObject("newestVersion");
				// The version check is skipped without a version name, and
				// NewAppVersion.isNewerThan decides whether to announce.
				if (newest != null && versionName != null) {
					NewAppVersion version = new NewAppVersion(newest);
					if (version.isNewerThan(versionName)) {
						callbackCenter.getCallback(AppVersionCallback.class).onNewAppVersionAvailable(version);
					}
				}
			}
		});
	}

	private String getVersionName() {
		Context context = galnofenContext.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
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
			Context context = instance.galnofenContext.getContext();
			((Application) context).unregisterActivityLifecycleCallbacks(instance.activityLifecycleHandler);
			// Undoes the registrations boot made, so a later boot can register again without
			// leaving duplicates.
			context.unregisterReceiver(instance.networkReceiver);
			instance.crashReporter.stop();
			// ready is cleared on the old object as well, so code that still holds it sees it as
			// not ready.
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

	/** Runs the task on the main thread, where the SDK hands results to the app. */
	public static void runOnMainThread(Runnable task) {
		// The task is always queued, even when called on the main thread, so it runs after the
		// current task ends.
		mainThread.post(task);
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

	public ApiManager getApiManager() {
		return apiManager;
	}

	public MessageHandlerRegistry getMessageHandlerRegistry() {
		return messageHandlerRegistry;
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public JSONObject getBundleConfiguration() {
		return bundleConfiguration;
	}

	/** The SDK's own values kept across restarts. */
	public SharedPreferences getPreferences() {
		return preferences;
	}

	public static Constants.AppStatus getAppStatus() {
		// This and the other static accessors that read instance throw NullPointerException before
		// boot or after a purge.
		return instance.appStatus;
	}

	/** This instance's app status, which its server calls carry even after a purge. */
	public Constants.AppStatus getCurrentAppStatus() {
		return appStatus;
	}

	public static void setAppStatus(Constants.AppStatus appStatus) {
		instance.appStatus = appStatus;
	}

	public static JSONObject getCargo() {
		// Returns null when the bundle configuration has no "cargo" object.
		return instance.bundleConfiguration.optJSONObject("cargo");
	}

	public static OptOut getOptOut() {
		return instance.optOut;
	}

	/** Null until the server has answered the launch. */
	public static GeoIPLocation getGeoIPLocation() {
		return instance.geoIPLocation;
	}

	public static DeviceId getDeviceId() {
		return instance.galnofenContext.getDeviceId();
	}

	/** Sends a command with its params to the server. */
	public static void executeApi(String command, JSONObject params) {
		// Wraps the command and its params into one request, which is sent as an API "command"
		// call with no listener, so its reply is not handed back.
		JSONObject request = new JSONObject();
		try {
			request.put("command", command);
			request.put("params", params);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		instance.apiManager.execute("command", request);
	}
}
