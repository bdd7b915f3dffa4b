/*
 * Forwards virtual store query results to native code. Each callback logs its name, encodes both
 * the result list and the exception with JsonHelper.toJson, and passes the two JSON strings to the
 * matching native method.
 */
package galnofen.bridge.virtualstore;

import android.util.Log;

import java.util.List;

import galnofen.android.virtualstore.Product;
import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.VirtualStoreCallback;
import galnofen.android.virtualstore.exception.VirtualStoreException;
import galnofen.bridgehelper.JsonHelper;

public class VirtualStoreCallbackProxy implements VirtualStoreCallback
{
    @Override
    public void onProductPackagesQuery(List<ProductPackage> list, VirtualStoreException exception)
    {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onProductPackagesQuery");
        // Both values go through the Object overload of toJson, so each string arrives wrapped in
        // an object under "value0".
        native_onProductPackagesQuery(JsonHelper.toJson(list), JsonHelper.toJson(exception));
    }

    @Override
    public void onProductsQuery(List<Product> list, VirtualStoreException exception)
    {
        Log.v("GALNOFEN_BRIDGE_JAVA", "onProductsQuery");
        native_onProductsQuery(JsonHelper.toJson(list), JsonHelper.toJson(exception));
    }

    private native void native_onProductPackagesQuery(String productPackages, String exception);
    private native void native_onProductsQuery(String products, String exception);
}
