package galnofen.bridge.virtualstore;

import java.util.List;

import galnofen.android.virtualstore.ProductMessage;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

/**
 * Static accessors over a ProductMessage held in ObjectManager.
 */
public class ProductMessageBridge {
    public static java.lang.String getProductPackageBundles___ArrayList(int id) {
        List result;
        ProductMessage arg1;

        arg1 = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getProductPackageBundles();


        // The bundle list crosses as one JSON string.
        return JsonHelper.toJson(result);
    }

    /**
     * The id selects the message; arg2 is forwarded unchanged to getText.
     */
    public static java.lang.String getText___String_String(int id, java.lang.String arg2) {
        ProductMessage arg1;

        arg1 = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getText(arg2);

        return result;
    }

    public static java.lang.String getPackageId___String(int id) {
        ProductMessage arg1;

        arg1 = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getPackageId();

        return result;
    }

    public static java.lang.String toString___String(int id) {
        ProductMessage arg1;

        arg1 = (ProductMessage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.toString();

        return result;
    }

}
