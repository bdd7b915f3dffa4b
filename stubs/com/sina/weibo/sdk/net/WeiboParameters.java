package com.sina.weibo.sdk.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the Sina Weibo SDK stand-in (see auth.WeiboAuth): a request's parameters.
 */
public class WeiboParameters {
	private final Map<String, String> values = new HashMap<String, String>();

	public void put(String key, String value) {
		values.put(key, value);
	}

	public String get(String key) {
		return values.get(key);
	}
}
