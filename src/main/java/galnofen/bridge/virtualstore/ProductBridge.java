/*
 * Read-only accessors for a Product held in ObjectManager: each looks the product up by id and
 * returns one field as text. Plain strings pass through unchanged. Cargo and image go through
 * StringSerialiseHelper, and the product type goes through JsonHelper.
 */
package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.Product;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class ProductBridge {
    public static java.lang.String getCargo___JSONObject(int id) {
        Product object = (Product) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return StringSerialiseHelper.toString(object.getCargo());
    }

    /**
     * The type is an object value, so JsonHelper supplies its JSON form instead of a plain string.
     */
    public static java.lang.String getType___ProductType(int id) {
        Product object = (Product) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getType());
    }

    public static java.lang.String getProductId___String(int id) {
        Product object = (Product) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getProductId();
    }

    public static java.lang.String getDescription___String(int id) {
        Product object = (Product) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getDescription();
    }

    public static java.lang.String getName___String(int id) {
        Product object = (Product) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getName();
    }

    /**
     * StringSerialiseHelper turns the image object into text, the same helper that is used for
     * cargo.
     */
    public static java.lang.String getImage___Uri(int id) {
        Product object = (Product) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return StringSerialiseHelper.toString(object.getImage());
    }
}
