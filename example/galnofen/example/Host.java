/*
 * Drives the SDK from a JVM test in place of the game's native code. Robolectric shadows answer
 * BridgeBundleConfig's natives from static fields filled in setUpHost, and they replace the
 * callback proxies' native_ methods with calls to callback, which formats and prints one line. A
 * script line goes through run, which hands it to call; call finds a static bridge method through
 * bridgeClass and prints its result. print scans each printed line for object handles that feed
 * later @Name substitutions, and it may fire an "on" handler. settle then drains the main looper
 * and waits for the SDK's worker threads, so a line's output is complete before the next line
 * runs. All state is static, so setUpHost must reset it before start, and tearDownHost must undo
 * what boot did.
 */
package galnofen.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.provider.Settings;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import galnofen.android.core.api.ApiManager;
import galnofen.bridge.GalnofenBridge;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.BridgeBundleConfig;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridge.app.AppLaunchCallbackProxy;
import galnofen.bridge.app.UnauthorizedAccessCallbackProxy;
import galnofen.bridge.appevent.AppEventCallbackProxy;
import galnofen.bridge.appversioncheck.AppVersionCallbackProxy;
import galnofen.bridge.crashreport.CrashReportCallbackProxy;
import galnofen.bridge.network.NetworkStatusChangeCallbackProxy;
import galnofen.bridge.optout.OptOutChangeCallbackProxy;
import galnofen.bridge.message.TextMessageCallbackProxy;
import galnofen.bridge.message.UntypedMessageCallbackProxy;
import galnofen.bridge.pushnotification.PushMessageCallbackProxy;
import galnofen.bridge.pushnotification.google.GooglePushNotificationCallbackProxy;
import galnofen.bridge.virtualstore.ProductMessageCallbackProxy;
import galnofen.bridge.virtualstore.PurchaseStatusCallbackProxy;
import galnofen.bridge.virtualstore.SubscriptionStatusCallbackProxy;
import galnofen.bridge.virtualstore.VirtualStoreCallbackProxy;
import galnofen.bridge.takeover.TakeoverCallbackProxy;
import galnofen.bridge.sinaweibo.SinaWeiboSessionCallbackProxy;
import galnofen.bridge.membership.MembershipCallbackProxy;
import galnofen.bridge.tinyid.TinyIdCallbackProxy;
import galnofen.bridge.appstate.AppStateCallbackProxy;
import galnofen.bridge.facebook.FacebookApiCallbackProxy;
import galnofen.bridge.facebook.FacebookDialogCallbackProxy;
import galnofen.bridge.facebook.FacebookSessionCallbackProxy;
import galnofen.bridge.googleplus.GooglePlusOneButtonCallbackProxy;
import galnofen.bridge.googleplus.GooglePlusSessionCallbackProxy;
import galnofen.bridge.bannerad.BannerAdCallbackProxy;
import galnofen.server.StandInServer;

import com.android.vending.billing.BillingService;

import org.json.JSONObject;

