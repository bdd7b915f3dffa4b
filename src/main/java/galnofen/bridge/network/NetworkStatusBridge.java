/*
 * Reads a NetworkStatus that ObjectManager holds under an integer handle. The three boolean checks
 * return the object's values directly, while its JSON form is converted to a string.
 */
package galnofen.bridge.network;

import galnofen.android.network.NetworkStatus;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class NetworkStatusBridge {
    
    public static boolean isOnline___boolean(int object) {
        // The handle must resolve to a NetworkStatus; with assertions disabled, a missing object
        // fails on the following call instead.
        NetworkStatus obj = (NetworkStatus) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.isOnline();
    }
    
    public static boolean isWWANAvailable___boolean(int object) {
        NetworkStatus obj = (NetworkStatus) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.isWWANAvailable();
    }
    
    public static String toJson___JSONObject(int object) {
        NetworkStatus obj = (NetworkStatus) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        // The result of toJson is turned into a string through StringSerialiseHelper for the
        // caller.
        return StringSerialiseHelper.toString(obj.toJson());
    }
    
    public static boolean isWifiAvailable___boolean(int object) {
        NetworkStatus obj = (NetworkStatus) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.isWifiAvailable();
    }
}
