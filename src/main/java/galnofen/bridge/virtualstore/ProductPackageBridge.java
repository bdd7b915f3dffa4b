/*
 * Read-only accessors for a ProductPackage held in ObjectManager, one per property. Each looks the
 * package up by integer id and returns the value in a form a string boundary can carry. Primitives
 * and strings pass as they are. JSONObject flags and cargo, plus the image, go through
 * StringSerialiseHelper. The bundle list and app store info go through JsonHelper. Nothing is
 * cached, so every call repeats the lookup and sees the package's current state.
 */
package galnofen.bridge.virtualstore;

import galnofen.android.virtualstore.ProductPackage;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

public class ProductPackageBridge {
    /**
     * Flags and cargo use the same conversion, so the caller can parse both the same way.
     */
    public static java.lang.String getFlags___JSONObject(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return StringSerialiseHelper.toString(object.getFlags());
    }

    public static java.lang.String getCargo___JSONObject(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return StringSerialiseHelper.toString(object.getCargo());
    }

    /**
     * The full bundle list goes out as one JSON string, the same form ProductMessageBridge uses
     * for its bundles.
     */
    public static java.lang.String getProductPackageBundles___ArrayList(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getProductPackageBundles());
    }

    public static boolean isVisible___boolean(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.isVisible();
    }

    /**
     * AppStoreInfo is returned here as JSON, whereas AppStoreInfoBridge reads the same type by its
     * own id.
     */
    public static java.lang.String getAppStoreInfo___AppStoreInfo(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getAppStoreInfo());
    }

    public static java.lang.String getDescription___String(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getDescription();
    }

    public static java.lang.String getSection___String(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getSection();
    }

    public static java.lang.String getPrice___String(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getPrice();
    }

    public static java.lang.String getName___String(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getName();
    }

    public static java.lang.String getPackageId___String(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getPackageId();
    }

    /**
     * The image is converted with StringSerialiseHelper, like the JSONObject values, rather than
     * with JsonHelper.
     */
    public static java.lang.String getImage___Uri(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return StringSerialiseHelper.toString(object.getImage());
    }

    /**
     * The long is returned unchanged; its unit is whatever ProductPackage defines.
     */
    public static long getDuration___long(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getDuration();
    }

    public static int getOrder___int(int id) {
        ProductPackage object = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getOrder();
    }
}
