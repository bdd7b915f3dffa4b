/*
 * Forwards each app event to native code after logging it, passing the event name plus the
 * parameter map encoded as a JSON string.
 */
package galnofen.bridge.appevent;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

import galnofen.android.appevent.AppEventCallback;
import galnofen.bridgehelper.JsonHelper;

public class AppEventCallbackProxy implements AppEventCallback {
	@Override
	public void onEvent(String eventName, Map<String, String> params, Activity activity) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onEvent");
		// The activity argument is dropped here. Casting the map to Object binds the call to a
		// toJson overload that takes Object.
		native_onEvent(eventName, JsonHelper.toJson((Object) params));
	}
	
	private native void native_onEvent(String eventName, String params);
}
