/*
 * Runs Sina Weibo sign-in and sign-out for the plugin host and keeps the resulting access token
 * across runs in the plugin's key/value store. init rebuilds a stored token, login picks web, SSO
 * or auth-code flow from envars, and every flow ends in onLoginSuccess or onLoginFail. Those two
 * methods, like the logout pair, report to the SinaWeiboSessionCallback, where a null exception
 * means success. The accessToken field is the shared state: isLoggedIn, logout and
 * getOauth2AccessToken all read it, while onLoginSuccess and onLogoutSuccess set or clear it
 * together with the stored keys.
 */
package galnofen.android.plugins;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import galnofen.android.GalnofenException;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.callbacks.ActivityLifecycleCallback;
import galnofen.android.core.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.sinaweibo.SinaWeiboSessionCallback;
import galnofen.android.sinaweibo.exception.SinaWeiboSessionCancelledException;
import galnofen.android.sinaweibo.exception.SinaWeiboSessionException;
import galnofen.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the Sina Weibo SDK login and logout flows to the Galnofen session callback and persists
 * the token between runs through the plugin's save/get store.
 */
@Plugin(version = "1.1")
public class SinaweiboPlugin extends BasePlugin implements
		galnofen.android.core.plugin.interfaces.Plugin, EnvarsLifecycleCallback,
		ActivityLifecycleCallback {

	/**
	 * Store keys for the three token parts; onLoginSuccess writes all three, onLogoutSuccess
	 * removes all three, and init needs all three present to restore a session.
	 */
	private static final String KEY_TOKEN_UID = "uId";
	private static final String KEY_TOKEN_TOKEN = "token";
	private static final String KEY_TOKEN_EXPIRES_TIME = "exp";

	private static Logger logger = new Logger(SinaweiboPlugin.class);

	/**
	 * Set only in "sso" mode; onActivityResult forwards results to it, so the SSO flow cannot
	 * finish unless the host calls onActivityResult.
	 */
	private SsoHandler ssoHandler;
	/**
	 * Null until a valid token is restored or a login succeeds, and reset to null on logout; an
	 * expired token fails isSessionValid, so isLoggedIn treats it as logged out.
	 */
	private Oauth2AccessToken accessToken;



	@Override
	public void init() {
		try {
			// Values come back as strings, with the expiry saved as a decimal string of
			// milliseconds by onLoginSuccess, hence the parseLong below.
			String uId = (String) this.get(KEY_TOKEN_UID);
			String token = (String) this.get(KEY_TOKEN_TOKEN);
			String expiresTime = (String) this.get(KEY_TOKEN_EXPIRES_TIME);
			if ((uId != null) && (token != null) && (expiresTime != null)) {
				Oauth2AccessToken oauth2AccessToken = new Oauth2AccessToken();
				oauth2AccessToken.setUid(uId);
				oauth2AccessToken.setExpiresTime(Long.parseLong(expiresTime));
				oauth2AccessToken.setToken(token);

				// A restored token that has already expired is dropped, so the user has to log in
				// again.
				if (oauth2AccessToken.isSessionValid()) {
					accessToken = oauth2AccessToken;
				}
			}
		} catch (GalnofenException e) {
			logger.d(e);
		}
	}

	@Override
	public void onEnvarsUpdate() {
		// Debug logging in the Weibo SDK follows the "debug" envar, which defaults to false.
		if (this.getEnvars().optBoolean("debug", false)) {
			LogUtil.enableLog();
		} else {
			LogUtil.disableLog();
		}
	}

	@Override
	public void onEnvarsLoad() {
		// Runs the same logic at load, so the log setting applies before any update arrives.
		onEnvarsUpdate();
	}

	public void login(Activity activity) {
		// An existing valid session reports success right away without contacting Weibo.
		if (isLoggedIn()) {
			this.getGalnofenServices()
					.getCallbackCenter().getCallback(
							SinaWeiboSessionCallback.class)
					.onSinaWeiboLogin(null);
		} else {
			final String appKey = this.getEnvars().optString(
					"appKey", null);
			final String redirectUri = this.getEnvars().optString(
					"redirectUri", null);
			final String scope = this.getEnvars().optString(
					"scope", null);
			// Mode defaults to "sso"; "web" and "code" are the other accepted values, and anything
			// else fails through onLoginFail.
			String loginMode = this.getEnvars().optString(
					"loginMode", "sso");

			if ((appKey != null) && (redirectUri != null) && (scope != null)) {
				WeiboAuth weiboAuth = new WeiboAuth(this.getGalnofenContext()
						.getContext(), appKey, redirectUri, scope);

				WeiboAuthListener listener = new WeiboAuthListener() {

					@Override
					public void onComplete(Bundle bundle) {
						Oauth2AccessToken token = Oauth2AccessToken
								.parseAccessToken(bundle);
						if ((token != null) && (token.isSessionValid())) {
							JSONObject userInfo = new JSONObject();
							// Every bundle entry is copied into userInfo; an entry that JSONObject
							// rejects is logged and skipped, and the login still succeeds.
							for (String key : bundle.keySet()) {
								try {
									userInfo.put(key, bundle.get(key));
								} catch (JSONException e) {
									logger.d(e);
								}
							}

							onLoginSuccess(token, userInfo);
						} else {
							onLoginFail(new SinaWeiboSessionException(
									"invalid token"));
						}
					}

					@Override
					public void onWeiboException(WeiboException e) {
						onLoginFail(new SinaWeiboSessionException(e));
					}

					@Override
					public void onCancel() {
						onLoginFail(new SinaWeiboSessionCancelledException(
								"Login cancelled"));
					}
				};

				if ("web".equals(loginMode)) {
					weiboAuth.anthorize(listener);
				} else if ("sso".equals(loginMode)) {
					ssoHandler = new SsoHandler(activity, weiboAuth);
					ssoHandler.authorize(listener);
				} else if ("code".equals(loginMode)) {
					// The secret is read only for the code flow, where the client itself swaps the
					// auth code for a token.
					final String appSecret = this.getEnvars().optString(
							"appSecret");

					weiboAuth.authorize(new WeiboAuthListener() {

						@Override
						public void onWeiboException(WeiboException e) {
							onLoginFail(new SinaWeiboSessionException(e));
						}

						@Override
						public void onCancel() {
							onLoginFail(new SinaWeiboSessionCancelledException(
									"Login cancelled"));
						}

						@Override
						public void onComplete(Bundle values) {
							// The second step of the code flow: the auth code, together with app
							// key, secret and redirect URI, is posted to the token endpoint.
							if (values != null) {
								String code = values.getString("code");
								if (!TextUtils.isEmpty(code)) {
									WeiboParameters params = new WeiboParameters();
									params.put(
											"client_id",
											appKey);
									params.put(
											"client_secret",
											appSecret);
									params.put("grant_type",
											"authorization_code");
									params.put("code", code);
									params.put(
											"redirect_uri",
											redirectUri);

									AsyncWeiboRunner.requestAsync(
											"https://open.weibo.cn/oauth2/access_token",
											params,
											"POST",
											new RequestListener() {

												@Override
												public void onComplete(
														String response) {
													Oauth2AccessToken token = Oauth2AccessToken
															.parseAccessToken(response);
													if ((token != null)
															&& (token
																	.isSessionValid())) {
														try {
															// The token response itself becomes userInfo; if it
															// cannot be parsed as a JSON object, an empty object
															// is sent instead so success is still reported.
															onLoginSuccess(
																	token,
																	new JSONObject(
																			response));
														} catch (JSONException e) {
															logger.d(e);
															onLoginSuccess(
																	token,
																	new JSONObject());
														}
													} else {
														onLoginFail(new SinaWeiboSessionException(
																"invalid token"));
													}
												}

												@Override
												public void onWeiboException(
														WeiboException e) {
													onLoginFail(new SinaWeiboSessionException(
															e));
												}

											});
								} else {
									// An empty or missing "code" in the bundle is reported as a
									// failure.
									onLoginFail(new SinaWeiboSessionException(
											"response has error code"));
								}

							}
						}
					}, WeiboAuth.OBTAIN_AUTH_CODE);

				} else {
					onLoginFail(new SinaWeiboSessionException(
							"invalid login mode:" + loginMode));
				}

			}
		}
	}

	/**
	 * Every login failure, cancellation included, goes through here; callers tell cancellation
	 * apart by the exception type.
	 */
	private void onLoginFail(SinaWeiboSessionException exception) {
		this.getGalnofenServices()
				.getCallbackCenter().getCallback(
						SinaWeiboSessionCallback.class)
				.onSinaWeiboLogin(exception);
	}

	private void onLoginSuccess(Oauth2AccessToken token, JSONObject userInfo) {
		accessToken = token;

		if (accessToken != null) {
			// Save needed data return from SinaWeibo
			this.save(KEY_TOKEN_UID, accessToken.getUid());
			// The token is persisted before the callback fires, so a later init can restore it.
			this.save(KEY_TOKEN_TOKEN, accessToken.getToken());
			this.save(KEY_TOKEN_EXPIRES_TIME,
					Long.toString(accessToken.getExpiresTime()));

			JSONObject params = new JSONObject();

			try {
				// Session data together with userInfo
				params.put("userId", accessToken.getUid());
				params.put("accessToken", accessToken.getToken());
				// The API payload holds expiry in seconds, while the store keeps milliseconds; for
				// example 5000 ms is sent as 5.
				params.put("expiresTime", TimeUnit.MILLISECONDS
						.toSeconds(accessToken.getExpiresTime()));
				params.put("refreshToken",
						accessToken.getRefreshToken());

				params.put("userInfo", userInfo);

				// Report the session through the API manager
				this.getGalnofenServices()
						.getApiManager()
						.execute("setSinaWeibo", params);
			} catch (Exception e) {
				// Any failure while building or sending the payload is only logged; the login
				// callback below still reports success.
				logger.d(e);
			}

			this.getGalnofenServices()
					.getCallbackCenter().getCallback(
							SinaWeiboSessionCallback.class)
					.onSinaWeiboLogin(null);
		} else {
			onLoginFail(new SinaWeiboSessionException("invalid token"));
		}
	}

	public void logout() {
		// With no valid token there is nothing to revoke on the server, so logout goes straight to
		// local success.
		if ((accessToken != null) && (accessToken.isSessionValid())) {
			new LogoutAPI(accessToken).logout(new RequestListener() {

				@Override
				public void onComplete(String response) {
					if (!TextUtils.isEmpty(response)) {
						try {
							JSONObject obj = new JSONObject(response);
							String value = obj.optString("result");
							// optString turns a JSON boolean true into "true" as well, so both
							// forms count as success; any other result is a failure that carries
							// the raw response.
							if ("true".equals(value)) {
								onLogoutSuccess();
							} else {
								onLogoutFail(new SinaWeiboSessionException(response));
							}
						} catch (JSONException e) {
							onLogoutFail(new SinaWeiboSessionException(e));
						}
					} else {
						onLogoutFail(new SinaWeiboSessionException("no response"));
					}
				}

				@Override
				public void onWeiboException(WeiboException e) {
					onLogoutFail(new SinaWeiboSessionException(e));
				}

			});
		} else {
			onLogoutSuccess();
		}
	}

	/**
	 * On failure the token and the stored keys are kept, so the user remains logged in.
	 */
	private void onLogoutFail(SinaWeiboSessionException exception) {
		this.getGalnofenServices()
				.getCallbackCenter().getCallback(
						SinaWeiboSessionCallback.class)
				.onSinaWeiboLogout(exception);
	}

	private void onLogoutSuccess() {
		// Memory and store are cleared before the callback, so isLoggedIn is already false when
		// the callback runs.
		accessToken = null;

		this.remove(KEY_TOKEN_UID);
		this.remove(KEY_TOKEN_EXPIRES_TIME);
		this.remove(KEY_TOKEN_TOKEN);

		this.getGalnofenServices()
				.getCallbackCenter().getCallback(
						SinaWeiboSessionCallback.class)
				.onSinaWeiboLogout(null);
	}

	public boolean isLoggedIn() {
		return (accessToken != null) && (accessToken.isSessionValid());
	}



	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns the live token object, or null when no session is known.
	 */
	public Oauth2AccessToken getOauth2AccessToken() {
		return accessToken;
	}
}
