package galnofen.android.crashreport;

import android.content.SharedPreferences;

import galnofen.android.Galnofen;

/**
 * Installed from boot until the purge: records an uncaught exception, then passes it to the
 * handler that was there before, so the next boot fires CrashReportCallback.onPreviousSessionCrash
 * once.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private static final String CRASHED = "crashed";

	private final SharedPreferences preferences;
	private final Thread.UncaughtExceptionHandler previous;

	public CrashReporter(SharedPreferences preferences) {
		this.preferences = preferences;
		// Saved before replacing it, so the crash still reaches the old handler.
		this.previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		if (preferences.getBoolean(CRASHED, false)) {
			// Cleared before the callback, so a throwing callback does not fire it again next
			// boot.
			preferences.edit().remove(CRASHED).commit();
			Galnofen.getCallbackCenter().getCallback(CrashReportCallback.class).onPreviousSessionCrash();
		}
	}

	public void stop() {
		// A handler set after this one is left in place.
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// commit, not apply: the write must finish before the process dies.
		preferences.edit().putBoolean(CRASHED, true).commit();
		if (previous != null) {
			previous.uncaughtException(thread, throwable);
		}
	}
}
