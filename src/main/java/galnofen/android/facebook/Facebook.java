/*
 * Runs Facebook sign-in, graph calls and dialogs as static calls over FacebookService, keeping the
 * session as the user id, token and granted permissions in the "galnofen.facebook" preferences
 * file. Results reach the app through the callback center's session, API and dialog callbacks
 * rather than return values. A graph call first checks the stored session, then asks for any
 * missing permissions through login and runs again once that succeeds; dialogs need only a stored
 * user id.
 */
package galnofen.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.FacebookService;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import galnofen.android.Galnofen;
import galnofen.android.facebook.exception.FacebookApiException;
import galnofen.android.facebook.exception.FacebookDialogCancelledException;
import galnofen.android.facebook.exception.FacebookDialogException;
import galnofen.android.facebook.exception.FacebookSessionCancelledException;
import galnofen.android.facebook.exception.FacebookSessionException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Facebook sign-in, graph calls and dialogs, for the app whose id is "facebook": {"appId"} in the
 * bundle configuration. The session (its user and granted permissions) is kept across restarts; a
 * graph call needing permissions the session lacks asks for them first, and calls that need a
 * session fail without one.
 */
@AsurClass
public class Facebook {
	public enum HttpMethod {
		GET, POST, DELETE
	}

	/** Told how a sign-in for more permissions ends. */
	private interface Then {
		void run(FacebookSessionException exception);
	}

	/**
	 * Reads the preferences afresh each time through the current Galnofen instance, so the SDK
	 * must be booted first.
	 */
	private static SharedPreferences session() {
		return Galnofen.getInstance().getGalnofenContext().getContext()
				.getSharedPreferences("galnofen.facebook", Context.MODE_PRIVATE);
	}

	private static String appId() {
		JSONObject facebook = Galnofen.getInstance().getBundleConfiguration().optJSONObject("facebook");
		// Null when the configuration has no "facebook" object or that object lacks "appId".
		return facebook != null ? facebook.optString("appId", null) : null;
	}

	private static String userId() {
		return session().getString("userId", null);
	}

	private static Set<String> permissions() {
		// Copies the stored set so callers can add to it; an absent set gives an empty copy.
		return new HashSet<String>(session().getStringSet("permissions", Collections.<String>emptySet()));
	}

	private static FacebookSessionCallback sessionCallback() {
		return Galnofen.getCallbackCenter().getCallback(FacebookSessionCallback.class);
	}

	public static void loginForRead(Activity activity) {
		loginForRead(activity, Collections.<String>emptyList());
	}

	public static void loginForRead(Activity activity, List<String> permissions) {
		login(activity, permissions, null);
	}

	public static void loginForPublish(Activity activity, List<String> permissions) {
		// Takes the same login path as loginForRead; with no Then, the outcome goes to
		// FacebookSessionCallback.onFacebookLogin.
		login(activity, permissions, null);
	}

	private static void login(Activity activity, final Collection<String> asked, final Then then) {
		FacebookService.login(activity, appId(), asked, new FacebookService.LoginListener() {
			@Override
			public void onLogin(String accessToken, String userId, String error) {
				FacebookSessionException exception = null;
				// "cancelled" from the service becomes the cancelled subtype, so apps can tell a
				// user backing out from a failure; any other error text becomes the exception's
				// message.
				if ("cancelled".equals(error)) {
					exception = new FacebookSessionCancelledException("Login cancelled");
				} else if (error != null) {
					exception = new FacebookSessionException(error);
				} else {
					// Earlier permissions are kept only when the same user signs in again: with
					// user "1" stored with {email}, signing in as "1" for [user_friends] stores
					// {email, user_friends, public_profile}, while a different user stores
					// {user_friends, public_profile}.
					Set<String> granted = userId.equals(userId()) ? permissions() : new HashSet<String>();
					granted.addAll(asked);
					granted.add("public_profile");
					session().edit().putString("userId", userId).putString("token", accessToken)
							.putStringSet("permissions", granted).apply();
				}
				// A login started by executeApi reports to its Then instead of the session
				// callback, so the app sees only the API outcome.
				if (then != null) {
					then.run(exception);
				} else {
					sessionCallback().onFacebookLogin(exception);
				}
			}
		});
	}

