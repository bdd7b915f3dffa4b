package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverAvailability;
import galnofen.bridgehelper.ObjectManager;

/**
 * Static accessors over a TakeoverAvailability looked up by its ObjectManager id; each id must map
 * to an object of that type or the cast throws ClassCastException.
 */
public class TakeoverAvailabilityBridge {
    public static int getAvailableCount___int(int id) {
        TakeoverAvailability arg1;

        arg1 = (TakeoverAvailability)
            ObjectManager.getInstance().getObject(id);
        // The assert only runs with assertions enabled; otherwise a missing id fails as a
        // NullPointerException on the next call.
        assert(arg1 != null);

        int result = arg1.getAvailableCount();

        return result;
    }

    public static boolean isPrecise___boolean(int id) {
        TakeoverAvailability arg1;

        arg1 = (TakeoverAvailability)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        boolean result = arg1.isPrecise();

        return result;
    }

    public static java.lang.String getEvent___String(int id) {
        TakeoverAvailability arg1;

        arg1 = (TakeoverAvailability)
            ObjectManager.getInstance().getObject(id);
        assert(arg1 != null);

        java.lang.String result = arg1.getEvent();

        return result;
    }
}
