/*
 * Takes a one-time snapshot of the active network when constructed and never refreshes it;
 * ChangeReceiver builds a new snapshot on each broadcast and hands it to the app's callback.
 */
package galnofen.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import galnofen.android.Galnofen;
import galnofen.android.util.annotations.AsurClass;

/**
 * The device's connectivity when it was read.
 */
@AsurClass
public class NetworkStatus {
	private final boolean online;
	private final boolean wifiAvailable;
	private final boolean wwanAvailable;

	@SuppressWarnings("deprecation")
	public NetworkStatus(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = manager.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as offline, and both type flags then
		// stay false.
		online = active != null && active.isConnected();
		// Wi-Fi and mobile exclude each other; an active network of another type is online with
		// both flags false.
		wifiAvailable = online && active.getType() == ConnectivityManager.TYPE_WIFI;
		wwanAvailable = online && active.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isWifiAvailable() {
		return wifiAvailable;
	}

	public boolean isWWANAvailable() {
		return wwanAvailable;
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("online", online);
			json.put("wifi", wifiAvailable);
			json.put("wwan", wwanAvailable);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}

	/** Registered from boot: fires NetworkStatusChangeCallback on each connectivity change. */
	public static class ChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The status is read while the broadcast is handled, so it reflects that moment rather
			// than when the change began.
			Galnofen.getCallbackCenter().getCallback(NetworkStatusChangeCallback.class)
					.onNetworkStatusChange(new NetworkStatus(context));
		}
	}
}
