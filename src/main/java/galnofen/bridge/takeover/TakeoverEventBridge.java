package galnofen.bridge.takeover;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import galnofen.android.GalnofenException;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.exception.TakeoverException;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

/**
 * Static accessors over a TakeoverEvent held in ObjectManager; setters change that shared instance
 * in place, so later reads by the same id see the change.
 */
public class TakeoverEventBridge {
    public static java.lang.String createTakeoverEvent____String_JSONObject(java.lang.String arg1 , java.lang.String arg2) {
        // The cargo arrives as a string and is turned into a JSONObject before the constructor
        // sees it.
        JSONObject arg2_JSONObject = (JSONObject)StringSerialiseHelper.fromString(arg2, JSONObject.class);

        TakeoverEvent result = new TakeoverEvent(arg1,arg2_JSONObject);

        // The new event is returned as JSON, not as an ObjectManager id.
        return JsonHelper.toJson(result);
    }

    public static boolean isLast___boolean(int id) {
        TakeoverEvent arg1;

        arg1 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        boolean result = arg1.isLast();

        return result;
    }

    /**
     * The cargo string is parsed before the lookup, so a bad string fails before the event is
     * touched.
     */
    public static void setCargo___void_JSONObject(int id, java.lang.String arg1_JSONObject) {
        JSONObject arg1 = (JSONObject)StringSerialiseHelper.fromString(arg1_JSONObject, JSONObject.class);

        TakeoverEvent arg0;
        arg0 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg0 != null);

        arg0.setCargo(arg1);
    }

    public static java.lang.String getCargo___JSONObject(int id) {
        TakeoverEvent arg1;

        arg1 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        JSONObject result = arg1.getCargo();

        // The cargo goes back through StringSerialiseHelper, the same helper that parses it in
        // setCargo.
        return StringSerialiseHelper.toString(result);
    }

    public static void addException___void_TakeoverException(int id, java.lang.String arg2)
    {
        // An anonymous TypeToken subclass keeps the generic type at runtime so the JSON helper
        // knows what to build.
        Type typeToken = new TypeToken<TakeoverException>() {}.getType();
        TakeoverException arg1 = (TakeoverException)JsonHelper.fromJson(arg2,typeToken);
        TakeoverEvent arg0;
        arg0 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg0 != null);

        arg0.addException(arg1);
    }
    /**
     * The whole list is replaced, not appended to; addException adds a single entry.
     */
    public static void setExceptions___void_java_util_ArrayList_galnofen_android_GalnofenException_(int id, java.lang.String arg1_java_util_ArrayList_galnofen_android_GalnofenException_) {
        ArrayList arg1;
        // The element type GalnofenException is captured here; the raw ArrayList cast drops it
        // again at compile time.
        Type typeToken = new TypeToken<ArrayList<GalnofenException>>() {}.getType();
        arg1 = (ArrayList) JsonHelper.fromJson(
            arg1_java_util_ArrayList_galnofen_android_GalnofenException_,
            typeToken);

        TakeoverEvent arg0;
        arg0 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg0 != null);

        arg0.setExceptions(arg1);
    }

    public static void setLast___void_boolean(int id, boolean arg1) {
        TakeoverEvent arg0;
        arg0 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg0 != null);

        arg0.setLast(arg1);
    }

    public static boolean isFirst___boolean(int id) {
        TakeoverEvent arg1;

        arg1 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        boolean result = arg1.isFirst();

        return result;
    }

    public static void setEvent___void_String(int id, java.lang.String arg1) {
        TakeoverEvent arg0;
        arg0 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg0 != null);

        arg0.setEvent(arg1);
    }

    public static java.lang.String getExceptions___ArrayList(int id) {
        List result;
        TakeoverEvent arg1;

        arg1 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getExceptions();


        // The list is returned as one JSON string; an empty list still serialises as JSON.
        return JsonHelper.toJson(result);
    }

    public static void setFirst___void_boolean(int id, boolean arg1) {
        TakeoverEvent arg0;
        arg0 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg0 != null);

        arg0.setFirst(arg1);
    }

    public static java.lang.String getEvent___String(int id) {
        TakeoverEvent arg1;

        arg1 = (TakeoverEvent)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getEvent();

        return result;
    }
}
