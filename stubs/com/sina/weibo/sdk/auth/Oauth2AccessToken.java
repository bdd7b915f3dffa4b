package com.sina.weibo.sdk.auth;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Sina Weibo SDK stand-in (see WeiboAuth): an access token, valid while its expiry time
 * (milliseconds since the epoch) is ahead.
 */
public class Oauth2AccessToken {
	private String uid = "";
	private String token = "";
	private String refreshToken = "";
	private long expiresTime;

	/** Reads uid, access_token, expires_in (seconds from now) and refresh_token. */
	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		return bundle == null ? null : create(bundle.getString("uid"), bundle.getString("access_token"),
				bundle.getString("expires_in"), bundle.getString("refresh_token"));
	}

	/** Reads the same keys from JSON text; null when the text is not JSON. */
	public static Oauth2AccessToken parseAccessToken(String json) {
		try {
			JSONObject object = new JSONObject(json);
			return create(object.optString("uid"), object.optString("access_token"), object.optString("expires_in"),
					object.optString("refresh_token"));
		} catch (JSONException e) {
			return null;
		}
	}

	private static Oauth2AccessToken create(String uid, String token, String expiresIn, String refreshToken) {
		Oauth2AccessToken accessToken = new Oauth2AccessToken();
		accessToken.setUid(uid);
		accessToken.setToken(token);
		accessToken.setRefreshToken(refreshToken);
		if (expiresIn != null && expiresIn.matches("\\d+")) {
			accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		}
		return accessToken;
	}

	public boolean isSessionValid() {
		return token != null && !token.isEmpty() && expiresTime > System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	@Override
	public String toString() {
		return "uid: " + uid + ", access_token: " + token + ", refresh_token: " + refreshToken + ", expires_in: "
				+ expiresTime;
	}
}
