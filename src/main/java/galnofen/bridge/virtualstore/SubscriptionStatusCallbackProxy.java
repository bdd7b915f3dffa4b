/*
 * Passes a subscription check result to native code. The package list and the exception are each
 * turned into JSON and sent as two strings after a verbose log line.
 */
package galnofen.bridge.virtualstore;

import android.util.Log;

import java.util.List;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.SubscriptionStatusCallback;
import galnofen.android.virtualstore.exception.VirtualStoreException;
import galnofen.bridgehelper.JsonHelper;

public class SubscriptionStatusCallbackProxy implements SubscriptionStatusCallback {
    public void onSubscriptionsCheck(List<ProductPackage> productPackages, VirtualStoreException e) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onSubscriptionsCheck");
        java.lang.String strProductPackages = JsonHelper.toJson(productPackages);
        java.lang.String strException = JsonHelper.toJson(e);
        native_onSubscriptionsCheck(strProductPackages, strException);
    }

    /**
     * Argument order matches the handler: packages first, exception second.
     */
    private native void native_onSubscriptionsCheck(java.lang.String productPackages, java.lang.String exception );
}
