/*
 * Gets and sets the ad, location and usage tracking flags of an OptOut object that ObjectManager
 * holds under an integer handle, and returns its JSON form as a string. Each call looks up the
 * handle again, so getters read the stored object as it is at that moment.
 */
package galnofen.bridge.optout;

import galnofen.android.optout.OptOut;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class OptOutBridge {
    
    public static boolean getUsageTracking___boolean(int object) {
        // The handle must map to an OptOut, or the cast throws ClassCastException.
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.getUsageTracking();
    }
    
    /**
     * Writes straight through to the stored OptOut and returns nothing, so the change shows only
     * through the getters or toJson.
     */
    public static void setAdTracking___void_boolean(int object, boolean enabled) {
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        obj.setAdTracking(enabled);
    }
    
    public static void setLocationTracking___void_boolean(int object, boolean enabled) {
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        obj.setLocationTracking(enabled);
    }
    
    public static boolean getLocationTracking___boolean(int object) {
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.getLocationTracking();
    }
    
    public static void setUsageTracking___void_boolean(int object, boolean enabled) {
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        obj.setUsageTracking(enabled);
    }
    
    public static String toJson___JSONObject(int object) {
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        // The JSON object is turned into a string through StringSerialiseHelper.
        return StringSerialiseHelper.toString(obj.toJson());
    }
    
    public static boolean getAdTracking___boolean(int object) {
        OptOut obj = (OptOut) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.getAdTracking();
    }
}
