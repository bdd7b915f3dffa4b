package com.google.android.gms.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's client: registering with a sender id (a project number)
 * gives the device a registration id, the same until it unregisters; a sender id that is not a
 * number is refused with INVALID_SENDER. Push messages arrive as the
 * com.google.android.c2dm.intent.RECEIVE broadcast.
 */
public class GoogleCloudMessaging {
	private final SharedPreferences preferences;

	private GoogleCloudMessaging(Context context) {
		preferences = context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public static GoogleCloudMessaging getInstance(Context context) {
		// A new client on each call, whereas GCM's getInstance hands back one shared instance.
		return new GoogleCloudMessaging(context);
	}

	public String register(String... senderIds) throws IOException {
		for (String senderId : senderIds) {
			if (!senderId.matches("\\d+")) {
				throw new IOException("INVALID_SENDER");
			}
		}
		String regId = preferences.getString("regId", null);
		if (regId == null) {
			regId = "APA91b" + UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("regId", regId).commit();
		}
		return regId;
	}

	public void unregister() throws IOException {
		preferences.edit().remove("regId").commit();
	}
}
