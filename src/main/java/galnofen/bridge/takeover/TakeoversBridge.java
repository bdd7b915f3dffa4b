/*
 * Static entry points into Takeovers. One checks availability for a name and returns the result as
 * JSON. The other starts loading a takeover with a JSON cargo string and the current activity
 * taken from Bridge.
 */
package galnofen.bridge.takeover;

import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.Takeovers;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.StringSerialiseHelper;

import org.json.JSONObject;

public class TakeoversBridge {
    public static java.lang.String checkAvailability___TakeoverAvailability_String(java.lang.String arg1) {
        TakeoverAvailability result = Takeovers.checkAvailability(arg1);

        return JsonHelper.toJson(result);
    }

    public static void loadTakeover___void_String_String_JSONObject(java.lang.String arg1 , java.lang.String arg2 , java.lang.String arg3_JSONObject) {
        // Only the third argument is converted; the first two strings pass through unchanged.
        JSONObject arg3_JSONObject_Obj = (JSONObject)StringSerialiseHelper.fromString(arg3_JSONObject, JSONObject.class);

        Takeovers.loadTakeover(arg1 , arg2 , arg3_JSONObject_Obj , Bridge.getActivity());

    }
}
