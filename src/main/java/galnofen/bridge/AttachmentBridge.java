/*
 * Exposes read-only fields of an Attachment held in ObjectManager as strings for the caller across
 * the bridge. Each method looks the object up by its integer handle, casts it, and returns the
 * field. The cargo JSON object is turned into text with StringSerialiseHelper, while the plain
 * strings pass through unchanged.
 */
package galnofen.bridge;

import galnofen.android.Attachment;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

public class AttachmentBridge {
    /* Interface functions */
	public static String getCargo___JSONObject(int objHash) {
		// A handle that points to an object other than an Attachment fails the cast with
		// ClassCastException. The assert below only runs when assertions are enabled.
		Attachment object = (Attachment) (ObjectManager.getInstance().getObject(objHash));
	    assert(object != null);
		JSONObject result = object.getCargo();
		return StringSerialiseHelper.toString(result);	
	}
    public static String getUrl___String(int objHash) {
		Attachment object = (Attachment) (ObjectManager.getInstance().getObject(objHash));
	    assert(object != null);
		String result = object.getUrl();
		return result;	
	}
    public static String getFileName___String(int objHash) {
		Attachment object = (Attachment) (ObjectManager.getInstance().getObject(objHash));
	    assert(object != null);
		String result = object.getFileName();
		return result;	
	}
    public static String getChecksum___String(int objHash) {
		Attachment object = (Attachment) (ObjectManager.getInstance().getObject(objHash));
	    assert(object != null);
		String result = object.getChecksum();
		return result;	
	}
}
