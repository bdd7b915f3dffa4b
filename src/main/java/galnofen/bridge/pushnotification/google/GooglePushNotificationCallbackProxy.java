/*
 * Relays Google push registration and unregistration results to native code. Each callback logs a
 * verbose line, then passes the registration id unchanged and the GooglePushRegistrationException
 * serialized to JSON to its matching native method.
 */
package galnofen.bridge.pushnotification.google;

import android.util.Log;

import galnofen.android.pushnotification.google.GooglePushNotificationCallback;
import galnofen.android.pushnotification.google.exception.GooglePushRegistrationException;
import galnofen.bridgehelper.JsonHelper;

public class GooglePushNotificationCallbackProxy implements GooglePushNotificationCallback {
    public GooglePushNotificationCallbackProxy() {
    }
    
    @Override
    public void onGooglePushRegister(String regId, GooglePushRegistrationException error) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onGooglePushRegister");
        native_onGooglePushRegister(regId, JsonHelper.toJson(error));
    }
    /**
     * Takes the error as a JSON string from JsonHelper rather than as an exception object.
     */
    private native void native_onGooglePushRegister(String regId, String error);
    
    @Override
    public void onGooglePushUnregister(String regId, GooglePushRegistrationException error) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onGooglePushUnregister");
        // Uses the same conversion as registration; only the log tag and the native target differ.
        native_onGooglePushUnregister(regId, JsonHelper.toJson(error));
    }
    private native void native_onGooglePushUnregister(String regId, String error);
}
