/*
 * Receives TinyId create and find results and logs each one. It then passes the id unchanged, plus
 * the exception as JSON, to a native method.
 */
package galnofen.bridge.tinyid;

import android.util.Log;

import galnofen.android.tinyid.TinyIdCallback;
import galnofen.android.tinyid.exception.TinyIdException;
import galnofen.bridgehelper.JsonHelper;

public class TinyIdCallbackProxy implements TinyIdCallback {
    public void onTinyIdCreate	(String tinyId, TinyIdException e) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTinyIdCreate");
        // The tinyId string is forwarded as it is, while the exception is always passed through
        // JsonHelper.toJson, whatever its value.
        native_onTinyIdCreate(tinyId, JsonHelper.toJson(e));
    }

    public void onTinyIdFind(String tinyId, TinyIdException e) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onTinyIdFind");
        native_onTinyIdFind(tinyId, JsonHelper.toJson(e));
    }

    private native void native_onTinyIdCreate(String p1, String p2);
    private native void native_onTinyIdFind(String p1, String p2);
}
