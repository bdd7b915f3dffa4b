package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Facebook's sign-in and graph service (a sign-in service, not rebuilt). Signing in
 * with an app id answers a new access token and a user id made from the app id, whatever
 * permissions are asked for; graph calls answer "me" and keep what is posted to a path (GET lists
 * it, DELETE removes an object); the dialogs feed, apprequests, share and share_open_graph post and
 * answer the post's id. The user goes ahead unless a test's own call says the next sign-in or
 * dialog is cancelled. Answers arrive on the main thread.
 */
public class FacebookService {
	private static final Map<String, JSONArray> graph = new HashMap<String, JSONArray>();
	private static boolean cancelNext;

	public interface LoginListener {
		/** The access token and user id, or the error ("cancelled" when the user cancelled). */
		void onLogin(String accessToken, String userId, String error);
	}

	public interface GraphListener {
		void onResponse(JSONObject response, String error);
	}

	public interface DialogListener {
		/** The dialog's results, or the error ("cancelled" when the user cancelled). */
		void onComplete(Bundle results, String error);
	}

	/** A test's own call: the user cancels the next sign-in or dialog. */
	public static void cancelNext() {
		cancelNext = true;
	}

	private static boolean cancelled() {
		boolean cancel = cancelNext;
		cancelNext = false;
		return cancel;
	}

	private static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	/** Signs the user in to the app; the permissions asked for are not checked. */
	public static void login(Activity activity, final String appId, Collection<String> permissions, final LoginListener listener) {
		final boolean cancel = cancelled();
		post(new Runnable() {
			@Override
			public void run() {
				if (cancel) {
					listener.onLogin(null, null, "cancelled");
				} else if (appId == null || appId.isEmpty()) {
					listener.onLogin(null, null, "Invalid app id");
				} else {
					listener.onLogin(UUID.randomUUID().toString(), "100000" + Math.abs(appId.hashCode() % 100000), null);
				}
			}
		});
	}

	public static void request(final String userId, final String graphPath, final Bundle params, final String method,
			final GraphListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				try {
					String path = graphPath.replaceFirst("^/?me\\b", userId).replaceFirst("^/", "");
					JSONArray objects = graph.get(path);
					if (path.equals(userId) && method.equals("GET")) {
						listener.onResponse(new JSONObject().put("id", userId).put("name", "Stand-in User"), null);
					} else if (method.equals("POST")) {
						JSONObject object = new JSONObject().put("id", userId + "_" + UUID.randomUUID().toString().substring(0, 8));
						for (String key : params.keySet()) {
							object.put(key, String.valueOf(params.get(key)));
						}
						if (objects == null) {
							graph.put(path, objects = new JSONArray());
						}
						objects.put(object);
						listener.onResponse(new JSONObject().put("id", object.getString("id")), null);
					} else if (method.equals("GET")) {
						listener.onResponse(new JSONObject().put("data", objects != null ? objects : new JSONArray()), null);
					} else if (remove(path)) {
						listener.onResponse(new JSONObject().put("success", true), null);
					} else {
						listener.onResponse(null, "Unsupported request: " + method + " " + graphPath);
					}
				} catch (JSONException e) {
					listener.onResponse(null, e.getMessage());
				}
			}
		});
	}

	private static boolean remove(String id) {
		for (JSONArray objects : graph.values()) {
			for (int i = 0; i < objects.length(); i++) {
				if (objects.optJSONObject(i).optString("id").equals(id)) {
					objects.remove(i);
					return true;
				}
			}
		}
		return false;
	}

	/** Whether the dialog can be shown. */
	public static boolean canPresent(String dialog) {
		return dialog.equals("feed") || dialog.equals("apprequests") || dialog.equals("share") || dialog.equals("share_open_graph");
	}

	public static void dialog(Activity activity, final String userId, final String dialog, final Bundle params,
			final DialogListener listener) {
		final boolean cancel = cancelled();
		post(new Runnable() {
			@Override
			public void run() {
				if (cancel) {
					listener.onComplete(null, "cancelled");
				} else if (!canPresent(dialog)) {
					listener.onComplete(null, "Unknown dialog: " + dialog);
				} else {
					Bundle results = new Bundle();
					results.putString(dialog.equals("apprequests") ? "request" : "post_id",
							userId + "_" + UUID.randomUUID().toString().substring(0, 8));
					listener.onComplete(results, null);
				}
			}
		});
	}
}
