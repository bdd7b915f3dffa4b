/*
 * Static entry points into VirtualStore for a caller that passes only strings. Purchases take
 * either a package id string or a JSON ProductPackage, and both add the current activity from
 * Bridge. Product and package queries take a JSON string array or a JSON ProductPackageQuery,
 * which is parsed with a Gson TypeToken before the call. Restore and subscription checks take no
 * arguments, and none of these methods returns a value.
 */
package galnofen.bridge.virtualstore;

import java.lang.reflect.Type;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.android.virtualstore.ProductPackageQuery;
import galnofen.android.virtualstore.VirtualStore;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.JsonHelper;
import com.google.gson.reflect.TypeToken;

public class VirtualStoreBridge {
    public static void purchase___void_String(java.lang.String arg1) {
        VirtualStore.purchase(arg1,Bridge.getActivity());
    }

    public static void restore___void() {
        VirtualStore.restore();
    }

    /**
     * The queryProductPackages overloads differ by the parsed type: this one expects a JSON array
     * of strings, the other a serialised query.
     */
    public static void queryProductPackages___void_java_lang_StringArray(java.lang.String arg1_java_lang_StringArray) {
        String[] arg1;
        Type typeToken = new TypeToken<String[]>() {}.getType();
        arg1 = JsonHelper.fromJson(arg1_java_lang_StringArray, typeToken);

        VirtualStore.queryProductPackages(arg1);
    }

    public static void checkSubscriptions___void() {
        VirtualStore.checkSubscriptions();
    }

    public static void queryProducts___void_java_lang_StringArray(java.lang.String arg1_java_lang_StringArray) {
        String[] arg1;
        Type typeToken = new TypeToken<String[]>() {}.getType();
        arg1 = JsonHelper.fromJson(arg1_java_lang_StringArray, typeToken);

        VirtualStore.queryProducts(arg1);
    }

    /**
     * The package is rebuilt from JSON by JsonHelper rather than looked up by id in ObjectManager.
     */
    public static void purchase___void_ProductPackage(java.lang.String arg1) {
        ProductPackage arg1_ProductPackage = JsonHelper.fromJson(arg1,
                new TypeToken<ProductPackage>(){}.getType());

        VirtualStore.purchase(arg1_ProductPackage, Bridge.getActivity());
    }

    public static void queryProductPackages___void_ProductPackageQuery(java.lang.String arg1) {
        ProductPackageQuery arg1_ProductPackageQuery = JsonHelper.fromJson(arg1,
                new TypeToken<ProductPackageQuery>(){}.getType());

        VirtualStore.queryProductPackages(arg1_ProductPackageQuery);
    }
}
