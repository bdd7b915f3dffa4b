/*
 * Reads a ProductPackageBundle by its ObjectManager id: the quantity as an int and the contained
 * product as JSON.
 */
package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.ProductPackageBundle;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

public class ProductPackageBundleBridge {
    /**
     * The product is serialised whole rather than referred to by id.
     */
    public static java.lang.String getProduct___Product(int id) {
        ProductPackageBundle object = (ProductPackageBundle) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getProduct());
    }

    public static int getQuantity___int(int id) {
        ProductPackageBundle object = (ProductPackageBundle) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getQuantity();
    }
}
