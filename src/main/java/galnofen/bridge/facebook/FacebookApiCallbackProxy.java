/*
 * Forwards Facebook API results from FacebookApiCallback to native code, turning each Java
 * argument into a string on the way.
 */
package galnofen.bridge.facebook;

import android.util.Log;

import java.util.Map;

import galnofen.android.facebook.FacebookApiCallback;

public class FacebookApiCallbackProxy implements FacebookApiCallback {

    @Override
    public void onFacebookApiRespond(final Map<String, Object> inArgs, final org.json.JSONObject inResponse, final galnofen.android.facebook.exception.FacebookApiException inException) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onFacebookApiRespond");
        // The map and the exception go through JsonHelper and the JSONObject through
        // StringSerialiseHelper, and the native side gets them in this order.
        native_onFacebookApiRespond(
            galnofen.bridgehelper.JsonHelper.toJson(inArgs), galnofen.bridgehelper.StringSerialiseHelper.toString(inResponse), galnofen.bridgehelper.JsonHelper.toJson(inException)
        );
    }


    private native void native_onFacebookApiRespond(String arg1, String arg2, String arg3);
}
