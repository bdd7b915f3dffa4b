/*
 * Reports app events for the bridge's caller, parsing an optional JSON map of string parameters
 * and supplying the activity held by Bridge to each AppEvents call.
 */
package galnofen.bridge.appevent;

import java.util.Map;

import galnofen.android.appevent.AppEvents;
import galnofen.bridgehelper.Bridge;
import galnofen.bridgehelper.JsonHelper;
import com.google.gson.reflect.TypeToken;

public class AppEventsBridge {

	
	/* Interface functions */

	public static void report___void_String_java_util_Map_java_lang_String__java_lang_String_(String eventName,
																							String value) {
		// The TypeToken keeps the Map<String, String> type, so the JSON object's entries are read
		// back as string pairs.
		Map<String, String> valueObj = JsonHelper.fromJson(value, new TypeToken<Map<String, String>>() {}.getType());
		AppEvents.report(eventName, valueObj, Bridge.getActivity());
	}

	public static void report___void_String(String eventName) {
		AppEvents.report(eventName, Bridge.getActivity());
	}

}
