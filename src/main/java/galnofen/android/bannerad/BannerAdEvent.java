/*
 * Carries one banner request through the callbacks. In onBannerAdInit the app may change the
 * feature, param or size, and BannerAds reads the size and feature only after that. Network
 * failures are appended to the exceptions list.
 */
package galnofen.android.bannerad;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.bannerad.exception.BannerAdException;
import galnofen.android.core.ui.Dimension;
import galnofen.android.util.annotations.AsurClass;

/**
 * A banner request: its event (the zone), feature, param, cargo, size (a BannerSize, or any
 * Dimension), exceptions and callback.
 */
@AsurClass
public class BannerAdEvent {
	private final String event;
	private final JSONObject cargo;
	private final BannerAdCallback callback;
	private final List<BannerAdException> exceptions = new ArrayList<BannerAdException>();
	/**
	 * The feature BannerAds passes to the network, unless onBannerAdInit changes it.
	 */
	private String feature = "banner";
	/**
	 * Null until the app sets it.
	 */
	private String param;
	/**
	 * Starts as BANNER, 320 by 50. The setters keep bannerSize and dimension in step.
	 */
	private BannerSize bannerSize = BannerSize.BANNER;
	private Dimension dimension = BannerSize.BANNER.getDimension();

	public BannerAdEvent(String event, JSONObject cargo, BannerAdCallback callback) {
		this.event = event;
		this.cargo = cargo;
		this.callback = callback;
	}

	public String getEvent() {
		return event;
	}

	public JSONObject getCargo() {
		return cargo;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	/** The standard size, or null for a size given as a Dimension. */
	public BannerSize getBannerSize() {
		return bannerSize;
	}

	public Dimension getBannerSizeDimension() {
		return dimension;
	}

	public void setBannerSize(BannerSize size) {
		bannerSize = size;
		// Both fields change together, so getBannerSizeDimension matches the chosen enum size.
		dimension = size.getDimension();
	}

	public void setBannerSize(Dimension dimension) {
		// A custom Dimension clears the enum, so getBannerSize returns null from then on.
		bannerSize = null;
		this.dimension = dimension;
	}

	public List<BannerAdException> getExceptions() {
		// Returns the live list, so callers see failures added later.
		return exceptions;
	}

	public void addException(BannerAdException exception) {
		exceptions.add(exception);
	}

	public BannerAdCallback getCallback() {
		return callback;
	}
}
