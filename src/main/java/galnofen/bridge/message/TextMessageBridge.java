/*
 * Wraps a TextMessage stored in ObjectManager: each method looks up the integer handle, casts the
 * result to TextMessage and returns a string from it.
 */
package galnofen.bridge.message;

import galnofen.android.message.TextMessage;
import galnofen.bridgehelper.ObjectManager;

public class TextMessageBridge {
    
    public static String getText___String_String(int object, String name) {
        TextMessage obj = (TextMessage) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        // The name argument is passed to getText unchanged.
        return obj.getText(name);
    }
    
    public static String toString___String(int object) {
        TextMessage obj = (TextMessage) ObjectManager.getInstance().getObject(object);
        assert obj != null;
        return obj.toString();
    }
}
