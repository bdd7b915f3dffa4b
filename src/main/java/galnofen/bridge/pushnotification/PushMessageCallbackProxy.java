/*
 * Forwards received push messages to native code: each PushMessage is logged at verbose level,
 * serialized to JSON and passed to a native method.
 */
package galnofen.bridge.pushnotification;

import android.util.Log;

import galnofen.android.pushnotification.PushMessage;
import galnofen.android.pushnotification.PushMessageCallback;
import galnofen.bridgehelper.JsonHelper;

public class PushMessageCallbackProxy implements PushMessageCallback {
    public PushMessageCallbackProxy() {
    }
    
    @Override
    public void onPushMessageReceive(PushMessage pushMessage) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onPushMessageReceive");
        native_onPushMessageReceive(JsonHelper.toJson(pushMessage));
    }
    /**
     * Implemented in native code; it receives the message as a JSON string.
     */
    private native void native_onPushMessageReceive(String pushMessage);
}
