package galnofen.android.takeover;

import galnofen.android.core.callback.GalnofenCallback;
import galnofen.android.takeover.exception.TakeoverException;

/**
 * Told how a takeover request goes: its start, each try's load, dismiss or fail, and its end.
 */
public interface TakeoverCallback extends GalnofenCallback {
	/**
	 * Fires once per request, before any plugin is asked.
	 */
	void onTakeoverRequestStart(TakeoverEvent event);

	void onTakeoverLoad(TakeoverEvent event, TakeoverResponse responseObj);

	void onTakeoverDismiss(TakeoverEvent event);

	void onTakeoverFail(TakeoverEvent event, TakeoverException e);

	/**
	 * Fires once the request is over: after a dismiss, or after the last plugin fails.
	 */
	void onTakeoverRequestEnd(TakeoverEvent event);
}
