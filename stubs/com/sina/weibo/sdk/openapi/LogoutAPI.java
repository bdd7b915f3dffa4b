package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Part of the Sina Weibo SDK stand-in (see auth.WeiboAuth): revokes a token; the service answers
 * {"result":"true"}.
 */
public class LogoutAPI {
	private final Oauth2AccessToken token;

	public LogoutAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void logout(final RequestListener listener) {
		final boolean valid = token.isSessionValid();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(valid ? "{\"result\":\"true\"}" : "{\"result\":\"false\"}");
			}
		});
	}
}
