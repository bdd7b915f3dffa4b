package com.supersonicads.sdk.listeners;

/**
 * Part of the Supersonic ad SDK stand-in (see SSAPublisher): the offerwall's events.
 */
public interface OnOfferWallListener {
	void onOWShowSuccess();

	void onOWShowFail(String error);

	boolean onOWAdCredited(int credits, int totalCredits, boolean totalCreditFlag);

	void onGetOWCreditsFailed(String error);

	void onOWAdClosed();

	void onOWGeneric(String eventName, String params);
}
