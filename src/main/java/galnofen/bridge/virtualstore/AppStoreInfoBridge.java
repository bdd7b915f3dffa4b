package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.AppStoreInfo;
import galnofen.bridgehelper.ObjectManager;

/**
 * Accessor over an AppStoreInfo held in ObjectManager; the id must map to that type.
 */
public class AppStoreInfoBridge {
    public static java.lang.String getLocalPriceWithCurrency___String(int id) {
        AppStoreInfo arg1;

        arg1 = (AppStoreInfo) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getLocalPriceWithCurrency();

        return result;
    }
}
