package galnofen.bridge.bannerad;

import galnofen.android.bannerad.BannerAds;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

/**
 * Source File: galnofen.android.bannerad.BannerAds
 */
public class BannerAdsBridge {
	/**
	 * Method: public static void galnofen.android.bannerad.BannerAds.loadBannerAd, called with the zone, the cargo and the bridge's current activity
	 */
	public static void loadBannerAd___void_String_JSONObject(String adZone, String cargo) {
		// Cargo arrives as a string and is parsed back into a JSONObject; the activity comes from
		// Bridge, so the native caller cannot pick one.
		BannerAds.loadBannerAd(adZone, (JSONObject)StringSerialiseHelper.fromString(cargo, JSONObject.class), Bridge.getActivity());
	}

}
