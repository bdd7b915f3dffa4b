package com.supersonicads.sdk.listeners;

/**
 * Part of the Supersonic ad SDK stand-in (see SSAPublisher): the interstitial's events.
 */
public interface OnInterstitialListener {
	void onISInitSuccess();

	void onISInitFail(String reason);

	void onISLoaded();

	void onISLoadedFail(String reason);

	void onISAdClosed();

	void onISGeneric(String eventName, String param);
}
