/*
 * Contract for a plugin that serves takeovers: it fills a TakeoverRequest's defaults, says whether
 * and how it can serve it, and loads it.
 */
package galnofen.android.takeover.impl.plugin.interfaces;

import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.impl.TakeoverRequest;

/**
 * A plugin that serves takeovers.
 */
public interface TakeoverPlugin {
	TakeoverRequest setDefaultValues(TakeoverRequest request);

	boolean isAvailable(TakeoverRequest request);

	void loadTakeover(TakeoverRequest request);

	TakeoverAvailability getAvailability(TakeoverRequest request);
}
