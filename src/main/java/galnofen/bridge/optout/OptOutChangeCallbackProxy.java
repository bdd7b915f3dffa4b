/*
 * Forwards opt-out changes to native code: each callback logs a verbose line and calls a native
 * method with no arguments, so no values are passed along.
 */
package galnofen.bridge.optout;

import android.util.Log;

import galnofen.android.optout.OptOutChangeCallback;

public class OptOutChangeCallbackProxy implements OptOutChangeCallback {
    public OptOutChangeCallbackProxy() {
    }
    
    @Override
    public void onOptOutChange() {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onOptOutChange");
        native_onOptOutChange();
    }
    private native void native_onOptOutChange();
}
