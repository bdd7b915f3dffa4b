/*
 * Reads the country, region and city of a GeoIPLocation registered in ObjectManager. Each method
 * resolves the integer handle, casts it and returns the string as is.
 */
package galnofen.bridge;

import galnofen.android.GeoIPLocation;
import galnofen.bridgehelper.ObjectManager;

public class GeoIPLocationBridge {

	/* Interface functions */

	public static String getCountry___String(int objectHash) {
		// Strings pass through unconverted, so a null field reaches the caller as null.
		GeoIPLocation object = (GeoIPLocation) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		String result = object.getCountry();
		return result;
	}

	public static String getRegion___String(int objectHash) {
		GeoIPLocation object = (GeoIPLocation) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		String result = object.getRegion();
		return result;
	}

	public static String getCity___String(int objectHash) {
		GeoIPLocation object = (GeoIPLocation) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		String result = object.getCity();
		return result;
	}

}
