package galnofen.android;

import galnofen.android.util.annotations.AsurClass;

/**
 * The location the server found for the device's IP address.
 */
@AsurClass
public class GeoIPLocation {
}
