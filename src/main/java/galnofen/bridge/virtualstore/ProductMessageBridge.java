/*
 * Accessors for a ProductMessage looked up by its ObjectManager id. They return the package id,
 * the text for a given key, the object's own toString result, and its bundle list as JSON.
 */
package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.ProductMessage;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

public class ProductMessageBridge {
    /**
     * JsonHelper serialises the whole bundle list, so the caller gets one string for the entire
     * list.
     */
    public static java.lang.String getProductPackageBundles___ArrayList(int id) {
        ProductMessage object = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getProductPackageBundles());
    }

    /**
     * arg2 is passed straight to getText; any selection it performs happens inside ProductMessage.
     */
    public static java.lang.String getText___String_String(int id, java.lang.String arg2) {
        ProductMessage object = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getText(arg2);
    }

    public static java.lang.String getPackageId___String(int id) {
        ProductMessage object = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getPackageId();
    }

    public static java.lang.String toString___String(int id) {
        ProductMessage object = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.toString();
    }

}
