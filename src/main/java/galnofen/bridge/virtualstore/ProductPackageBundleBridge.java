package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.Product;
import galnofen.android.virtualstore.ProductPackageBundle;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

/**
 * Accessors over a ProductPackageBundle held in ObjectManager.
 */
public class ProductPackageBundleBridge {
    public static java.lang.String getProduct___Product(int id) {
        Product result;
        ProductPackageBundle arg1;

        arg1 = (ProductPackageBundle) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getProduct();

        // The product crosses as JSON rather than as a separate id.
        return JsonHelper.toJson(result);
    }

    public static int getQuantity___int(int id) {
        ProductPackageBundle arg1;

        arg1 = (ProductPackageBundle) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        int result = arg1.getQuantity();

        return result;
    }
}
