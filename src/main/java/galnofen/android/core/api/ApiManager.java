/*
 * execute() builds the request body on the caller's thread, then a shared daemon pool sends it and
 * reads the answer. Each outcome goes through deliver(), which posts it to the listener on the
 * main thread, or only logs errors when there is no listener. A 401 first fires
 * UnauthorizedAccessCallback on the main thread and then fails the call.
 */
package galnofen.android.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import galnofen.android.Galnofen;
import galnofen.android.GalnofenException;
import galnofen.android.app.UnauthorizedAccessCallback;
import galnofen.android.optout.OptOut;
import galnofen.android.util.Logger;

/**
 * Calls the SDK's server: POSTs {"method", "params", "apiKey", "installId", "appStatus", "optOut",
 * ...extra API params} to the configured "api" URL off the main thread, and hands the answer's
 * "result" or "error" back on the main thread. HTTP 401 means a wrong API key; any other status of
 * 400 or above is an error too.
 */
public class ApiManager {
	private static Logger log = new Logger(ApiManager.class);
	/**
	 * A cached pool makes threads as calls arrive and reuses idle ones. Daemon threads do not keep
	 * the process alive.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "galnofen-api");
			thread.setDaemon(true);
			return thread;
		}
	});

	/** Receives a call's result, or the error that ended it. */
	public interface Listener {
		void onResponse(JSONObject result, GalnofenException error);
	}

	private final Galnofen galnofen;
	private final String url;

	public ApiManager(Galnofen galnofen, String url) {
		this.galnofen = galnofen;
		this.url = url;
	}

	public void execute(String method, JSONObject params) {
		execute(method, params, null);
	}

	public void execute(String method, JSONObject params, final Listener listener) {
		final String body;
		try {
			// The body is built before the thread hop, so a bad extra-params string fails through
			// the listener without opening a connection.
			body = request(method, params).toString();
		} catch (JSONException e) {
			deliver(listener, null, new GalnofenException(e));
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					OutputStream out = connection.getOutputStream();
					// The body is sent as UTF-8, matching the Content-Type header.
					out.write(body.getBytes("UTF-8"));
					out.close();
					int status = connection.getResponseCode();
					// After an unauthorized answer, the body is not read and the listener gets a
					// fixed message.
					if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
						Galnofen.runOnMainThread(new Runnable() {
							@Override
							public void run() {
								Galnofen.getCallbackCenter().getCallback(UnauthorizedAccessCallback.class).onAccessDeny();
							}
						});
						deliver(listener, null, new GalnofenException("Access denied: wrong API key"));
						return;
					}
					// A status below 400 reads the normal stream, and 400 or above reads the error
					// stream. A body that is not JSON ends in the catch below.
					JSONObject answer = new JSONObject(read(status < 400 ? connection.getInputStream()
							: connection.getErrorStream()));
					JSONObject error = answer.optJSONObject("error");
					// An "error" object wins even with a 200 status. A status of 400 or above
					// without one gets a generic message, for example "Server answered HTTP 500".
					if (error != null || status >= 400) {
						deliver(listener, null, new GalnofenException(error != null ? error.optString("message")
								: "Server answered HTTP " + status));
					} else {
						JSONObject result = answer.optJSONObject("result");
						// A missing "result" becomes an empty object, so a success never passes
						// null.
						deliver(listener, result != null ? result : new JSONObject(), null);
					}
				} catch (IOException | JSONException e) {
					log.d(e);
					deliver(listener, null, new GalnofenException(e));
				}
			}
		});
	}

	private JSONObject request(String method, JSONObject params) throws JSONException {
		JSONObject request = new JSONObject();
		String extra = galnofen.getConfiguration().getExtraApiParams();
		// Extra params go in first, so the fixed keys written after them replace any with the same
		// name.
		if (extra != null && !extra.isEmpty()) {
			JSONObject extraParams = new JSONObject(extra);
			Iterator<String> keys = extraParams.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				request.put(key, extraParams.get(key));
			}
		}
		request.put("method", method);
		request.put("params", params != null ? params : new JSONObject());
		request.put("apiKey", galnofen.getConfiguration().getApiKey());
		request.put("installId", galnofen.getGalnofenContext().getDeviceId().getInstallId());
		request.put("appStatus", galnofen.getCurrentAppStatus().name());
		// OptOut is read from the preferences for each request, so the latest choice is sent.
		request.put("optOut", new OptOut(galnofen.getPreferences()).toJson());
		return request;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}

	private static void deliver(final Listener listener, final JSONObject result, final GalnofenException error) {
		// Without a listener, a success is dropped and a failure is only logged.
		if (listener != null) {
			Galnofen.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					listener.onResponse(result, error);
				}
			});
		} else if (error != null) {
			log.e("Server call failed: %s", error.getMessage());
		}
	}
}
