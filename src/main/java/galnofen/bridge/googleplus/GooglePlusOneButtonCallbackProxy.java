/*
 * Relays +1 button load and click events from GooglePlusOneButtonCallback to native code, logging
 * each at verbose level.
 */
package galnofen.bridge.googleplus;

import android.util.Log;

import galnofen.android.googleplus.GooglePlusOneButtonCallback;

public class GooglePlusOneButtonCallbackProxy implements GooglePlusOneButtonCallback {

    @Override
    public void onGooglePlusOneButtonLoad(final com.google.android.gms.plus.PlusOneButton inButton) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onGooglePlusOneButtonLoad");
        // The native side gets no arguments, and the PlusOneButton stays on the Java side.
        native_onGooglePlusOneButtonLoad(
        );
    }


    private native void native_onGooglePlusOneButtonLoad();

    @Override
    public void onGooglePlusOneButtonClick(final android.content.Intent inIntent) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onGooglePlusOneButtonClick");
        // Likewise, the Intent is dropped before the native call.
        native_onGooglePlusOneButtonClick(
        );
    }


    private native void native_onGooglePlusOneButtonClick();
}
