/*
 * Relays text-message callbacks to native code: each received TextMessage is logged at verbose
 * level, serialized to JSON and handed to a native method.
 */
package galnofen.bridge.message;

import android.util.Log;

import galnofen.android.message.TextMessage;
import galnofen.android.message.TextMessageCallback;
import galnofen.bridgehelper.JsonHelper;

public class TextMessageCallbackProxy implements TextMessageCallback {
    public TextMessageCallbackProxy() {
    }
    
    @Override
    public void onTextMessageReceive(TextMessage textMessage) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTextMessageReceive");
        native_onTextMessageReceive(JsonHelper.toJson(textMessage));
    }
    /**
     * Implemented in native code; it receives JSON text, not the Java object.
     */
    private native void native_onTextMessageReceive(String textMessage);
}
