package galnofen.android.core.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import galnofen.android.Galnofen;
import galnofen.android.util.annotations.AsurClass;

/**
 * The device's ids: android id, telephony device id, ODIN-1, Google advertising id, install id
 * (made on the first boot and kept), serial number and MAC address.
 */
@AsurClass
public class DeviceId {
	private final Context context;
	private final String installId;

	public DeviceId(Context context, SharedPreferences preferences) {
		this.context = context;
		// Made once and kept in preferences, so it lasts until the app's data is cleared.
		String id = preferences.getString("installId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			preferences.edit().putString("installId", id).apply();
		}
		installId = id;
	}

	public String getAndroidId() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** Null where the app may not read the phone's state. */
	public String getTeleponyDeviceId() {
		try {
			// getDeviceId throws SecurityException without the phone-state permission.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	/** ODIN-1: the SHA-1 of the android id, in hex. */
	public String getOdin1() {
		String androidId = getAndroidId();
		if (androidId == null) {
			return null;
		}
		try {
			StringBuilder hex = new StringBuilder();
			// SHA-1 gives 20 bytes; %02x writes each as two lower-case hex digits, even negative
			// bytes, so the result is 40 characters.
			for (byte b : MessageDigest.getInstance("SHA-1").digest(androidId.getBytes("ISO-8859-1"))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			// Every Java platform must provide SHA-1 and ISO-8859-1, so this is not expected.
			throw new IllegalStateException(e);
		}
	}

	public String getGoogleAdId() {
		return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
	}

	/** Whether the advertising id may be used for tracking: not while the user limits or opts out of ad tracking. */
	public boolean isGoogleAdIdTrack() {
		return !AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled()
				&& !Galnofen.getOptOut().getAdTracking();
	}

	public String getInstallId() {
		return installId;
	}

	@SuppressWarnings("deprecation")
	public String getSerialNo() {
		return Build.SERIAL;
	}

	@SuppressWarnings("deprecation")
	public String getMacAddress() {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	/**
	 * Every getter runs on each call; nothing here is cached but the install id.
	 */
	public JSONObject getJson() {
		JSONObject json = new JSONObject();
		try {
			// JSONObject.put with a null value removes the key, so a missing id is absent from the
			// JSON rather than null.
			json.put("androidId", getAndroidId());
			json.put("telephonyDeviceId", getTeleponyDeviceId());
			json.put("odin1", getOdin1());
			json.put("googleAdId", getGoogleAdId());
			json.put("googleAdIdTrack", isGoogleAdIdTrack());
			json.put("installId", getInstallId());
			json.put("serialNo", getSerialNo());
			json.put("macAddress", getMacAddress());
		} catch (JSONException e) {
			// put only throws for a null key or a non-finite number; neither occurs here.
			throw new IllegalStateException(e);
		}
		return json;
	}
}
