package com.sina.weibo.sdk.utils;

/**
 * Part of the Sina Weibo SDK stand-in (see auth.WeiboAuth): turns the SDK's logging on or off.
 */
public class LogUtil {
	/**
	 * Nothing in this stub reads this flag, whereas the SDK's log calls check it.
	 */
	private static boolean enabled;

	public static void enableLog() {
		enabled = true;
	}

	public static void disableLog() {
		enabled = false;
	}
}
