/*
 * Exposes TakeoverEvent to a caller that can only pass strings. One static factory builds an event
 * from a name and a JSON object and returns it as JSON. The other methods find an existing event
 * by its ObjectManager id and read or write its first and last flags, its event name, its cargo
 * and its exception list. JSONObject values cross through StringSerialiseHelper, while exceptions
 * and lists go through JsonHelper with Gson TypeTokens, so the declared type is known when
 * parsing.
 */
package galnofen.bridge.takeover;

import java.lang.reflect.Type;
import java.util.ArrayList;

import galnofen.android.GalnofenException;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.exception.TakeoverException;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class TakeoverEventBridge {
    /**
     * Returns the new event serialised to JSON rather than an id; arg2 is parsed into a JSONObject
     * first and passed as the second constructor argument.
     */
    public static java.lang.String createTakeoverEvent____String_JSONObject(java.lang.String arg1 , java.lang.String arg2) {
        JSONObject arg2_JSONObject = (JSONObject)StringSerialiseHelper.fromString(arg2, JSONObject.class);

        TakeoverEvent result = new TakeoverEvent(arg1,arg2_JSONObject);

        return JsonHelper.toJson(result);
    }

    /**
     * Each id-based accessor casts the ObjectManager entry to TakeoverEvent, so an id bound to
     * another type throws ClassCastException; the assert only runs when Java assertions are
     * enabled.
     */
    public static boolean isLast___boolean(int id) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.isLast();
    }

    /**
     * This mirrors getCargo___JSONObject: cargo crosses as text converted by StringSerialiseHelper
     * in both directions, and parsing happens before the lookup.
     */
    public static void setCargo___void_JSONObject(int id, java.lang.String arg1_JSONObject) {
        JSONObject arg1 = (JSONObject)StringSerialiseHelper.fromString(arg1_JSONObject, JSONObject.class);

        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.setCargo(arg1);
    }

    public static java.lang.String getCargo___JSONObject(int id) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return StringSerialiseHelper.toString(object.getCargo());
    }

    public static void addException___void_TakeoverException(int id, java.lang.String arg2)
    {
        // The anonymous TypeToken subclass keeps the generic type at runtime, which lets
        // JsonHelper.fromJson rebuild a TakeoverException from arg2 before it is added to the
        // event.
        Type typeToken = new TypeToken<TakeoverException>() {}.getType();
        TakeoverException arg1 = JsonHelper.fromJson(arg2,typeToken);
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.addException(arg1);
    }
    public static void setExceptions___void_java_util_ArrayList_galnofen_android_GalnofenException_(int id, java.lang.String arg1_java_util_ArrayList_galnofen_android_GalnofenException_) {
        ArrayList arg1;
        // The element type GalnofenException is captured here; the raw ArrayList variable drops
        // it again at compile time.
        Type typeToken = new TypeToken<ArrayList<GalnofenException>>() {}.getType();
        arg1 = JsonHelper.fromJson(
            arg1_java_util_ArrayList_galnofen_android_GalnofenException_,
            typeToken);

        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.setExceptions(arg1);
    }

    public static void setLast___void_boolean(int id, boolean arg1) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.setLast(arg1);
    }

    public static boolean isFirst___boolean(int id) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.isFirst();
    }

    public static void setEvent___void_String(int id, java.lang.String arg1) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.setEvent(arg1);
    }

    /**
     * Serialised with JsonHelper rather than StringSerialiseHelper, so the text matches the format
     * that setExceptions___void_java_util_ArrayList_galnofen_android_GalnofenException_ parses.
     */
    public static java.lang.String getExceptions___ArrayList(int id) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getExceptions());
    }

    public static void setFirst___void_boolean(int id, boolean arg1) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.setFirst(arg1);
    }

    public static java.lang.String getEvent___String(int id) {
        TakeoverEvent object = (TakeoverEvent) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getEvent();
    }
}
