package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the Sina Weibo SDK (a sign-in service, not rebuilt): the web dialog where the user
 * signs in, giving an access token for 30 days or an authorisation code that AsyncWeiboRunner
 * exchanges for a token once. The user signs in unless a test's own call says the next sign-in is
 * cancelled or fails. Answers arrive on the main thread.
 */
public class WeiboAuth {
	public static final int OBTAIN_AUTH_CODE = 0;
	static final long EXPIRES_IN_SECONDS = 30L * 24 * 60 * 60;

	/** How the user ends the next sign-in. */
	public enum Result {
		SIGN_IN, CANCEL, FAIL
	}

	private static Result next = Result.SIGN_IN;
	/** The codes handed out and not yet exchanged, with the app key they were given to. */
	private static final Map<String, String> codes = new HashMap<String, String>();

	private final String appKey;

	/**
	 * Only the app key is kept. The redirect URI and scope are ignored here, whereas the SDK's web
	 * dialog sends both with the sign-in.
	 */
	public WeiboAuth(Context context, String appKey, String redirectUri, String scope) {
		this.appKey = appKey;
	}

	/** A test's own call: how the user ends the next sign-in. */
	public static void setNextResult(Result result) {
		next = result;
	}

	/** Signs in through the web dialog, answering with an access token. */
	public void anthorize(WeiboAuthListener listener) {
		answer(listener, false);
	}

	/** Signs in through the web dialog, answering with an authorisation code for OBTAIN_AUTH_CODE. */
	public void authorize(WeiboAuthListener listener, int type) {
		answer(listener, type == OBTAIN_AUTH_CODE);
	}

	private void answer(final WeiboAuthListener listener, final boolean code) {
		final Result result = next;
		next = Result.SIGN_IN;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (result == Result.CANCEL) {
					listener.onCancel();
				} else if (result == Result.FAIL) {
					listener.onWeiboException(new WeiboException("Sign-in failed"));
				} else if (code) {
					Bundle values = new Bundle();
					String authorisationCode = UUID.randomUUID().toString().replace("-", "");
					codes.put(authorisationCode, appKey);
					values.putString("code", authorisationCode);
					listener.onComplete(values);
				} else {
					listener.onComplete(newToken());
				}
			}
		});
	}

	/** The service's side of a code exchange: a token for a code given to this app key, once; else null. */
	public static Bundle exchange(String code, String appKey) {
		String givenTo = codes.remove(code);
		return givenTo != null && givenTo.equals(appKey) ? newToken() : null;
	}

	/** A new token for a user: uid, access_token, expires_in (seconds), refresh_token. */
	private static Bundle newToken() {
		Bundle values = new Bundle();
		values.putString("uid", String.valueOf(1000000000L + new Random().nextInt(1000000000)));
		values.putString("access_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
		values.putString("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
		values.putString("refresh_token", "2.00" + UUID.randomUUID().toString().replace("-", ""));
		return values;
	}
}
