/*
 * Wraps android.util.Log with a fixed tag for each class and printf-style messages at debug, info,
 * verbose and error levels.
 */
package galnofen.android.util;

import android.util.Log;

/**
 * Logs under the class's simple name; messages are built with String.format.
 */
public class Logger {
	private final String tag;

	public Logger(Class<?> clazz) {
		// A class Foo logs under the tag GALNOFEN_Foo.
		tag = "GALNOFEN_" + clazz.getSimpleName();
	}

	public void d(String format, Object... args) {
		Log.d(tag, format(format, args));
	}

	public void i(String format, Object... args) {
		Log.i(tag, format(format, args));
	}

	public void v(String format, Object... args) {
		Log.v(tag, format(format, args));
	}

	public void e(String format, Object... args) {
		Log.e(tag, format(format, args));
	}

	public void d(Throwable throwable) {
		Log.d(tag, String.valueOf(throwable.getMessage()), throwable);
	}

	/**
	 * Without args the text is logged as given, so a literal % in it cannot make String.format
	 * throw.
	 */
	private static String format(String format, Object... args) {
		return args.length == 0 ? format : String.format(format, args);
	}
}
