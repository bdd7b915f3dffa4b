/*
 * Static read-only accessors look up a TakeoverAvailability registered in ObjectManager by integer
 * id. They return its available count, its precision flag or its event name unchanged, as
 * primitives or strings.
 */
package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverAvailability;
import galnofen.bridgehelper.ObjectManager;

public class TakeoverAvailabilityBridge {
    /**
     * The cast throws ClassCastException if the id maps to an object of another type.
     */
    public static int getAvailableCount___int(int id) {
        TakeoverAvailability object = (TakeoverAvailability) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getAvailableCount();
    }

    public static boolean isPrecise___boolean(int id) {
        TakeoverAvailability object = (TakeoverAvailability) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.isPrecise();
    }

    public static java.lang.String getEvent___String(int id) {
        TakeoverAvailability object = (TakeoverAvailability) ObjectManager.getInstance().getObject(id);
        assert(object != null);

        return object.getEvent();
    }
}
