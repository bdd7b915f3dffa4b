/*
 * Forwards network status changes to native code: each NetworkStatus passed to
 * onNetworkStatusChange is logged at verbose level, serialized to JSON and given to a native
 * method.
 */
package galnofen.bridge.network;

import android.util.Log;

import galnofen.android.network.NetworkStatus;
import galnofen.android.network.NetworkStatusChangeCallback;
import galnofen.bridgehelper.JsonHelper;

public class NetworkStatusChangeCallbackProxy implements NetworkStatusChangeCallback {
    public NetworkStatusChangeCallbackProxy() {
    }
    
    @Override
    public void onNetworkStatusChange(NetworkStatus status) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onNetworkStatusChange");
        native_onNetworkStatusChange(JsonHelper.toJson(status));
    }
    /**
     * The native side receives the status as a JSON string.
     */
    private native void native_onNetworkStatusChange(String status);
}
