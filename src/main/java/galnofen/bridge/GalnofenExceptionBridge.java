/*
 * Creates a GalnofenException from a message and returns it as JSON, or reads back the toString
 * output of an exception already registered in ObjectManager, found by its handle.
 */
package galnofen.bridge;

import galnofen.android.GalnofenException;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

public class GalnofenExceptionBridge {
    public static String createGalnofenException____String(String message) {
        GalnofenException e = new GalnofenException(message);
        return JsonHelper.toJson(e);
    }

    public static String toString___String(int objectHash) {
        GalnofenException object = (GalnofenException) ObjectManager.getInstance().getObject(objectHash);
        assert (object != null);
        return object.toString();
    }
}
