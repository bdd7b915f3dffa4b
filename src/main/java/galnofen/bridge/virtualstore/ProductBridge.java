package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.Product;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

/**
 * Static accessors over a Product held in ObjectManager; object-valued fields are returned as
 * strings or JSON.
 */
public class ProductBridge {
    public static java.lang.String getCargo___JSONObject(int id) {
        Product arg1;

        arg1 = (Product) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        JSONObject result = arg1.getCargo();

        // The JSONObject cargo crosses as text through StringSerialiseHelper.
        return StringSerialiseHelper.toString(result);
    }

    public static java.lang.String getType___ProductType(int id) {
        Product arg1;

        arg1 = (Product) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        // The product type is an object, so it is sent as JSON.
        return JsonHelper.toJson(arg1.getType());
    }

    public static java.lang.String getProductId___String(int id) {
        Product arg1;

        arg1 = (Product) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getProductId();

        return result;
    }

    public static java.lang.String getDescription___String(int id) {
        Product arg1;

        arg1 = (Product) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getDescription();

        return result;
    }

    public static java.lang.String getName___String(int id) {
        Product arg1;

        arg1 = (Product) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getName();

        return result;
    }

    public static java.lang.String getImage___Uri(int id) {
        Product arg1;

        arg1 = (Product) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        android.net.Uri result = arg1.getImage();

        // The Uri is turned into text through StringSerialiseHelper, matching the other
        // object-valued getters.
        return StringSerialiseHelper.toString(result);
    }
}
