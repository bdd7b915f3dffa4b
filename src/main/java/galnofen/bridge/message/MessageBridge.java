/*
 * Exposes Message operations as static methods that take plain values. One builds a Message from
 * text and returns it as JSON. The rest take an integer handle, look it up through the
 * ObjectManager singleton, and return one property as a raw string or as serialized text. The
 * suffix after the triple underscore names the return type of the wrapped getter.
 */
package galnofen.bridge.message;

import galnofen.android.message.Message;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class MessageBridge {
    
    /**
     * Returns the new message serialized as JSON, not as a handle, so the caller gets its data
     * only.
     */
    public static String createMessage____String(String text) {
        return JsonHelper.toJson(new Message(text));
    }
    
    public static String getAttachment___Attachment(int object) {
        // The handle must map to a Message; any other stored type fails the cast with
        // ClassCastException.
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        // The assert checks only when assertions are enabled; otherwise a missing object surfaces
        // as a NullPointerException on the next call.
        assert obj != null;
        return JsonHelper.toJson(obj.getAttachment());
    }
    
    public static String getCargo___JSONObject(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        // The cargo goes through StringSerialiseHelper instead of JsonHelper.
        return StringSerialiseHelper.toString(obj.getCargo());
    }
    
    public static String getMsgType___MessageType(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return JsonHelper.toJson(obj.getMsgType());
    }
    
    public static String getMsgId___String(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        // The id is returned as is, with no JSON wrapping.
        return obj.getMsgId();
    }
    
    public static String getCreateDate___Date(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return JsonHelper.toJson(obj.getCreateDate());
    }
    
    public static String toString___String(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.toString();
    }
    
    public static String getExpireDate___Date(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return JsonHelper.toJson(obj.getExpireDate());
    }
    
    public static String getSource___String(int object) {
        Message obj = (Message) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.getSource();
    }
}
