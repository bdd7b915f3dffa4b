package galnofen.android.takeover;

import galnofen.android.util.annotations.AsurClass;

/**
 * The app's answer to a loaded takeover: show the plugin's built-in view, or dismiss it.
 */
@AsurClass
public class TakeoverResponse {
	/** What the app chose. */
	public enum State {
		PENDING, SHOW_BUILT_IN_VIEW, DISMISSED
	}

	/**
	 * Stays PENDING until the app calls showBuiltInView or dismiss; the later call wins.
	 */
	private State state = State.PENDING;

	public void showBuiltInView() {
		state = State.SHOW_BUILT_IN_VIEW;
	}

	public boolean isShowBuiltInView() {
		return state == State.SHOW_BUILT_IN_VIEW;
	}

	public void dismiss() {
		state = State.DISMISSED;
	}

	public State getTakeoverState() {
		return state;
	}
}
