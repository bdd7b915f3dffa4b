package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Google+ client (a sign-in service, not rebuilt): connecting
 * signs the user in with the device's account, set anew at each connect. The user goes ahead
 * unless a test's own call says the next sign-in is cancelled. Answers arrive on the main thread.
 */
public class PlusClient {
	private static boolean cancelNext;

	private final SharedPreferences account;
	private boolean connected;

	public interface ConnectionListener {
		void onConnected();

		/** "cancelled" when the user cancelled. */
		void onConnectionFailed(String error);
	}

	public PlusClient(Context context) {
		account = context.getSharedPreferences("google-account", Context.MODE_PRIVATE);
	}

	/** A test's own call: the user cancels the next sign-in. */
	public static void cancelNext() {
		cancelNext = true;
	}

	public void connect(Activity activity, final ConnectionListener listener) {
		final boolean cancel = cancelNext;
		cancelNext = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (cancel) {
					listener.onConnectionFailed("cancelled");
				} else {
					account.edit().putString("account", "user@example.invalid").commit();
					connected = true;
					listener.onConnected();
				}
			}
		});
	}

	public boolean isConnected() {
		return connected;
	}

	public void clearDefaultAccount() {
		account.edit().clear().commit();
	}

	public void disconnect() {
		connected = false;
	}

	public void revokeAccessAndDisconnect(Runnable onAccessRevoked) {
		clearDefaultAccount();
		disconnect();
		new Handler(Looper.getMainLooper()).post(onAccessRevoked);
	}
}
