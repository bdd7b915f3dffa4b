/*
 * Collects the enabled takeover plugins, asks each whether it can serve the event, and keeps
 * parallel lists of the willing plugins and their requests. Loading starts at index 0, and every
 * request carries its own Try, which relays the plugin's reports to the app and, on a failure,
 * loads the next index until the list runs out. A dismissal or the last failure ends the request.
 */
package galnofen.android.takeover;

import android.app.Activity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import galnofen.android.Galnofen;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.takeover.exception.TakeoverException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;
import galnofen.android.util.annotations.AsurClass;

/**
 * Takeovers (full-screen ads and offers) served by the loaded, enabled takeover plugins, tried in
 * order until one shows: a failure passes the request to the next available plugin.
 */
@AsurClass
public class Takeovers {

	private static List<TakeoverPlugin> plugins() {
		List<TakeoverPlugin> plugins = new ArrayList<TakeoverPlugin>();
		for (TakeoverPlugin plugin : Galnofen.getInstance().getPluginManager().getPlugins(TakeoverPlugin.class)) {
			if (((BasePlugin) plugin).isEnabled()) {
				plugins.add(plugin);
			}
		}
		return plugins;
	}

	/** The plugins' availabilities for the event, added up; precise when each is. */
	public static TakeoverAvailability checkAvailability(String event) {
		int count = 0;
		boolean precise = true;
		for (TakeoverPlugin plugin : plugins()) {
			// Asked with no feature, cargo or callback. Example: counts 3 (precise) and 1
			// (imprecise) sum to 4, not precise; with no plugins the result is 0 and precise.
			TakeoverRequest request = plugin.setDefaultValues(new TakeoverRequest(null, new TakeoverEvent(event, null), null));
			TakeoverAvailability availability = plugin.getAvailability(request);
			count += availability.getAvailableCount();
			precise &= availability.isPrecise();
		}
		TakeoverAvailability availability = new TakeoverAvailability(count, precise);
		availability.setEvent(event);
		return availability;
	}

	public static void loadTakeover(String event, String feature, JSONObject cargo, Activity activity) {
		TakeoverEvent takeoverEvent = new TakeoverEvent(event, cargo);
		TakeoverCallback app = Galnofen.getCallbackCenter().getCallback(TakeoverCallback.class);
		// Reported before any plugin is asked, so it fires even when none turns out to be
		// available.
		app.onTakeoverRequestStart(takeoverEvent);
		List<TakeoverPlugin> available = new ArrayList<TakeoverPlugin>();
		List<TakeoverRequest> requests = new ArrayList<TakeoverRequest>();
		for (TakeoverPlugin plugin : plugins()) {
			// Each request gets its own Try sharing the two lists, which are filled afterwards;
			// requests of unavailable plugins are dropped, keeping both lists aligned by index.
			TakeoverRequest request = plugin.setDefaultValues(new TakeoverRequest(feature, takeoverEvent,
					new Try(app, available, requests)));
			if (plugin.isAvailable(request)) {
				available.add(plugin);
				requests.add(request);
			}
		}
		// With nothing available the app gets one failure, recorded on the event, then the end.
		if (available.isEmpty()) {
			TakeoverException exception = new TakeoverException("No takeover available for " + event);
			takeoverEvent.addException(exception);
			app.onTakeoverFail(takeoverEvent, exception);
			app.onTakeoverRequestEnd(takeoverEvent);
		} else {
			load(0, available, requests);
		}
	}

	private static void load(int index, List<TakeoverPlugin> available, List<TakeoverRequest> requests) {
		TakeoverEvent takeoverEvent = requests.get(index).getTakeoverEvent();
		// All requests share one TakeoverEvent, so these flags are rewritten before each try: with
		// three plugins, index 0 is first and index 2 last, and a single plugin is both.
		takeoverEvent.setFirst(index == 0);
		takeoverEvent.setLast(index == available.size() - 1);
		available.get(index).loadTakeover(requests.get(index));
	}

	/** Hands a plugin's reports to the app; after a failure the next plugin tries, the last one ends the request. */
	private static class Try implements TakeoverCallback {
		private final TakeoverCallback app;
		private final List<TakeoverPlugin> available;
		private final List<TakeoverRequest> requests;

		Try(TakeoverCallback app, List<TakeoverPlugin> available, List<TakeoverRequest> requests) {
			this.app = app;
			this.available = available;
			this.requests = requests;
		}

		@Override
		public void onTakeoverRequestStart(TakeoverEvent event) {
			app.onTakeoverRequestStart(event);
		}

		@Override
		public void onTakeoverLoad(TakeoverEvent event, TakeoverResponse responseObj) {
			app.onTakeoverLoad(event, responseObj);
		}

		@Override
		public void onTakeoverDismiss(TakeoverEvent event) {
			// A dismissal ends the whole request; no later plugin is tried.
			app.onTakeoverDismiss(event);
			app.onTakeoverRequestEnd(event);
		}

		@Override
		public void onTakeoverFail(TakeoverEvent event, TakeoverException e) {
			app.onTakeoverFail(event, e);
			// The Try finds its own request by identity to get its index: failing at index 1 of 3
			// loads index 2, and failing at index 2 ends the request.
			int next = requests.indexOf(current()) + 1;
			if (next < requests.size()) {
				load(next, available, requests);
			} else {
				app.onTakeoverRequestEnd(event);
			}
		}

		@Override
		public void onTakeoverRequestEnd(TakeoverEvent event) {
			app.onTakeoverRequestEnd(event);
		}

		private TakeoverRequest current() {
			for (TakeoverRequest request : requests) {
				if (request.getCallback() == this) {
					return request;
				}
			}
			return null;
		}
	}
}
