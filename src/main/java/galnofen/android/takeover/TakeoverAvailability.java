package galnofen.android.takeover;

import galnofen.android.util.annotations.AsurClass;

/**
 * How many takeovers are available for an event, and whether the count is precise.
 */
@AsurClass
public class TakeoverAvailability {
	private final int availableCount;
	private final boolean precise;
	private String event;

	public TakeoverAvailability(int availableCount, boolean precise) {
		this.availableCount = availableCount;
		this.precise = precise;
	}

	public int getAvailableCount() {
		return availableCount;
	}

	public boolean isPrecise() {
		return precise;
	}

	public String getEvent() {
		return event;
	}

	/**
	 * Package-private: only Takeovers sets the event, after adding up the plugins' availabilities.
	 */
	void setEvent(String event) {
		this.event = event;
	}
}
