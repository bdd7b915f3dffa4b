/*
 * Exposes a BannerAdEvent held on the Java side to native callers that know it only by an int
 * handle. Every method resolves the handle through the ObjectManager singleton, casts it to
 * BannerAdEvent and calls the matching accessor. Values cross in three forms: strings pass
 * straight through, the org.json cargo goes through StringSerialiseHelper, and other objects such
 * as Dimension, BannerSize, the exception list and the callback go to and from JSON via
 * JsonHelper. Setters that take an object parse its JSON before looking up the event.
 */
package galnofen.bridge.bannerad;

import galnofen.android.bannerad.BannerAdEvent;
import galnofen.android.bannerad.BannerSize;
import galnofen.android.bannerad.exception.BannerAdException;
import galnofen.android.core.ui.Dimension;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;
import galnofen.bridgehelper.StringSerialiseHelper;
import com.google.gson.reflect.TypeToken;

/**
 * Source File: galnofen.android.bannerad.BannerAdEvent
 */
public class BannerAdEventBridge {
	/**
	 * Method: public java.lang.String galnofen.android.bannerad.BannerAdEvent.getParam()
	 */
	public static String getParam___String(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance().getObject(thisObject);
		// With assertions off, as is usual, an unknown handle passes this check and fails with a
		// NullPointerException on the call below.
		assert object != null;
		return object.getParam();
	}
	/**
	 * Method: public galnofen.android.core.ui.Dimension galnofen.android.bannerad.BannerAdEvent.getBannerSizeDimension()
	 */
	public static String getBannerSizeDimension___Dimension(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		// The caller receives text, so editing it on the native side does not change the event;
		// writing a size back needs setBannerSize___void_Dimension.
		return JsonHelper.toJson(object.getBannerSizeDimension());
	}
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdEvent.setBannerSize(galnofen.android.core.ui.Dimension dimension)
	 */
	public static void setBannerSize___void_Dimension(int thisObject,
			String dimensionJson) {
		// The anonymous TypeToken subclass captures Dimension as a reflective Type for
		// JsonHelper.fromJson; parsing runs before the lookup, so bad JSON fails before the event
		// is touched.
		Dimension dimension = JsonHelper.fromJson(dimensionJson,
				new TypeToken<Dimension>() {
				}.getType());
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		object.setBannerSize(dimension);
	}
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdEvent.addException(galnofen.android.bannerad.exception.BannerAdException exception)
	 */
	public static void addException___void_BannerAdException(int thisObject,
			String exceptionJson) {
		// The exception is rebuilt from JSON as a new BannerAdException object, and that new
		// object is what gets added to the event.
		BannerAdException bannerAdException = JsonHelper.fromJson(exceptionJson,
				new TypeToken<BannerAdException>() {
				}.getType());
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		object.addException(bannerAdException);
	}
	/**
	 * Method: public java.util.List<galnofen.android.bannerad.exception.BannerAdException> galnofen.android.bannerad.BannerAdEvent.getExceptions()
	 */
	public static String getExceptions___List(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager
				.getInstance().getObject(thisObject);
		assert object != null;
		// The whole exception list goes out as one JSON string rather than element by element.
		return JsonHelper.toJson(object.getExceptions());
	}
	/**
	 * Method: public galnofen.android.bannerad.BannerSize galnofen.android.bannerad.BannerAdEvent.getBannerSize()
	 */
	public static String getBannerSize___BannerSize(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return JsonHelper.toJson(object.getBannerSize());
	}
	/**
	 * Method: public java.lang.String galnofen.android.bannerad.BannerAdEvent.getFeature()
	 */
	public static String getFeature___String(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getFeature();
	}
	/**
	 * Method: public java.lang.String galnofen.android.bannerad.BannerAdEvent.getEvent()
	 */
	public static String getEvent___String(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		return object.getEvent();
	}
	/**
	 * Method: public org.json.JSONObject galnofen.android.bannerad.BannerAdEvent.getCargo()
	 */
	public static String getCargo___JSONObject(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		// Cargo is an org.json JSONObject, so it goes through StringSerialiseHelper instead of
		// JsonHelper, which the other object results use.
		return StringSerialiseHelper.toString(object.getCargo());
	}
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdEvent.setParam(java.lang.String param)
	 */
	public static void setParam___void_String(int thisObject, String param) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		object.setParam(param);
	}
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdEvent.setBannerSize(galnofen.android.bannerad.BannerSize size)
	 */
	public static void setBannerSize___void_BannerSize(int thisObject, 
			String sizeJson) {
		// The suffix after the triple underscore names the return and parameter types, which keeps
		// this and the Dimension overload of setBannerSize under distinct bridge names.
		BannerSize bannerSize = JsonHelper.fromJson(sizeJson,
				new TypeToken<BannerSize>() {
				}.getType());
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		object.setBannerSize(bannerSize);
	}
	/**
	 * Method: public void galnofen.android.bannerad.BannerAdEvent.setFeature(java.lang.String feature)
	 */
	public static void setFeature___void_String(int thisObject, String feature) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager.getInstance()
				.getObject(thisObject);
		assert object != null;
		object.setFeature(feature);
	}
	/**
	 * Method: public galnofen.android.bannerad.BannerAdCallback galnofen.android.bannerad.BannerAdEvent.getCallback()
	 */
	public static String getCallback___BannerAdCallback(int thisObject) {
		BannerAdEvent object = (BannerAdEvent) ObjectManager
				.getInstance().getObject(thisObject);
		assert object != null;
		// The callback object itself is serialised to JSON; native code receives that text, not a
		// handle it can invoke.
		return JsonHelper.toJson(object.getCallback());
	}
}
