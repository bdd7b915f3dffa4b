package galnofen.android.takeover.impl;

import galnofen.android.takeover.TakeoverCallback;
import galnofen.android.takeover.TakeoverEvent;
import galnofen.android.takeover.TakeoverResponse;

/**
 * One plugin's try at a takeover: the feature asked for, the event, the app's response and the
 * callback through which the plugin reports.
 */
public class TakeoverRequest {
	/**
	 * Not final, unlike the other fields, so the feature can be replaced after construction
	 * through setFeature.
	 */
	private String feature;
	private final TakeoverEvent takeoverEvent;
	/**
	 * Each request starts with its own empty response, which plugins fill in rather than replace.
	 */
	private final TakeoverResponse takeoverResponse = new TakeoverResponse();
	private final TakeoverCallback callback;

	public TakeoverRequest(String feature, TakeoverEvent takeoverEvent, TakeoverCallback callback) {
		this.feature = feature;
		this.takeoverEvent = takeoverEvent;
		this.callback = callback;
	}

	public String getFeature() {
		return feature;
	}

	public void setFeature(String feature) {
		this.feature = feature;
	}

	public TakeoverEvent getTakeoverEvent() {
		return takeoverEvent;
	}

	public TakeoverResponse getTakeoverResponse() {
		return takeoverResponse;
	}

	public TakeoverCallback getCallback() {
		return callback;
	}
}
