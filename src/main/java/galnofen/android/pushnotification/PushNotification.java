/*
 * At boot, compares the bundle's "push" section with the registration id kept in preferences to
 * choose between registering, unregistering or doing nothing. The GCM call and the server notice
 * run on a background thread, and the outcome is posted back to GooglePushNotificationCallback.
 * Receiver turns each incoming broadcast's extras into a JSON object for PushMessageCallback.
 */
package galnofen.android.pushnotification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import galnofen.android.Galnofen;
import galnofen.android.pushnotification.google.GooglePushNotificationCallback;
import galnofen.android.pushnotification.google.exception.GooglePushRegistrationException;
import galnofen.android.util.annotations.AsurClass;

/**
 * Push notifications through Google Cloud Messaging. With "push": {"senderId"} in the bundle
 * configuration the device registers at boot and the server is told its registration id; a kept
 * registration that the configuration no longer asks for is undone.
 */
@AsurClass
public class PushNotification {
	private static final String REGISTRATION_ID = "pushRegistrationId";

	/**
	 * Null until a registration succeeds, and null again after an unregistration completes.
	 */
	public static String getRegistrationId() {
		return Galnofen.getInstance().getPreferences().getString(REGISTRATION_ID, null);
	}

	/** Runs at boot, off the main thread; callbacks arrive on the main thread. */
	public static void start(final Galnofen galnofen) {
		final JSONObject push = galnofen.getBundleConfiguration().optJSONObject("push");
		final SharedPreferences preferences = galnofen.getPreferences();
		final String kept = preferences.getString(REGISTRATION_ID, null);
		// Neither configured nor registered before: nothing runs and no callback fires.
		if (push == null && kept == null) {
			return;
		}
		final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(galnofen.getGalnofenContext().getContext());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String regId = null;
				GooglePushRegistrationException error = null;
				try {
					// Registration runs even when an id is already kept, and the new id overwrites
					// it.
					if (push != null) {
						regId = gcm.register(push.optString("senderId"));
						// The id is saved before the server call is made; a register call that
						// throws leaves the old value in place.
						preferences.edit().putString(REGISTRATION_ID, regId).apply();
						galnofen.getApiManager().execute("registerPush", new JSONObject().put("regId", regId));
					} else {
						regId = kept;
						// If unregister throws, the kept id stays, so the next boot tries again.
						gcm.unregister();
						preferences.edit().remove(REGISTRATION_ID).apply();
						galnofen.getApiManager().execute("unregisterPush", new JSONObject().put("regId", regId));
					}
				} catch (IOException | JSONException e) {
					error = new GooglePushRegistrationException(e);
				}
				// Copied to finals for the main-thread runnable; after a failed register the id is
				// null, and on unregister it is the kept id.
				final String id = regId;
				final GooglePushRegistrationException exception = error;
				Galnofen.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						GooglePushNotificationCallback callback = Galnofen.getCallbackCenter()
								.getCallback(GooglePushNotificationCallback.class);
						if (push != null) {
							callback.onGooglePushRegister(id, exception);
						} else {
							callback.onGooglePushUnregister(id, exception);
						}
					}
				});
			}
		}, "galnofen-push").start();
	}

	/** The SDK's receiver of Google Cloud Messaging broadcasts, declared in the manifest. */
	public static class Receiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			JSONObject data = new JSONObject();
			Bundle extras = intent.getExtras();
			if (extras != null) {
				for (String key : extras.keySet()) {
					try {
						// wrap turns each Bundle value into a JSON-compatible one, so each extra
						// becomes one key of the PushMessage data.
						data.put(key, JSONObject.wrap(extras.get(key)));
					} catch (JSONException e) {
						throw new IllegalArgumentException(e);
					}
				}
			}
			Galnofen.getCallbackCenter().getCallback(PushMessageCallback.class).onPushMessageReceive(new PushMessage(data));
		}
	}
}