	public static void logout() {
		// Signing out without a session reports an exception to the callback rather than throwing.
		if (!isLoggedIn()) {
			sessionCallback().onFacebookLogout(new FacebookSessionException("Not logged in"));
		} else {
			// clear drops the user id, token and permissions together, which is what makes
			// isLoggedIn false.
			session().edit().clear().apply();
			sessionCallback().onFacebookLogout(null);
		}
	}

	public static boolean isLoggedIn() {
		// Only the stored user id decides this; the token is not checked.
		return userId() != null;
	}

	public static void executeApi(final Activity activity, final String graphPath, final Bundle params,
			final List<String> permissions, final HttpMethod httpMethod, final JSONObject cargo) {
		// args echo the request back in the callback so the app can match an answer to its call;
		// cargo is kept as its JSON text, or "null" when absent.
		final Map<String, Object> args = new HashMap<String, Object>();
		args.put("graphPath", graphPath);
		args.put("httpMethod", httpMethod.name());
		args.put("cargo", String.valueOf(cargo));
		final FacebookApiCallback callback = Galnofen.getCallbackCenter().getCallback(FacebookApiCallback.class);
		if (!isLoggedIn()) {
			callback.onFacebookApiRespond(args, null, new FacebookApiException("Not logged in"));
		} else if (permissions != null && !permissions().containsAll(permissions)) {
			login(activity, permissions, new Then() {
				@Override
				public void run(FacebookSessionException exception) {
					if (exception != null) {
						callback.onFacebookApiRespond(args, null, new FacebookApiException("Permissions not granted: " + exception.getMessage()));
					} else {
						executeApi(activity, graphPath, params, permissions, httpMethod, cargo);
					}
				}
			});
		} else {
			// Null params go as an empty Bundle; an error string from the service becomes a
			// FacebookApiException passed alongside whatever response came back.
			FacebookService.request(userId(), graphPath, params != null ? params : new Bundle(), httpMethod.name(),
					new FacebookService.GraphListener() {
						@Override
						public void onResponse(JSONObject response, String error) {
							callback.onFacebookApiRespond(args, response, error != null ? new FacebookApiException(error) : null);
						}
					});
		}
	}

	public static void showDialog(Activity activity, String dialog, Bundle params, final JSONObject cargo) {
		final FacebookDialogCallback callback = Galnofen.getCallbackCenter().getCallback(FacebookDialogCallback.class);
		if (!isLoggedIn()) {
			callback.onFacebookDialogRespond(null, cargo, new FacebookDialogException("Not logged in"));
			return;
		}
		FacebookService.dialog(activity, userId(), dialog, params != null ? params : new Bundle(), new FacebookService.DialogListener() {
			@Override
			public void onComplete(Bundle results, String error) {
				// Same mapping as sign-in: "cancelled" gives the cancelled subtype, other text a
				// plain dialog exception, and no error means success.
				callback.onFacebookDialogRespond(results, cargo, "cancelled".equals(error)
						? new FacebookDialogCancelledException("Dialog cancelled")
						: error != null ? new FacebookDialogException(error) : null);
			}
		});
	}

	public static void showShareDialog(Activity activity, Bundle params, JSONObject cargo) {
		// "share" and "share_open_graph" are the dialog names passed to FacebookService, and the
		// canPresent checks use the same names.
		showDialog(activity, "share", params, cargo);
	}

	public static void showOpenGraphActionDialog(Activity activity, Bundle params, JSONObject cargo) {
		showDialog(activity, "share_open_graph", params, cargo);
	}

	public static boolean canPresentShareDialog(Activity activity) {
		return FacebookService.canPresent("share");
	}

	public static boolean canPresentOpenGraphActionDialog(Activity activity) {
		return FacebookService.canPresent("share_open_graph");
	}
}
