/*
 * Holds the country, region and city read from the server's JSON answer for this device's IP
 * address.
 */
package galnofen.android;

import org.json.JSONObject;

import galnofen.android.util.annotations.AsurClass;

/**
 * The location the server found for the device's IP address.
 */
@AsurClass
public class GeoIPLocation {
	private final String country;
	private final String region;
	private final String city;

	public GeoIPLocation(JSONObject json) {
		// The null fallback makes an absent key come back as null, not as an empty string.
		country = json.optString("country", null);
		region = json.optString("region", null);
		city = json.optString("city", null);
	}

	public String getCountry() {
		return country;
	}

	public String getRegion() {
		return region;
	}

	public String getCity() {
		return city;
	}
}