/**
 * Plays the game's native side: answers BridgeBundleConfig's natives with the bundle configuration
 * in example/, prints every callback a proxy hands to native code, boots the SDK through the bridge
 * and runs script lines of bridge calls. HostExample runs a whole script; tests reuse it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {
		Host.ShadowBridgeBundleConfig.class,
		Host.ShadowAppLaunchCallbackProxy.class,
		Host.ShadowUnauthorizedAccessCallbackProxy.class,
		Host.ShadowCrashReportCallbackProxy.class,
		Host.ShadowNetworkStatusChangeCallbackProxy.class,
		Host.ShadowOptOutChangeCallbackProxy.class,
		Host.ShadowAppEventCallbackProxy.class,
		Host.ShadowAppVersionCallbackProxy.class,
		Host.ShadowTextMessageCallbackProxy.class,
		Host.ShadowUntypedMessageCallbackProxy.class,
		Host.ShadowPushMessageCallbackProxy.class,
		Host.ShadowGooglePushNotificationCallbackProxy.class,
		Host.ShadowVirtualStoreCallbackProxy.class,
		Host.ShadowPurchaseStatusCallbackProxy.class,
		Host.ShadowSubscriptionStatusCallbackProxy.class,
		Host.ShadowProductMessageCallbackProxy.class,
		Host.ShadowTakeoverCallbackProxy.class,
		Host.ShadowSinaWeiboSessionCallbackProxy.class,
		Host.ShadowMembershipCallbackProxy.class,
		Host.ShadowTinyIdCallbackProxy.class,
		Host.ShadowAppStateCallbackProxy.class,
		Host.ShadowFacebookSessionCallbackProxy.class,
		Host.ShadowFacebookApiCallbackProxy.class,
		Host.ShadowFacebookDialogCallbackProxy.class,
		Host.ShadowGooglePlusSessionCallbackProxy.class,
		Host.ShadowGooglePlusOneButtonCallbackProxy.class,
		Host.ShadowBannerAdCallbackProxy.class,
})
public abstract class Host {
	// Matches a handle of the form "id": N, "class": "pkg.Name", with only a comma and whitespace
	// between the two keys. Group 1 is the id, which may be negative, and group 2 is the class
	// name, which may contain dots and $. For example, "id": 7, "class":
	// "galnofen.android.Attachment" gives 7 and galnofen.android.Attachment.
	private static final Pattern HANDLE = Pattern.compile("\"id\":\\s*(-?\\d+),\\s*\"class\":\\s*\"([\\w.$]+)\"");

	/** Every line printed since the host started: callbacks and return values. */
	public static final List<String> output = new ArrayList<String>();
	/** The bundle configuration, API key and extra API params the host answers with. */
	public static String bundleConfiguration;
	public static String apiKey;
	public static String extraApiParams;
	// start copies this into the package info, so a test that wants another version must set it
	// after setUpHost and before start.
	public static String appVersionName;

	// Maps a simple class name to the id of the latest printed object of that class. A later line
	// overwrites the entry, so @Attachment always means the most recent Attachment seen.
	private static final Map<String, String> ids = new HashMap<String, String>();
	// Maps a callback name (the text before "(") to the script line that print runs when that
	// callback is printed. A second "on" line for the same name replaces the first.
	private static final Map<String, String> handlers = new HashMap<String, String>();

	// A sentinel for void methods, so that a method which really returns null still prints "=
	// null".
	private static final Object VOID = new Object();
	// The index into ShadowLog.getLogs() of the next entry to look at. It advances over every
	// entry, whether or not that entry was printed.
	private static int logsPrinted;
	// Holds the proxy class names retained in start, so that tearDownHost releases exactly those.
	private static final List<String> retained = new ArrayList<String>();

	/** The stand-in server, started on a free loopback port for each run. */
	protected static StandInServer server;
	// Stays null until start runs, and tearDownHost uses it to tell whether Bridge.onCreate
	// happened.
	protected Activity activity;

	@Before
	public void setUpHost() throws Exception {
		// These fields are static and survive between tests in one JVM, so each run starts from
		// empty output, ids and handlers.
		output.clear();
		logsPrinted = 0;
		ids.clear();
		handlers.clear();
		// Each test gets a new server, which tearDownHost stops.
		server = new StandInServer("example/server.json");
		// The server must exist first, because its URL replaces each ${server} placeholder in the
		// bundle configuration.
		bundleConfiguration = read("example/bundle.json").replace("${server}", server.getUrl());
		apiKey = "example-api-key";
		extraApiParams = "{}";
		BillingService.setListing(new JSONObject(read("example/appstore.json")));
		appVersionName = "1.9";
		// A server call's thread ends with it, so that settle() can see every call in flight: a task
		// handed to an idle pooled thread would look idle until that thread is scheduled.
		Field executor = ApiManager.class.getDeclaredField("executor");
		// getDeclaredField finds the field whatever its access, and setAccessible lets get read
		// it; get(null) works only because the field is static.
		executor.setAccessible(true);
		((ThreadPoolExecutor) executor.get(null)).setKeepAliveTime(0, TimeUnit.SECONDS);
	}

	/** Ends the run as the game ends: the activity destroyed, the SDK purged, the proxies released. */
	@After
	public void tearDownHost() {
		// Bridge.onCreate ran only if start ran, so onDestroy is skipped otherwise.
		if (activity != null) {
			Bridge.onDestroy();
		}
		// Galnofen.boot returns early while an instance exists, so without this purge the next
		// test would reuse this test's SDK.
		GalnofenBridge.purgeInstance___void();
		for (String proxy : retained) {
			// This balances the retainCallback that start made for each name.
			CallbackManager.releaseCallback(proxy);
		}
		retained.clear();
		server.stop();
		// Turns off BillingService's paying flag, which a test may have turned on, so that the
		// flag does not carry into the next test.
		BillingService.setPaying(false);
	}

	/** Builds an Activity, hands it to the bridge, retains every callback proxy and boots. */
	protected void start() throws IOException {
		// setup() takes the activity through its lifecycle to resumed before the SDK sees it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Gives ANDROID_ID a fixed value, so any reading of it is the same in every run.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// The game's version; Robolectric's package has none without a built APK.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.versionName = appVersionName;
		// The bridge gets the activity here, because the boot call below passes none.
		Bridge.onCreate(activity);
		// callbackProxies returns the names sorted, so proxies are retained, and later released,
		// in a fixed order.
		for (String proxy : callbackProxies()) {
			CallbackManager.retainCallback(proxy);
			retained.add(proxy);
		}
		// The bridge takes its argument as JSON with the Configuration under value0; here it is an
		// empty object.
		GalnofenBridge.boot___void_Configuration("{\"value0\":{}}");
		// Lets the launch callback and the launch server call finish before the first script line
		// runs.
		settle();
	}

	// Lists the binary names of the compiled classes under target/classes/galnofen/bridge whose
	// files end in CallbackProxy.class. For example, .../bridge/app/AppLaunchCallbackProxy.class
	// becomes galnofen.bridge.app.AppLaunchCallbackProxy. The path is relative to the working
	// directory, and Files.walk throws if the directory is missing.
	private static List<String> callbackProxies() throws IOException {
		Path classes = Paths.get("target/classes");
		try (Stream<Path> files = Files.walk(classes.resolve("galnofen/bridge"))) {
			// The stream holds open directory handles, and try-with-resources closes it after
			// collect.
			return files.map(file -> classes.relativize(file).toString())
					.filter(name -> name.endsWith("CallbackProxy.class"))
					.map(name -> name.substring(0, name.length() - ".class".length()).replace(File.separatorChar, '.'))
					.sorted().collect(Collectors.toList());
		}
	}

	/** Runs each line of a script file. */
	protected void runScript(String file) throws Exception {
		// Reads the whole file as UTF-8 first. An exception from any line stops the script at that
		// line.
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			run(line);
		}
	}

	/**
	 * Runs one script line: "Class.method arg | arg", "on native_onX Class.method args" or a
	 * comment; then lets the SDK's work settle. Returns the lines printed meanwhile.
	 */
	protected List<String> run(String line) throws Exception {
		// Marks where this line's output begins, so the result also holds the callbacks and
		// handler results printed during settle.
		int start = output.size();
		// A line starting with "#" is all comment (cut at 0). Otherwise the comment starts at "
		// #", so a "#" with no space before it stays in an argument. When indexOf finds nothing it
		// returns -1 and the line is kept whole: "Foo.bar 1 # note" becomes "Foo.bar 1".
		int comment = line.startsWith("#") ? 0 : line.indexOf(" #");
		line = (comment >= 0 ? line.substring(0, comment) : line).trim();
		if (line.startsWith("on ")) {
			// Splits into the callback name and the line to run. "on native_onAppLaunch" with
			// nothing after it throws ArrayIndexOutOfBoundsException.
			String[] parts = line.substring(3).trim().split("\\s+", 2);
			handlers.put(parts[0], parts[1]);
		} else if (!line.isEmpty()) {
			// The echo goes only to stdout, not to output, so the returned lines hold just results
			// and callbacks.
			System.out.println("> " + line);
			try {
				// Only an exception thrown by the invoked method is printed as "! cause".
				// Exceptions from parsing, lookup or argument conversion propagate and stop the
				// run.
				Object result = call(line);
				if (result != VOID) {
					print("= " + compact(result));
				}
			} catch (InvocationTargetException e) {
				print("! " + e.getCause());
			}
			// Runs even after a "!" line, because the failed call may already have started
			// background work.
			settle();
		}
		// Copies the lines, because subList is a view of output, which keeps growing and is
		// cleared by the next setUpHost.
		return new ArrayList<String>(output.subList(start, output.size()));
	}

	// Resolves "Class.method arg | arg" after substituting any @Name. The class is everything
	// before the last dot, so "app.AppBridge.launch a|b" calls method launch of class
	// app.AppBridge with "a" and "b".
	private static Object call(String line) throws Exception {
		line = substitute(line);
		String[] parts = line.split("\\s+", 2);
		int dot = parts[0].lastIndexOf('.');
		Class<?> type = bridgeClass(parts[0].substring(0, dot));
		String name = parts[0].substring(dot + 1);
		// The limit of -1 keeps trailing empty arguments, so "x|" gives two arguments, the second
		// one "". An argument therefore cannot itself contain "|".
		String[] args = parts.length > 1 ? parts[1].split("\\|", -1) : new String[0];
		for (Method method : type.getMethods()) {
			// The first public method with the right name and argument count wins. getMethods has
			// no set order, so overloads that differ only in parameter types are picked
			// unpredictably.
			if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
				Class<?>[] types = method.getParameterTypes();
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					values[i] = convert(args[i].trim(), types[i]);
				}
				// The receiver is null, so the target must be static; invoking an instance method
				// this way throws NullPointerException.
				Object result = method.invoke(null, values);
				return method.getReturnType() == void.class ? VOID : result;
			}
		}
		throw new NoSuchMethodException(line);
	}

	/** A class under galnofen.bridge or galnofen.bridgehelper, by its name there or its simple name. */
	private static Class<?> bridgeClass(String name) throws Exception {
		// A qualified name such as "app.AppBridge" is tried under each package in turn.
		for (String prefix : new String[] { "galnofen.bridge.", "galnofen.bridgehelper." }) {
			try {
				return Class.forName(prefix + name);
			} catch (ClassNotFoundException e) {
				// try the next
			}
		}
		// As a fallback, searches target/classes/galnofen for a file named Name.class and uses the
		// first one in walk order. A name that contains dots never matches a file name here.
		Path classes = Paths.get("target/classes");
		try (Stream<Path> files = Files.walk(classes.resolve("galnofen"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				if (file.getFileName().toString().equals(name + ".class")) {
					String className = classes.relativize(file).toString();
					// Drops the 6 characters of ".class" and turns the path separators into dots.
					return Class.forName(className.substring(0, className.length() - 6).replace(File.separatorChar, '.'));
				}
			}
		}
		throw new ClassNotFoundException(name);
	}

	private static Object convert(String arg, Class<?> type) {
		// A malformed number throws NumberFormatException. parseBoolean yields false for anything
		// other than a case-insensitive "true".
		if (type == int.class) return Integer.parseInt(arg);
		if (type == long.class) return Long.parseLong(arg);
		if (type == boolean.class) return Boolean.parseBoolean(arg);
		if (type == double.class) return Double.parseDouble(arg);
		// Every other parameter type gets the raw String, or null for the word null, so a
		// parameter such as Integer or float makes invoke throw IllegalArgumentException.
		return arg.equals("null") ? null : arg;
	}

	/** Replaces each @Name with the id of the latest object of simple class Name. */
	private static String substitute(String line) {
		// Any "@" followed by word characters is replaced, including one inside a JSON string
		// argument.
		Matcher matcher = Pattern.compile("@(\\w+)").matcher(line);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String id = ids.get(matcher.group(1));
			if (id == null) {
				throw new IllegalStateException("No object of class " + matcher.group(1) + " seen yet");
			}
			// The replacement ids are digit strings, so appendReplacement finds no $ or \ in them
			// to interpret.
			matcher.appendReplacement(result, id);
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/** Prints a line, notes the objects it names and runs the host's answer to a callback. */
	public static void print(String line) {
		System.out.println(line);
		// The line is stored before handlers run, so a handler's own output appears after the line
		// that triggered it.
		output.add(line);
		Matcher matcher = HANDLE.matcher(line);
		while (matcher.find()) {
			String className = matcher.group(2);
			// The key is the simple name after the last dot; a name with $ keeps its outer-class
			// prefix.
			ids.put(className.substring(className.lastIndexOf('.') + 1), matcher.group(1));
		}
		// A line without "(", such as "= 5", is its own key, so handlers effectively key on
		// callback names.
		String handler = handlers.get(line.split("\\(", 2)[0]);
		if (handler != null) {
			try {
				// The handler runs at once, on whichever thread printed the callback. Any
				// exception, including one thrown by the invoked method, is rethrown as
				// IllegalStateException rather than printed as "!". A handler that causes its own
				// callback again recurses.
				Object result = call(handler);
				if (result != VOID) {
					print("= " + compact(result));
				}
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Restarts the SDK as the game does: purge, then boot again. */
	protected void restart() throws Exception {
		// Goes through run, so both steps print their results and settle, exactly like script
		// lines.
		run("GalnofenBridge.purgeInstance___void");
		run("GalnofenBridge.boot___void_Configuration {\"value0\":{}}");
	}

	/** The callbacks' names (and "= ..." results) of printed lines, in order. */
	protected static List<String> names(List<String> lines) {
		List<String> names = new ArrayList<String>();
		for (String line : lines) {
			// Keeps the text before the first "(", and keeps lines without one whole.
			names.add(line.split("\\(", 2)[0]);
		}
		return names;
	}

	/** The objects whose handles a printed line names, in order. */
	protected static List<Object> objects(String line) {
		List<Object> found = new ArrayList<Object>();
		Matcher matcher = HANDLE.matcher(line);
		while (matcher.find()) {
			// The id is parsed as an int, so an id beyond int range throws NumberFormatException.
			found.add(ObjectManager.getInstance().getObject(Integer.parseInt(matcher.group(1))));
		}
		return found;
	}

	/** Prints a callback that reached native code, with its arguments. */
	public static void callback(String name, Object... args) {
		// For example, callback("native_onAppLaunch", 5L, 0L, true) prints "native_onAppLaunch(5,
		// 0, true)"; null arguments print as "null".
		StringBuilder line = new StringBuilder(name).append('(');
		for (int i = 0; i < args.length; i++) {
			line.append(i > 0 ? ", " : "").append(compact(args[i]));
		}
		print(line.append(')').toString());
	}

	private static String compact(Object value) {
		// Collapses each newline and the whitespace after it into one space, so "a\n  b" becomes
		// "a b" and indented JSON fits on one printed line.
		return String.valueOf(value).replaceAll("\\n\\s*", " ");
	}

	/** Prints the SDK's and the bridge's log lines (debug and above) written since the last call. */
	private static void printLogs() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsPrinted < logs.size(); logsPrinted++) {
			ShadowLog.LogItem item = logs.get(logsPrinted);
			// Log lines go to stdout only, never to output, so they never appear in run's result
			// or trigger handlers.
			if (item.tag.startsWith("GALNOFEN") && item.type >= Log.DEBUG) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
		}
	}

	/**
	 * Runs the main looper until the SDK's background work and the callbacks it posts are done: no
	 * server call or push registration thread is alive (each server call has a thread of its own,
	 * see setUpHost) and the main looper has nothing left to run.
	 */
	public static void settle() {
		// Prints logs written so far even when nothing is left to wait for.
		printLogs();
		// The threads are checked before the looper. A worker that posts a callback and then ends
		// has already posted by the time it looks gone, so the looper check still sees that
		// callback. The loop gives up with an exception after 60000 ms.
		for (long deadline = System.currentTimeMillis() + 60000; backgroundBusy()
				|| !shadowOf(Looper.getMainLooper()).isIdle();) {
			// Runs every main-looper task that is due now, including callbacks posted by worker
			// threads.
			shadowOf(Looper.getMainLooper()).idle();
			printLogs();
			if (System.currentTimeMillis() > deadline) {
				throw new IllegalStateException("The SDK's background work did not end within a minute");
			}
			try {
				// Yields briefly so the worker threads can progress between checks.
				Thread.sleep(1);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static boolean backgroundBusy() {
		// getAllStackTraces lists only live threads, so a finished server call no longer counts.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().equals("galnofen-api") || thread.getName().equals("galnofen-push")) {
				return true;
			}
		}
		return false;
	}

	protected static String read(String file) throws IOException {
		// Reads the whole file as UTF-8, relative to the working directory.
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	// The static fields are read on each native call, so a value changed in a test shows at the
	// bridge's next read.
	@Implements(BridgeBundleConfig.class)
	public static class ShadowBridgeBundleConfig {
		@Implementation
		protected String nativeGetBundleConfiguration() {
			return bundleConfiguration;
		}

		@Implementation
		protected String nativeGetExtraApiParams() {
			return extraApiParams;
		}

		@Implementation
		protected String nativeGetApiKey() {
			return apiKey;
		}
	}

	// Each shadow below prints the callback under its method's name, with the arguments in
	// parameter order; an "on" line and names() both key on that name.
	@Implements(AppLaunchCallbackProxy.class)
	public static class ShadowAppLaunchCallbackProxy {
		@Implementation
		protected void native_onAppLaunch(long timestamp, long previous, boolean firstLaunch) {
			callback("native_onAppLaunch", timestamp, previous, firstLaunch);
		}
	}

	@Implements(UnauthorizedAccessCallbackProxy.class)
	public static class ShadowUnauthorizedAccessCallbackProxy {
		@Implementation
		protected void native_onAccessDeny() {
			callback("native_onAccessDeny");
		}
	}

	@Implements(CrashReportCallbackProxy.class)
	public static class ShadowCrashReportCallbackProxy {
		@Implementation
		protected void native_onPreviousSessionCrash() {
			callback("native_onPreviousSessionCrash");
		}
	}

	@Implements(NetworkStatusChangeCallbackProxy.class)
	public static class ShadowNetworkStatusChangeCallbackProxy {
		@Implementation
		protected void native_onNetworkStatusChange(String status) {
			callback("native_onNetworkStatusChange", status);
		}
	}

	@Implements(OptOutChangeCallbackProxy.class)
	public static class ShadowOptOutChangeCallbackProxy {
		@Implementation
		protected void native_onOptOutChange() {
			callback("native_onOptOutChange");
		}
	}

	@Implements(AppEventCallbackProxy.class)
	public static class ShadowAppEventCallbackProxy {
		@Implementation
		protected void native_onEvent(String eventName, String params) {
			callback("native_onEvent", eventName, params);
		}
	}

	@Implements(AppVersionCallbackProxy.class)
	public static class ShadowAppVersionCallbackProxy {
		@Implementation
		protected void native_onNewAppVersionAvailable(String versionJson) {
			callback("native_onNewAppVersionAvailable", versionJson);
		}
	}

	@Implements(TextMessageCallbackProxy.class)
	public static class ShadowTextMessageCallbackProxy {
		@Implementation
		protected void native_onTextMessageReceive(String textMessage) {
			callback("native_onTextMessageReceive", textMessage);
		}
	}

	@Implements(UntypedMessageCallbackProxy.class)
	public static class ShadowUntypedMessageCallbackProxy {
		@Implementation
		protected void native_onUntypedMessageReceive(String message) {
			callback("native_onUntypedMessageReceive", message);
		}
	}

	@Implements(PushMessageCallbackProxy.class)
	public static class ShadowPushMessageCallbackProxy {
		@Implementation
		protected void native_onPushMessageReceive(String pushMessage) {
			callback("native_onPushMessageReceive", pushMessage);
		}
	}

	@Implements(GooglePushNotificationCallbackProxy.class)
	public static class ShadowGooglePushNotificationCallbackProxy {
		@Implementation
		protected void native_onGooglePushRegister(String regId, String error) {
			callback("native_onGooglePushRegister", regId, error);
		}

		@Implementation
		protected void native_onGooglePushUnregister(String regId, String error) {
			callback("native_onGooglePushUnregister", regId, error);
		}
	}

	// A query's result and its error come as two strings, and each prints as "null" when the SDK
	// passes null.
	@Implements(VirtualStoreCallbackProxy.class)
	public static class ShadowVirtualStoreCallbackProxy {
		@Implementation
		protected void native_onProductPackagesQuery(String productPackages, String exception) {
			callback("native_onProductPackagesQuery", productPackages, exception);
		}

		@Implementation
		protected void native_onProductsQuery(String products, String exception) {
			callback("native_onProductsQuery", products, exception);
		}
	}

	@Implements(PurchaseStatusCallbackProxy.class)
	public static class ShadowPurchaseStatusCallbackProxy {
		@Implementation
		protected void native_onProductPackagePurchase(String productPackages, String exception) {
			callback("native_onProductPackagePurchase", productPackages, exception);
		}

		@Implementation
		protected void native_onProductPackageDeferred(String productPackages, String exception) {
			callback("native_onProductPackageDeferred", productPackages, exception);
		}

		@Implementation
		protected void native_onProductPackagesRestore(String productPackages, String exception) {
			callback("native_onProductPackagesRestore", productPackages, exception);
		}
	}

	@Implements(SubscriptionStatusCallbackProxy.class)
	public static class ShadowSubscriptionStatusCallbackProxy {
		@Implementation
		protected void native_onSubscriptionsCheck(String productPackages, String exception) {
			callback("native_onSubscriptionsCheck", productPackages, exception);
		}
	}

	@Implements(ProductMessageCallbackProxy.class)
	public static class ShadowProductMessageCallbackProxy {
		@Implementation
		protected void native_onProductMessageReceive(String message) {
			callback("native_onProductMessageReceive", message);
		}
	}

	// The takeover's callbacks print in the order the SDK fires them, and names() of a run's lines
	// yields that sequence for comparison.
	@Implements(TakeoverCallbackProxy.class)
	public static class ShadowTakeoverCallbackProxy {
		@Implementation
		protected void native_onTakeoverRequestStart(String event) {
			callback("native_onTakeoverRequestStart", event);
		}

		@Implementation
		protected void native_onTakeoverLoad(String event, String response) {
			callback("native_onTakeoverLoad", event, response);
		}

		@Implementation
		protected void native_onTakeoverDismiss(String event) {
			callback("native_onTakeoverDismiss", event);
		}

		@Implementation
		protected void native_onTakeoverFail(String event, String exception) {
			callback("native_onTakeoverFail", event, exception);
		}

		@Implementation
		protected void native_onTakeoverRequestEnd(String event) {
			callback("native_onTakeoverRequestEnd", event);
		}
	}

	@Implements(SinaWeiboSessionCallbackProxy.class)
	public static class ShadowSinaWeiboSessionCallbackProxy {
		@Implementation
		protected void native_onSinaWeiboLogin(String error) {
			callback("native_onSinaWeiboLogin", error);
		}

		@Implementation
		protected void native_onSinaWeiboLogout(String error) {
			callback("native_onSinaWeiboLogout", error);
		}
	}

	// The member callbacks that carry four arguments print them in the order member, identities,
	// response, exception.
	@Implements(MembershipCallbackProxy.class)
	public static class ShadowMembershipCallbackProxy {
		@Implementation
		protected void native_onMemberCreate(String member, String identities, String response, String exception) {
			callback("native_onMemberCreate", member, identities, response, exception);
		}

		@Implementation
		protected void native_onMemberFind(String member, String identities, String response, String exception) {
			callback("native_onMemberFind", member, identities, response, exception);
		}

		@Implementation
		protected void native_onMemberLink(String member, String identities, String response, String exception) {
			callback("native_onMemberLink", member, identities, response, exception);
		}

		@Implementation
		protected void native_onMemberUnlink(String member, String identities, String response, String exception) {
			callback("native_onMemberUnlink", member, identities, response, exception);
		}

		@Implementation
		protected void native_onMemberExpire(String member) {
			callback("native_onMemberExpire", member);
		}

		@Implementation
		protected void native_onProfileFind(String profile, String response, String exception) {
			callback("native_onProfileFind", profile, response, exception);
		}

		@Implementation
		protected void native_onProfileUpdate(String profile, String response, String exception) {
			callback("native_onProfileUpdate", profile, response, exception);
		}
	}

	@Implements(TinyIdCallbackProxy.class)
	public static class ShadowTinyIdCallbackProxy {
		@Implementation
		protected void native_onTinyIdCreate(String tinyId, String exception) {
			callback("native_onTinyIdCreate", tinyId, exception);
		}

		@Implementation
		protected void native_onTinyIdFind(String tinyId, String exception) {
			callback("native_onTinyIdFind", tinyId, exception);
		}
	}

	@Implements(AppStateCallbackProxy.class)
	public static class ShadowAppStateCallbackProxy {
		@Implementation
		protected void native_onAppStateBackup(String appStateName, String exception) {
			callback("native_onAppStateBackup", appStateName, exception);
		}

		@Implementation
		protected void native_onAppStateConflict(String appStateName, String conflict) {
			callback("native_onAppStateConflict", appStateName, conflict);
		}

		@Implementation
		protected void native_onAppStateRestore(String appStateName, String exception) {
			callback("native_onAppStateRestore", appStateName, exception);
		}
	}

	@Implements(FacebookSessionCallbackProxy.class)
	public static class ShadowFacebookSessionCallbackProxy {
		@Implementation
		protected void native_onFacebookLogin(String exception) {
			callback("native_onFacebookLogin", exception);
		}

		@Implementation
		protected void native_onFacebookLogout(String exception) {
			callback("native_onFacebookLogout", exception);
		}
	}

	@Implements(FacebookApiCallbackProxy.class)
	public static class ShadowFacebookApiCallbackProxy {
		@Implementation
		protected void native_onFacebookApiRespond(String args, String response, String exception) {
			callback("native_onFacebookApiRespond", args, response, exception);
		}
	}

	@Implements(FacebookDialogCallbackProxy.class)
	public static class ShadowFacebookDialogCallbackProxy {
		@Implementation
		protected void native_onFacebookDialogRespond(String results, String cargo, String exception) {
			callback("native_onFacebookDialogRespond", results, cargo, exception);
		}
	}

	@Implements(GooglePlusSessionCallbackProxy.class)
	public static class ShadowGooglePlusSessionCallbackProxy {
		@Implementation
		protected void native_onGooglePlusLogin(String exception) {
			callback("native_onGooglePlusLogin", exception);
		}

		@Implementation
		protected void native_onGooglePlusLogout(String exception) {
			callback("native_onGooglePlusLogout", exception);
		}
	}

	@Implements(GooglePlusOneButtonCallbackProxy.class)
	public static class ShadowGooglePlusOneButtonCallbackProxy {
		@Implementation
		protected void native_onGooglePlusOneButtonLoad() {
			callback("native_onGooglePlusOneButtonLoad");
		}

		@Implementation
		protected void native_onGooglePlusOneButtonClick() {
			callback("native_onGooglePlusOneButtonClick");
		}
	}

	// An "on" handler keyed on one of these banner names runs from inside that callback, before
	// the SDK's call returns.
	@Implements(BannerAdCallbackProxy.class)
	public static class ShadowBannerAdCallbackProxy {
		@Implementation
		protected void native_onBannerAdInit(String event) {
			callback("native_onBannerAdInit", event);
		}

		@Implementation
		protected void native_onBannerAdLoad(String event, String response) {
			callback("native_onBannerAdLoad", event, response);
		}

		@Implementation
		protected void native_onBannerAdFail(String event, String exception) {
			callback("native_onBannerAdFail", event, exception);
		}

		@Implementation
		protected void native_onBannerAdDismiss(String event) {
			callback("native_onBannerAdDismiss", event);
		}
	}
}
