package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Part of the Sina Weibo SDK stand-in (see WeiboAuth): single sign-on through the Weibo app. As on
 * a device without that app, it signs in through the web dialog.
 */
public class SsoHandler {
	private final WeiboAuth weiboAuth;

	/**
	 * Unlike the SDK, the activity is ignored.
	 */
	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(WeiboAuthListener listener) {
		weiboAuth.anthorize(listener);
	}

	/** The Weibo app's answer; without the app there is none to take. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
