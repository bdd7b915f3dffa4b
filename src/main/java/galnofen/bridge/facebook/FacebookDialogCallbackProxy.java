/*
 * Forwards Facebook dialog results from FacebookDialogCallback to native code as three strings,
 * logging each arrival at verbose level first.
 */
package galnofen.bridge.facebook;

import android.util.Log;

import galnofen.android.facebook.FacebookDialogCallback;

public class FacebookDialogCallbackProxy implements FacebookDialogCallback {

    @Override
    public void onFacebookDialogRespond(final android.os.Bundle inResults, final org.json.JSONObject inCargo, final galnofen.android.facebook.exception.FacebookDialogException inException) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onFacebookDialogRespond");
        // The results Bundle and the cargo JSONObject go through StringSerialiseHelper and the
        // exception through JsonHelper, in that argument order.
        native_onFacebookDialogRespond(
            galnofen.bridgehelper.StringSerialiseHelper.toString(inResults), galnofen.bridgehelper.StringSerialiseHelper.toString(inCargo), galnofen.bridgehelper.JsonHelper.toJson(inException)
        );
    }


    private native void native_onFacebookDialogRespond(String arg1, String arg2, String arg3);
}
