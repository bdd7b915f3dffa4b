/*
 * Static wrappers find a TakeoverResponse by its ObjectManager id and then either query it or
 * drive it. Queries return its state as JSON or whether the built-in view is shown; commands show
 * the built-in view or dismiss the response.
 */
package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverResponse;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

public class TakeoverResponseBridge {
    /**
     * The state value is passed through JsonHelper, so the caller receives its JSON text form.
     */
    public static java.lang.String getTakeoverState___TakeoverResponse_State(int id) {
        TakeoverResponse object = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return JsonHelper.toJson(object.getTakeoverState());
    }

    public static void showBuiltInView___void(int id) {
        TakeoverResponse object = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.showBuiltInView();

        return;
    }

    /**
     * Acts directly on the looked-up response; nothing is returned or logged.
     */
    public static void dismiss___void(int id) {
        TakeoverResponse object = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        object.dismiss();

        return;
    }

    public static boolean isShowBuiltInView___boolean(int id) {
        TakeoverResponse object = (TakeoverResponse) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.isShowBuiltInView();
    }
}
