package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverResponse;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

/**
 * Static accessors over a TakeoverResponse held in ObjectManager; showBuiltInView and dismiss act
 * on that live instance.
 */
public class TakeoverResponseBridge {
    public static java.lang.String getTakeoverState___TakeoverResponse_State(int id) {
        TakeoverResponse arg1;

        arg1 = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        // The state is an object, so it crosses as JSON rather than as a primitive.
        return JsonHelper.toJson(arg1.getTakeoverState());
    }

    public static void showBuiltInView___void(int id) {
        TakeoverResponse arg1;

        arg1 = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        arg1.showBuiltInView();

        return;
    }

    public static void dismiss___void(int id) {
        TakeoverResponse arg1;

        arg1 = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        arg1.dismiss();

        return;
    }

    public static boolean isShowBuiltInView___boolean(int id) {
        TakeoverResponse arg1;

        arg1 = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        boolean result = arg1.isShowBuiltInView();

        return result;
    }
}
