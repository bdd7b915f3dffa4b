package com.sina.weibo.sdk.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.exception.WeiboException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Sina Weibo SDK stand-in (see auth.WeiboAuth): requests to the sign-in service. It
 * answers the exchange of an authorisation code for an access token (grant_type
 * authorization_code), once per code and for the app key the code was given to.
 */
public class AsyncWeiboRunner {

	/**
	 * httpMethod is ignored here, whereas the SDK sends the request with it.
	 */
	public static void requestAsync(final String url, final WeiboParameters params, String httpMethod, final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Bundle token = url.endsWith("/oauth2/access_token") && "authorization_code".equals(params.get("grant_type"))
						? WeiboAuth.exchange(params.get("code"), params.get("client_id")) : null;
				if (token == null) {
					listener.onWeiboException(new WeiboException("invalid request: " + url));
				} else {
					JSONObject response = new JSONObject();
					for (String key : token.keySet()) {
						try {
							response.put(key, token.getString(key));
						} catch (JSONException e) {
							throw new IllegalStateException(e);
						}
					}
					listener.onComplete(response.toString());
				}
			}
		});
	}
}
