/*
 * Converts each received ProductMessage to JSON and hands it to a native method, after writing a
 * verbose log line under the shared bridge tag.
 */
package galnofen.bridge.virtualstore;

import android.util.Log;

import galnofen.android.virtualstore.ProductMessage;
import galnofen.android.virtualstore.ProductMessageCallback;
import galnofen.bridgehelper.JsonHelper;

public class ProductMessageCallbackProxy implements ProductMessageCallback {
    public void onProductMessageReceive(ProductMessage event) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onProductMessageReceive");
        String strEvent = JsonHelper.toJson(event);
        native_onProductMessageReceive(strEvent);
    }

    private native void native_onProductMessageReceive(java.lang.String param1);
}
