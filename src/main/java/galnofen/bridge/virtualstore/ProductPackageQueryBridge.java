package galnofen.bridge.virtualstore;

import java.lang.reflect.Type;
import java.util.List;

import galnofen.android.virtualstore.ProductPackageQuery;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import com.google.gson.reflect.TypeToken;

/**
 * Builds and edits ProductPackageQuery objects; each result comes back as JSON.
 */
public class ProductPackageQueryBridge {
    public static java.lang.String createProductPackageQuery___void() {
        ProductPackageQuery result = new ProductPackageQuery();

        // The new query is returned as JSON and is not registered with ObjectManager here.
        return JsonHelper.toJson(result);
    }

    public static java.lang.String getSections___ArrayList(int id) {
        List result;
        ProductPackageQuery arg1;

        arg1 = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getSections();


        return JsonHelper.toJson(result);
    }

    public static java.lang.String packageIds___ProductPackageQuery_java_lang_StringArray(int id, java.lang.String arg2_java_lang_StringArray) {
        String[] arg2_;
        Type typeToken = new TypeToken<String[]>() {}.getType();
        // The ids arrive as a JSON array and are parsed into a String[] before the lookup.
        arg2_ = (String[])
            JsonHelper.fromJson(arg2_java_lang_StringArray, typeToken);
        ProductPackageQuery arg1;

        arg1 = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        ProductPackageQuery result = arg1.packageIds(arg2_);

        // The query returned by packageIds is serialised, so native code sees its state after the
        // change.
        return JsonHelper.toJson(result);
    }

    public static java.lang.String getPackageIds___ArrayList(int id) {
        List result;
        ProductPackageQuery arg1;

        arg1 = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getPackageIds();


        return JsonHelper.toJson(result);
    }

    public static java.lang.String sections___ProductPackageQuery_java_lang_StringArray(int id, java.lang.String arg2) {
        String[] array_arg2;
        Type typeToken = new TypeToken<String[]>() {}.getType();
        array_arg2 = (String[])
            JsonHelper.fromJson(arg2, typeToken);
        ProductPackageQuery arg1;

        arg1 = (ProductPackageQuery) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        ProductPackageQuery result = arg1.sections(array_arg2);

        return JsonHelper.toJson(result);
    }
}
