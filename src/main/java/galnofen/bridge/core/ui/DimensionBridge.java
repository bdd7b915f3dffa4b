/*
 * Lets native code build Dimension values and read them back. The three create methods run a
 * Dimension constructor and return the new object as JSON text, not as a handle; the getters
 * instead take an int handle, look the object up in the ObjectManager singleton, cast it to
 * Dimension and return one primitive or string result.
 */
package galnofen.bridge.core.ui;

import galnofen.android.core.ui.Dimension;
import galnofen.bridgehelper.JsonHelper;
import galnofen.bridgehelper.ObjectManager;

/**
 * Source File: galnofen.android.core.ui.Dimension
 */
public class DimensionBridge {
	/**
	 * Method: public galnofen.android.core.ui.Dimension galnofen.android.core.ui.Dimension.Dimension(java.lang.String text)
	 */
	public static String createDimension____String(String text) {
		// Each constructor variant gets its own bridge name because the suffix spells out the
		// parameter types; this method keeps no reference to the new object after serialising it.
		return JsonHelper.toJson((new Dimension(text)));
	}
	/**
	 * Method: public galnofen.android.core.ui.Dimension galnofen.android.core.ui.Dimension.Dimension(java.lang.String text, int width, int height)
	 */
	public static String createDimension____String_int_int(String text, int width, int height) {
		return JsonHelper.toJson((new Dimension(text, width, height)));
	}
	/**
	 * Method: public galnofen.android.core.ui.Dimension galnofen.android.core.ui.Dimension.Dimension(int width, int height)
	 */
	public static String createDimension____int_int(int width, int height) {
		return JsonHelper.toJson((new Dimension(width, height)));
	}
	/**
	 * Method: public int galnofen.android.core.ui.Dimension.getHeight()
	 */
	public static int getHeight___int(int thisObject) {
		Dimension object = (Dimension) ObjectManager.getInstance().getObject(thisObject);
		assert object != null;
		return object.getHeight();
	}
	/**
	 * Method: public int galnofen.android.core.ui.Dimension.getArea()
	 */
	public static int getArea___int(int thisObject) {
		Dimension object = (Dimension) ObjectManager.getInstance().getObject(thisObject);
		assert object != null;
		return object.getArea();
	}
	/**
	 * Method: public double galnofen.android.core.ui.Dimension.getAspectRatio()
	 */
	public static double getAspectRatio___double(int thisObject) {
		Dimension object = (Dimension) ObjectManager.getInstance().getObject(thisObject);
		assert object != null;
		// Returned as a double straight from Dimension, with no rounding or conversion here.
		return object.getAspectRatio();
	}
	/**
	 * Method: public java.lang.String galnofen.android.core.ui.Dimension.toString()
	 */
	public static String toString___String(int thisObject) {
		Dimension object = (Dimension) ObjectManager.getInstance().getObject(thisObject);
		assert object != null;
		// Uses Dimension's own toString, unlike the create methods, which return JsonHelper
		// output.
		return object.toString();
	}
	/**
	 * Method: public int galnofen.android.core.ui.Dimension.getWidth()
	 */
	public static int getWidth___int(int thisObject) {
		Dimension object = (Dimension) ObjectManager.getInstance().getObject(thisObject);
		assert object != null;
		return object.getWidth();
	}
}
