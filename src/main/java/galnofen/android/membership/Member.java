package galnofen.android.membership;

import galnofen.android.util.annotations.AsurClass;

/**
 * A member, by id, with an expiry time (milliseconds since the epoch; 0 never expires).
 */
@AsurClass
public class Member {
	private final String id;
	private long expiry;

	public Member(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public long getExpiry() {
		return expiry;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	/** Expires the member the given milliseconds from now. */
	public void resetExpiry(long duration) {
		// Example: a duration of 60000 at time 1000 gives an expiry of 61000.
		expiry = System.currentTimeMillis() + duration;
	}

	public boolean isExpired() {
		// An expiry of 0 or below never expires; one at or before the current time has expired.
		return expiry > 0 && expiry <= System.currentTimeMillis();
	}
}
