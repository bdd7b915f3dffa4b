/*
 * Holds a pixel size, parsed from text like "320x50" or given as numbers, with an optional label
 * that toString puts before it.
 */
package galnofen.android.core.ui;

import galnofen.android.util.annotations.AsurClass;

/**
 * A width and height in pixels, written "WIDTHxHEIGHT", with an optional name before it.
 */
@AsurClass
public class Dimension {
	private final String text;
	private final int width;
	private final int height;

	/** Reads "WIDTHxHEIGHT", e.g. "320x50". */
	public Dimension(String text) {
		// Splits on lower-case x only: " 320 x 50 " gives 320 and 50 after trimming, while
		// "320X50" or "320x50x2" fail the length check; a non-numeric part throws
		// NumberFormatException.
		String[] parts = text.trim().split("x");
		if (parts.length != 2) {
			throw new IllegalArgumentException("Not a dimension (WIDTHxHEIGHT): " + text);
		}
		this.text = null;
		this.width = Integer.parseInt(parts[0].trim());
		this.height = Integer.parseInt(parts[1].trim());
	}

	public Dimension(String text, int width, int height) {
		this.text = text;
		this.width = width;
		this.height = height;
	}

	public Dimension(int width, int height) {
		this(null, width, height);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getArea() {
		return width * height;
	}

	public double getAspectRatio() {
		// This is floating-point division, so a height of 0 gives Infinity, or NaN for 0x0.
		return (double) width / height;
	}

	@Override
	public String toString() {
		// A label "banner" gives "banner 320x50"; a parsed dimension prints just "320x50".
		return (text != null ? text + " " : "") + width + "x" + height;
	}
}
