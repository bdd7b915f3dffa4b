package com.supersonicads.sdk.listeners;

import com.supersonicads.sdk.data.AdUnitsReady;

/**
 * Part of the Supersonic ad SDK stand-in (see SSAPublisher): the rewarded video's events.
 */
public interface OnRewardedVideoListener {
	void onRVInitSuccess(AdUnitsReady adUnitsReady);

	void onRVInitFail(String reason);

	void onRVNoMoreOffers();

	void onRVAdCredited(int amount);

	void onRVAdClosed();

	void onRVGeneric(String eventName, String param);
}
