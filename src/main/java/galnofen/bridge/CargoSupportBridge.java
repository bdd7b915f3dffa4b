/*
 * Fetches the cargo JSON of a CargoSupport object registered in ObjectManager and returns it as
 * text through StringSerialiseHelper, the same path AttachmentBridge uses for its cargo.
 */
package galnofen.bridge;

import galnofen.android.CargoSupport;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

public class CargoSupportBridge {

	/* Interface functions */
	public static String getCargo___JSONObject(int objectHash) {
		CargoSupport object = (CargoSupport) (ObjectManager.getInstance().getObject(objectHash));
	    assert(object != null);
		JSONObject result = object.getCargo();
		return StringSerialiseHelper.toString(result);	
	}

}
