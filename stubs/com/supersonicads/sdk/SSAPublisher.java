package com.supersonicads.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.supersonicads.sdk.data.AdUnitsReady;
import com.supersonicads.sdk.listeners.OnInterstitialListener;
import com.supersonicads.sdk.listeners.OnOfferWallListener;
import com.supersonicads.sdk.listeners.OnRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Supersonic ad SDK (an ad service, not rebuilt): it initialises with an app key,
 * loads and shows an interstitial that the user closes, has a stock of rewarded videos (each one
 * watched credits VIDEO_REWARD and closes), shows an offerwall where the user completes an offer
 * worth OFFER_CREDITS and closes it, and keeps each user's offerwall credits. Events arrive on the
 * main thread.
 */
public class SSAPublisher {
	public static final int VIDEO_STOCK = 2;
	public static final int VIDEO_REWARD = 5;
	public static final int OFFER_CREDITS = 25;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Map<String, int[]> credits = new HashMap<String, int[]>();
	private boolean testMode;
	private OnInterstitialListener interstitialListener;
	private OnRewardedVideoListener videoListener;
	private boolean interstitialReady;
	private int videos;

	void setTestMode(boolean testMode) {
		this.testMode = testMode;
	}

	public void initInterstitial(String appKey, String userId, Map<String, String> extraParams, final OnInterstitialListener listener) {
		interstitialListener = listener;
		final boolean valid = appKey != null && !appKey.isEmpty();
		post(new Runnable() {
			public void run() {
				if (valid) {
					listener.onISInitSuccess();
				} else {
					listener.onISInitFail("Missing app key");
				}
			}
		});
	}

	/**
	 * A load never fails here, so onISLoadedFail is never called. The SDK can fail a load when no
	 * ad is available.
	 */
	public void loadInterstitial() {
		post(new Runnable() {
			public void run() {
				if (interstitialListener == null) {
					return;
				}
				interstitialReady = true;
				interstitialListener.onISLoaded();
			}
		});
	}

	public void showInterstitial() {
		final OnInterstitialListener listener = interstitialListener;
		final boolean shown = interstitialReady;
		interstitialReady = false;
		post(new Runnable() {
			public void run() {
				if (shown) {
					listener.onISGeneric("shown", testMode ? "test" : "live");
					listener.onISAdClosed();
				}
			}
		});
	}

	public void initRewardedVideo(String appKey, String userId, Map<String, String> extraParams, final OnRewardedVideoListener listener) {
		videoListener = listener;
		videos = VIDEO_STOCK;
		final boolean valid = appKey != null && !appKey.isEmpty();
		post(new Runnable() {
			public void run() {
				if (valid) {
					listener.onRVInitSuccess(new AdUnitsReady(String.valueOf(videos)));
				} else {
					listener.onRVInitFail("Missing app key");
				}
			}
		});
	}

	public void showRewardedVideo() {
		final OnRewardedVideoListener listener = videoListener;
		post(new Runnable() {
			public void run() {
				if (videos == 0) {
					return;
				}
				videos--;
				listener.onRVAdCredited(VIDEO_REWARD);
				listener.onRVAdClosed();
				if (videos == 0) {
					listener.onRVNoMoreOffers();
				}
			}
		});
	}

	public void showOfferWall(String appKey, final String userId, Map<String, String> extraParams, final OnOfferWallListener listener) {
		post(new Runnable() {
			public void run() {
				listener.onOWShowSuccess();
				int[] balance = balance(userId);
				balance[0] += OFFER_CREDITS;
				// the credits are reported here; a listener that does not take them leaves them owed
				if (listener.onOWAdCredited(OFFER_CREDITS, balance[0], false)) {
					balance[1] = balance[0];
				}
				listener.onOWAdClosed();
			}
		});
	}

	/** Answers the credits the user earned that no listener has taken yet, with the total. */
	public void getOfferWallCredits(String appKey, final String userId, final OnOfferWallListener listener) {
		post(new Runnable() {
			public void run() {
				int[] balance = balance(userId);
				int owed = balance[0] - balance[1];
				if (listener.onOWAdCredited(owed, balance[0], false)) {
					balance[1] = balance[0];
				}
			}
		});
	}

	/** Total credits earned and credits taken, per user. */
	private int[] balance(String userId) {
		int[] balance = credits.get(userId);
		if (balance == null) {
			credits.put(userId, balance = new int[2]);
		}
		return balance;
	}

	/**
	 * These three are empty here. The SDK uses them to follow the activity's lifecycle and to free
	 * its resources on release.
	 */
	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	public void release(Activity activity) {
	}

	private void post(Runnable task) {
		main.post(task);
	}
}
