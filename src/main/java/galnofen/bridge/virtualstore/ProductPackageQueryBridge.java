/*
 * Builds and inspects ProductPackageQuery objects across a string boundary. A new query is
 * returned as JSON. The id-based methods read the section and package-id lists as JSON. Others
 * pass a JSON string array to the query's packageIds or sections method and return that call's
 * result as JSON.
 */
package galnofen.bridge.virtualstore;

import java.lang.reflect.Type;

import galnofen.android.virtualstore.ProductPackageQuery;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import com.google.gson.reflect.TypeToken;

public class ProductPackageQueryBridge {
    public static java.lang.String createProductPackageQuery___void() {
        ProductPackageQuery result = new ProductPackageQuery();

        return JsonHelper.toJson(result);
    }

    public static java.lang.String getSections___ArrayList(int id) {
        ProductPackageQuery object = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getSections());
    }

    /**
     * arg2 must be a JSON array of strings; the TypeToken tells JsonHelper to build a String[]
     * from it before the lookup.
     */
    public static java.lang.String packageIds___ProductPackageQuery_java_lang_StringArray(int id, java.lang.String arg2_java_lang_StringArray) {
        String[] arg2_;
        Type typeToken = new TypeToken<String[]>() {}.getType();
        arg2_ = JsonHelper.fromJson(arg2_java_lang_StringArray, typeToken);
        ProductPackageQuery object = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        // What comes back is the serialised return value of packageIds, so the caller holds JSON
        // text and not the ObjectManager entry itself.
        return JsonHelper.toJson(object.packageIds(arg2_));
    }

    public static java.lang.String getPackageIds___ArrayList(int id) {
        ProductPackageQuery object = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getPackageIds());
    }

    public static java.lang.String sections___ProductPackageQuery_java_lang_StringArray(int id, java.lang.String arg2) {
        String[] array_arg2;
        Type typeToken = new TypeToken<String[]>() {}.getType();
        array_arg2 = JsonHelper.fromJson(arg2, typeToken);
        ProductPackageQuery object = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.sections(array_arg2));
    }
}
