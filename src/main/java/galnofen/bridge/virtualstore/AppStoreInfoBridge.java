/*
 * Looks up an AppStoreInfo by its ObjectManager id and returns its local price-with-currency
 * string unchanged.
 */
package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.AppStoreInfo;
import galnofen.bridgehelper.ObjectManager;

public class AppStoreInfoBridge {
    public static java.lang.String getLocalPriceWithCurrency___String(int id) {
        AppStoreInfo object = (AppStoreInfo) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getLocalPriceWithCurrency();
    }
}
