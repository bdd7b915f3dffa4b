/*
 * Forwards Facebook login and logout notifications from FacebookSessionCallback to two separate
 * native methods, each receiving the session exception as one string.
 */
package galnofen.bridge.facebook;

import android.util.Log;

import galnofen.android.facebook.FacebookSessionCallback;

public class FacebookSessionCallbackProxy implements FacebookSessionCallback {

    @Override
    public void onFacebookLogin(final galnofen.android.facebook.exception.FacebookSessionException inException) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onFacebookLogin");
        // The exception is the only payload and is serialised with JsonHelper.toJson before it is
        // passed to native code.
        native_onFacebookLogin(
            galnofen.bridgehelper.JsonHelper.toJson(inException)
        );
    }


    private native void native_onFacebookLogin(String arg1);

    @Override
    public void onFacebookLogout(final galnofen.android.facebook.exception.FacebookSessionException inException) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onFacebookLogout");
        native_onFacebookLogout(
            galnofen.bridgehelper.JsonHelper.toJson(inException)
        );
    }


    private native void native_onFacebookLogout(String arg1);
}
