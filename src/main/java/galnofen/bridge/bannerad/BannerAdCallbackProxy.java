/*
 * Forwards banner ad lifecycle callbacks for init, load, dismiss and fail from the Java ad library
 * to native code. Each callback writes a verbose log line under the bridge tag, turns every
 * argument into JSON text with JsonHelper and calls the private native method of the same name
 * with those strings in parameter order. Nothing is stored between calls, so there is no shared
 * state here that the order of callbacks could disturb.
 */
package galnofen.bridge.bannerad;

import android.util.Log;

import galnofen.android.bannerad.BannerAdCallback;
import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerAdResponse;
import galnofen.android.bannerad.exception.BannerAdException;
import galnofen.bridgehelper.JsonHelper;

/**
 * Source File: galnofen.android.bannerad.BannerAdCallback
 */
public class BannerAdCallbackProxy implements BannerAdCallback {
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdCallback.onBannerAdInit(BannerAdEvent event)
	 */
	public void onBannerAdInit(BannerAdEvent event) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onBannerAdInit");
		// Convert BannerAdEvent
		String eventJson = JsonHelper.toJson(event);
		native_onBannerAdInit(eventJson);
	}
	
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdCallback.onBannerAdLoad(BannerAdEvent event, BannerAdResponse response)
	 */
	public void onBannerAdLoad(BannerAdEvent event, BannerAdResponse response) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onBannerAdLoad");
		// Convert BannerAdEvent
		String eventJson = JsonHelper.toJson(event);
		// Convert BannerAdResponse
		String responseJson = JsonHelper.toJson(response);
		// The native side gets the event string first and the response string second, matching the
		// parameter order of onBannerAdLoad.
		native_onBannerAdLoad(eventJson, responseJson);
	}

	/**
	 * Method: public void galnofen.android.bannerad.BannerAdCallback.onBannerAdDismiss(BannerAdEvent event)
	 */
	public void onBannerAdDismiss(BannerAdEvent event) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onBannerAdDismiss");
		// Convert BannerAdEvent
		String eventJson = JsonHelper.toJson(event);
		native_onBannerAdDismiss(eventJson);
	}

	
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdCallback.onBannerAdFail(BannerAdEvent event, BannerAdException exception)
	 */
	public void onBannerAdFail(BannerAdEvent event, BannerAdException exception) {
		Log.v("GALNOFEN_BRIDGE_JAVA", "onBannerAdFail");
		// Convert BannerAdEvent
		String eventJson = JsonHelper.toJson(event);
		// Convert BannerAdException
		String exceptionJson = JsonHelper.toJson(exception);
		// The exception crosses as JSON text rather than as a thrown or live object, so native
		// code sees only the string JsonHelper produced from it.
		native_onBannerAdFail(eventJson, exceptionJson);
	}
	
	/**
	 * These natives are bound through JNI, so their names and String parameters must stay in step
	 * with the native implementations.
	 */
	private native void native_onBannerAdDismiss(String eventJson);

	private native void native_onBannerAdFail(String eventJson, String exceptionJson);

	private native void native_onBannerAdInit(String eventJson);

	private native void native_onBannerAdLoad(String eventJson, String responseJson);
}
