/*
 * Forwards purchase and restore results to native code. Each handler logs its name and serialises
 * the package or package list, together with the exception, through JsonHelper. It then calls the
 * matching native method with both strings.
 */
package galnofen.bridge.virtualstore;

import android.util.Log;

import java.util.List;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.PurchaseStatusCallback;
import galnofen.android.virtualstore.exception.VirtualStoreException;
import galnofen.bridgehelper.JsonHelper;

public class PurchaseStatusCallbackProxy implements PurchaseStatusCallback {
    public void onProductPackagePurchase(ProductPackage successProductPackage, VirtualStoreException e) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onProductPackagePurchase");
        java.lang.String strProductPackage = JsonHelper.toJson(successProductPackage);
        java.lang.String strException = JsonHelper.toJson(e);
        native_onProductPackagePurchase(strProductPackage, strException);
    }

    /**
     * The whole list becomes one JSON string, so the native side receives every restored package
     * in a single call.
     */
    public void onProductPackagesRestore(List<ProductPackage> productPackages, VirtualStoreException e) {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onProductPackagesRestore");
        java.lang.String strProductPackages = JsonHelper.toJson(productPackages);
        java.lang.String strException = JsonHelper.toJson(e);
        native_onProductPackagesRestore(strProductPackages, strException);
    }

    /**
     * Parameters are positional: package data first and the exception second, matching the
     * argument order in both handlers above.
     */
    private native void native_onProductPackagePurchase(java.lang.String productPackages, java.lang.String exception);
    private native void native_onProductPackageDeferred(java.lang.String productPackages, java.lang.String exception);
    private native void native_onProductPackagesRestore(java.lang.String productPackages, java.lang.String exception);
}
