/*
 * Relays untyped-message callbacks to native code: each received Message is logged at verbose
 * level, serialized to JSON and handed to a native method.
 */
package galnofen.bridge.message;

import android.util.Log;

import galnofen.android.message.Message;
import galnofen.android.message.UntypedMessageCallback;
import galnofen.bridgehelper.JsonHelper;

public class UntypedMessageCallbackProxy implements UntypedMessageCallback {
    public UntypedMessageCallbackProxy() {
    }
    
    @Override
    public void onUntypedMessageReceive(Message message) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onUntypedMessageReceive");
        native_onUntypedMessageReceive(JsonHelper.toJson(message));
    }
    /**
     * Implemented in native code; it receives JSON text, not the Java object.
     */
    private native void native_onUntypedMessageReceive(String message);
}
