/*
 * Looks up a PushMessage by integer handle in ObjectManager and returns its data object as a
 * string through StringSerialiseHelper.
 */
package galnofen.bridge.pushnotification;

import galnofen.android.pushnotification.PushMessage;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class PushMessageBridge {
    
    public static String getData___JSONObject(int object) {
        PushMessage obj = (PushMessage) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return StringSerialiseHelper.toString(obj.getData());
    }
}
