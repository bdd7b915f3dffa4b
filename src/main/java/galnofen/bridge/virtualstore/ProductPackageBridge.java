package galnofen.bridge.virtualstore;

import java.util.List;

import galnofen.android.virtualstore.AppStoreInfo;
import galnofen.android.virtualstore.ProductPackage;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

/**
 * Static accessors over a ProductPackage held in ObjectManager; the id must map to that type.
 */
public class ProductPackageBridge {
    public static java.lang.String getFlags___JSONObject(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        JSONObject result = arg1.getFlags();

        // Flags and cargo are JSONObjects and cross as text through StringSerialiseHelper.
        return StringSerialiseHelper.toString(result);
    }

    public static java.lang.String getCargo___JSONObject(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        JSONObject result = arg1.getCargo();

        return StringSerialiseHelper.toString(result);
    }

    public static java.lang.String getProductPackageBundles___ArrayList(int id) {
        List result;
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getProductPackageBundles();


        return JsonHelper.toJson(result);
    }

    public static boolean isVisible___boolean(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        boolean result = arg1.isVisible();

        return result;
    }

    public static java.lang.String getAppStoreInfo___AppStoreInfo(int id) {
        AppStoreInfo result;
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        result = arg1.getAppStoreInfo();

        // AppStoreInfo is returned as JSON, not as an id, so native code gets a copy of its
        // fields.
        return JsonHelper.toJson(result);
    }

    public static java.lang.String getDescription___String(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getDescription();

        return result;
    }

    public static java.lang.String getSection___String(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getSection();

        return result;
    }

    public static java.lang.String getPrice___String(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getPrice();

        return result;
    }

    public static java.lang.String getName___String(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getName();

        return result;
    }

    public static java.lang.String getPackageId___String(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getPackageId();

        return result;
    }

    public static java.lang.String getImage___Uri(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        android.net.Uri result = arg1.getImage();

        return StringSerialiseHelper.toString(result);
    }

    public static long getDuration___long(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        // A long is returned as is, with no conversion.
        long result = arg1.getDuration();

        return result;
    }

    public static int getOrder___int(int id) {
        ProductPackage arg1;

        arg1 = (ProductPackage) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        int result = arg1.getOrder();

        return result;
    }
}
