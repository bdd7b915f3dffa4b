/*
 * Forwards Google Plus login and logout notifications from GooglePlusSessionCallback to native
 * code, one native method per event.
 */
package galnofen.bridge.googleplus;

import android.util.Log;

import galnofen.android.googleplus.GooglePlusSessionCallback;

public class GooglePlusSessionCallbackProxy implements GooglePlusSessionCallback {

    @Override
    public void onGooglePlusLogin(final galnofen.android.googleplus.exception.GooglePlusSessionException inException) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onGooglePlusLogin");
        // The session exception is the only payload and is passed as the string from
        // JsonHelper.toJson, the same way as in the Facebook session proxy.
        native_onGooglePlusLogin(
            galnofen.bridgehelper.JsonHelper.toJson(inException)
        );
    }


    private native void native_onGooglePlusLogin(String arg1);

    @Override
    public void onGooglePlusLogout(final galnofen.android.googleplus.exception.GooglePlusSessionException inException) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onGooglePlusLogout");
        native_onGooglePlusLogout(
            galnofen.bridgehelper.JsonHelper.toJson(inException)
        );
    }


    private native void native_onGooglePlusLogout(String arg1);
}
