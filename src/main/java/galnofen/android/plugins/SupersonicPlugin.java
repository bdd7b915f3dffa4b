package galnofen.android.plugins;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.supersonicads.sdk.SSAFactory;
import com.supersonicads.sdk.SSAPublisher;
import com.supersonicads.sdk.data.AdUnitsReady;
import com.supersonicads.sdk.listeners.OnInterstitialListener;
import com.supersonicads.sdk.listeners.OnOfferWallListener;
import com.supersonicads.sdk.listeners.OnRewardedVideoListener;

import java.util.HashMap;
import java.util.Map;

import galnofen.android.core.messages.MessageRouter;
import galnofen.android.core.plugin.BasePlugin;
import galnofen.android.core.plugin.anotations.Plugin;
import galnofen.android.core.plugin.callbacks.EnvarsLifecycleCallback;
import galnofen.android.takeover.TakeoverAvailability;
import galnofen.android.takeover.exception.TakeoverException;
import galnofen.android.takeover.impl.TakeoverRequest;
import galnofen.android.takeover.impl.plugin.interfaces.TakeoverPlugin;
import galnofen.android.util.JsonHelper;
import galnofen.android.util.Logger;
import galnofen.android.virtualstore.impl.message.ProductMessageFactory;

import org.json.JSONObject;

/**
 * Serves Supersonic offerwall, interstitial ("featured") and rewarded video ("video") takeovers,
 * and turns earned credits into product messages.
 */
@Plugin(minimumOSVersion = Build.VERSION_CODES.HONEYCOMB, preload = true, version = "1.0")
public class SupersonicPlugin extends BasePlugin implements
		TakeoverPlugin,
		galnofen.android.core.plugin.interfaces.Plugin, EnvarsLifecycleCallback,
		OnOfferWallListener, OnInterstitialListener, OnRewardedVideoListener {

	private static Logger log = new Logger(SupersonicPlugin.class);
	private SSAPublisher ssaPub;
	private String userId;
	private String appKey;
	private TakeoverRequest interstitialRequest, videoRequest;

	private int numberOfInterstitials = 0;
	private int numberOfVideos = 0;

	@Override
	public void init() {
		// With no current activity at init time, ssaPub stays null until onCreate or an envars
		// update supplies it.
		Context selfActivity = this.getGalnofenServices()
				.getActivityLifecycleHandler().getCurrentActivity();
		if (selfActivity != null) {
			// Create the Supersonic Publisher object from the main Activity
			ssaPub = SSAFactory.getPublisherInstance(selfActivity);
		}
		// The install id serves as the Supersonic user id for every product.
		userId = this.getGalnofenContext().getDeviceId().getInstallId();
	}

	@Override
	public void loadTakeover(TakeoverRequest request) {
		if (request.getFeature().equals("offerwall")) {
			// Create the offerwall load wrapper and parameters map.
			Map<String, String> extraParams = new HashMap<String, String>();
			// The SDK expects this flag as the string "true" or "false".
			extraParams
					.put("useClientSideCallbacks", (this
							.getEnvars().optBoolean(
									"useClientSideCallbacks") == true) ? "true"
							: "false");
			String language = this.getEnvars().optString(
					"lang");
			// optString returns an empty string when "lang" is absent, so the language is only
			// sent when actually configured.
			if (language != null && !language.equals("")) { // if it's not
															// empty, add it to
															// the params
				extraParams
						.put("language", language);
			}

			// The proxy's constructor starts the offerwall itself; the instance lives on only as
			// the SDK listener.
			new SupersonicOfferwallProxy(request, extraParams);
		} else if (request.getFeature().equals("featured")) { // interstitial
																// load
			interstitialRequest = request;
			// Only one interstitial request is tracked; a new load replaces the previous one, and
			// onISLoaded, onISLoadedFail and onISAdClosed all act on this field.
			ssaPub.loadInterstitial();
		} else if (request.getFeature().equals("video")) { // video
															// load
			videoRequest = request;
			// onTakeoverLoad runs first so the client can call showBuiltInView before the check
			// below reads it.
			videoRequest.getCallback().onTakeoverLoad(
					videoRequest.getTakeoverEvent(),
					videoRequest.getTakeoverResponse());
			if (videoRequest.getTakeoverResponse().isShowBuiltInView() == true) { // built
																					// in
																					// view
																					// has
																					// been
																					// called
				if (numberOfVideos > 0) { // we are clear to show.
					// numberOfVideos is the ad unit count from onRVInitSuccess, reset to 0 by
					// onRVNoMoreOffers.
					ssaPub.showRewardedVideo();
				} else { // No Video Ads available.
					TakeoverException ex = new TakeoverException(
							"No Video Ads Available");
					videoRequest.getTakeoverEvent().addException(ex);
					videoRequest.getCallback().onTakeoverFail(
							videoRequest.getTakeoverEvent(), ex);
				}
			} else {
				TakeoverException ex = new TakeoverException(
						String.format(
								"Not showing %s takeover. Reason: [takeoverResponse showBuiltInView] not called",
								"supersonic"));
				request.getTakeoverEvent().addException(ex);
				request.getCallback().onTakeoverFail(request.getTakeoverEvent(),
						ex);
				log.d(ex);
			}

		} else { // unsupported feature
			TakeoverException ex = new TakeoverException(String.format(
					"Feature %s is not supported", request.getFeature()));
			request.getTakeoverEvent().addException(ex);
			request.getCallback().onTakeoverFail(request.getTakeoverEvent(), ex);
		}
	}

	@Override
	public boolean isAvailable(TakeoverRequest request) {
		return this.getGalnofenContext().isOnline() && this.isEnabled();
	}

	@Override
	public TakeoverRequest setDefaultValues(TakeoverRequest request) {
		if (request.getFeature() == null) {
			// A request without a feature is treated as an interstitial.
			request.setFeature("featured");
		}
		return request;
	}

	@Override
	public TakeoverAvailability getAvailability(TakeoverRequest request) {
		// Offline or disabled gives 0; otherwise "featured" gives 0 or 1 and "video" the ready ad
		// unit count, e.g. online with 3 videos gives 3; any other feature reports an imprecise 1.
		int numAvailable = 0;
		if (this.getGalnofenContext().isOnline() && this.isEnabled()) {
			numAvailable = 1;
		}
		boolean isPrecise = false;
		if (request.getFeature().equals("featured")) {
			numAvailable = numAvailable * numberOfInterstitials;
			isPrecise = true;
		} else if (request.getFeature().equals("video")) {
			numAvailable = numAvailable * numberOfVideos;
			isPrecise = true;
		}
		return new TakeoverAvailability(numAvailable, isPrecise);
	}

	@Override
	public void onCreate(Activity selfActivity, Bundle savedInstanceState) {
		super.onCreate(selfActivity, savedInstanceState);
		// Create the Supersonic Publisher object from the main Activity
		ssaPub = SSAFactory.getPublisherInstance(selfActivity);
	}

	@Override
	public void onResume(Activity activity) {
		super.onResume(activity);
		if (ssaPub != null) {
			ssaPub.onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		super.onPause(activity);
		if (ssaPub != null) {
			ssaPub.onPause(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		super.onDestroy(activity);
		if (ssaPub != null) {
			ssaPub.release(activity);
		}
	}

	@Override
	public void onEnvarsUpdate() { // App Key has been set or changed
		Context activity = this.getGalnofenServices()
				.getActivityLifecycleHandler().getCurrentActivity();

		// Use the test instance in debug mode, the regular one otherwise; the products below are
		// initialized on it
		if (this.getEnvars().optBoolean("debug") && (activity != null)) {
			ssaPub = SSAFactory.getPublisherTestInstance(activity);
		} else {
			ssaPub = SSAFactory.getPublisherInstance(activity);
		}

		// check if the app key has been set or changed
		String newAppKey = this.getEnvars().optString("appKey");
		// The first call always initializes, because appKey starts null; later calls re-initialize
		// only when the key changes.
		if (!newAppKey.equals(this.appKey)) { // appkey has been set or changed
			this.appKey = newAppKey;

			// Init the interstitial product
			ssaPub.initInterstitial(appKey, userId, new HashMap<String, String>(),
					this);
			
			// Init the video product
			Map<String, String> extraParams = new HashMap<String, String>();
			String language = this.getEnvars().optString(
					"lang");
			if (language != null && !language.equals("")) { // if it's not
															// empty, add it to
															// the params
				extraParams
						.put("language", language);
			}

			// Set max video length, if it hasn't been pushed down, it won't be
			// used
			if (this.getEnvars().optInt("maxVideoLength") > 0) {
				// The value is checked as a number but sent to the SDK as its string form.
				extraParams
						.put("maxVideoLength", this
								.getEnvars().optString("maxVideoLength"));
			}
			// Init Rewarded Video
			ssaPub.initRewardedVideo(appKey, userId, extraParams, this);

		}

		// Optionally get all the credits for the offerwall
		if (this.getEnvars().optBoolean(
				"useClientSideCallbacks")) {
			// This object is the listener here, so credits arrive in the outer onOWAdCredited
			// rather than in a proxy.
			ssaPub.getOfferWallCredits(appKey, userId, this);
		}
	}

	@Override
	public void onEnvarsLoad() {
		onEnvarsUpdate();

	}

	/*
	 * Offerwall logic and methods.
	 */

	class SupersonicOfferwallProxy implements OnOfferWallListener { // Bridge
																	// class
																	// between
																	// client
																	// callbacks
																	// and
																	// wrapper
																	// callbacks.

		private TakeoverRequest takeoverRequest;

		/**
		 * Each offerwall show gets its own proxy so its callbacks reach the matching takeover
		 * request.
		 */
		SupersonicOfferwallProxy(TakeoverRequest request,
				Map<String, String> params) {
			takeoverRequest = request;
			takeoverRequest.getCallback().onTakeoverLoad(
					takeoverRequest.getTakeoverEvent(),
					takeoverRequest.getTakeoverResponse());

			// if [takeoverResponse showBuiltInView] has not been called
			// by the client, then we fail the takeover.
			if (takeoverRequest.getTakeoverResponse().isShowBuiltInView() == true) {
				ssaPub.showOfferWall(appKey, userId, params, this);
			} else {
				TakeoverException ex = new TakeoverException(
						String.format(
								"Not showing %s takeover. Reason: [takeoverResponse showBuiltInView] not called",
								"supersonic"));
				takeoverRequest.getTakeoverEvent().addException(ex);
				takeoverRequest.getCallback().onTakeoverFail(
						takeoverRequest.getTakeoverEvent(), ex);
				log.d(ex);
			}
		}

		/*
		 * This method is called when the OfferWall opens. use this method, for
		 * example, to stop music or game currently running.
		 */
		public void onOWShowSuccess() {
			log.i("onOWShowSuccess");
		}

		/*
		 * This method is called when the OfferWall attempt to show the OfferWall
		 * but fails. error is the reason for failure
		 */
		public void onOWShowFail(String error) {
			TakeoverException ex = new TakeoverException(error);
			takeoverRequest.getCallback().onTakeoverFail(
					takeoverRequest.getTakeoverEvent(), ex);
			log.d("onOWShowFail: %s", error);
		}

		/*
		 * Invoked each time the user completes an Offer. Award the user with
		 * the credit amount corresponding to the value of the credits parameter.
		 */
		public boolean onOWAdCredited(int credits, int totalCredits,
				boolean totalCreditFlag) {
			log.d("onOWAdCredited: %d, %d, %b", credits, totalCredits,
					totalCreditFlag);
			// Returning true tells the SDK a product message was generated for these credits.
			return generateCreditMessage(credits, totalCredits, totalCreditFlag);
		}

		/*
		 * Invoked when the method 'getOfferWallCredits' fails to retrieve the
		 * user's credit balance info.
		 */
		public void onGetOWCreditsFailed(String error) {
			log.d("onGetOWCreditsFailed: %s", error);
		}

		/*
		 * Invoked when the Offer Wall is closed.
		 */
		public void onOWAdClosed() {
			takeoverRequest.getCallback().onTakeoverDismiss(
					takeoverRequest.getTakeoverEvent());
			log.d("onAWAdClosed");
		}

		/*
		 * on any other events generated server side, this will be called.
		 */
		public void onOWGeneric(String eventName, String eventData) {
			log.v("onOWGeneric: %s, %s", eventName, eventData);
		}

	}

	public void onOWShowSuccess() {
	}

	public void onOWShowFail(String error) {
	}

	/**
	 * Reached through getOfferWallCredits, which passes this outer object as its listener.
	 */
	public boolean onOWAdCredited(int credits, int totalCredits,
			boolean totalCreditFlag) {
		// this listener is passed to getOfferWallCredits, not showOfferWall
		return generateCreditMessage(credits, totalCredits, totalCreditFlag);
	}

	public void onGetOWCreditsFailed(String error) {
		// nothing to do here
	}

	public void onOWAdClosed() {
	}

	public void onOWGeneric(String eventName, String params) {
	}

	/**
	 * Acts only when "useClientSideCallbacks" is on, credits is positive and the flag is false;
	 * returns true only when a message was routed.
	 */
	private boolean generateCreditMessage(int credits, int totalCredits,
			boolean totalCreditFlag) { // workflow and logic to generate a
										// product fulfillment or credit earn
										// message.
		log.i("generateCreditMessage: %d, %d, %b", credits, totalCredits,
				totalCreditFlag);

		boolean messageGenerated = false;

		if (this.getEnvars().optBoolean(
				"useClientSideCallbacks") == true) {

			String defaultProductId = JsonHelper
					.traverse(this.getEnvars(), "rewards", "offerwall",
							"defaultProductId").asString(null);

			if ((defaultProductId != null) && (credits > 0)
					&& (totalCreditFlag == false)) { // send product
														// fulfillment
														// message
				// if the default product ID has been set, then we fire off a product fulfillment message
				JSONObject data = ProductMessageFactory
						.createProductMessageJson(defaultProductId, credits,
								null, this.getMetadata().getPluginName());
				MessageRouter.routeMessage(data,
						this.getGalnofenServices().getMessageHandlerRegistry());
				messageGenerated = true;
			} else if ((credits > 0) && (totalCreditFlag == false)) { // no default product ID has been set.
				//in this case, we can just log for the time being.
				log.e("Missing Default Product ID for Supersonic Points");
			}

		}

		return messageGenerated;
	}

	/*
	 * interstitial methods
	 */

	@Override
	public void onISInitSuccess() {
		log.i("onISInitSuccess");
		// The interstitial count is only ever 0 or 1, reflecting whether init succeeded.
		numberOfInterstitials = 1;
	}

	@Override
	public void onISInitFail(String reason) {
		log.d("onISInitFail: %s", reason);
		numberOfInterstitials = 0;
	}

	@Override
	public void onISLoaded() {
		log.d("onISLoaded");

		// Same order as other takeovers: notify load, then show only if the client asked for the
		// built-in view.
		interstitialRequest.getCallback().onTakeoverLoad(
				interstitialRequest.getTakeoverEvent(),
				interstitialRequest.getTakeoverResponse());

		// After onTakeLoad is called, we wait for the takeover plugin's showBuiltInView to be called
		if (interstitialRequest.getTakeoverResponse().isShowBuiltInView() == true) { // if
																						// built
																						// in
																						// view
																						// has
																						// been
																						// called
			ssaPub.showInterstitial();
		} else {
			TakeoverException ex = new TakeoverException(
					String.format(
							"Not showing %s takeover. Reason: [takeoverResponse showBuiltInView] not called",
							this.getMetadata().getPluginName()));
			// On this path the request is recorded as failed and dropped, so no dismiss follows.
			interstitialRequest.getTakeoverEvent().addException(ex);
			interstitialRequest.getCallback().onTakeoverFail(
					interstitialRequest.getTakeoverEvent(), ex);

			// nullify the interstitialRequest
			interstitialRequest = null;
		}
	}

	@Override
	public void onISLoadedFail(String reason) {
		log.d("onISLoadedFail: %s", reason);
		TakeoverException ex = new TakeoverException(reason);
		interstitialRequest.getCallback().onTakeoverFail(
				interstitialRequest.getTakeoverEvent(), ex);

		// nullify the interstitialRequest
		interstitialRequest = null;
	}

	@Override
	public void onISAdClosed() {
		log.d("onISAdClosed");
		interstitialRequest.getCallback().onTakeoverDismiss(
				interstitialRequest.getTakeoverEvent());
		// nullify the interstitialRequest
		interstitialRequest = null;
	}

	@Override
	public void onISGeneric(String eventName, String param) {
		log.v("onISGeneric: %s, %s", eventName, param);
	}

	/*
	 * video / rewarded video methods go here
	 */

	@Override
	public void onRVInitSuccess(AdUnitsReady adUnitsReady) { // get number of ad units
																// ready here
		String numOfAdUnits = adUnitsReady.getNumOfAdUnits();
		// The SDK reports the count as a string, so it is parsed before being used for
		// availability.
		numberOfVideos = Integer.parseInt(numOfAdUnits);
	}

	@Override
	public void onRVInitFail(String reason) {
		log.d("onRVInitFail: %s", reason);
	}

	@Override
	public void onRVNoMoreOffers() {
		log.d("onRVNoMoreOffers");
		numberOfVideos = 0;
	}

	@Override
	public void onRVAdCredited(int amount) {
		log.d("onRVAdCredited: %d", amount);
		// Video rewards pass totalCredits 0 with the flag false, so they follow the same
		// per-credit path as offerwall credits.
		generateCreditMessage(amount, 0, false);
	}

	@Override
	public void onRVAdClosed() {
		log.d("onRVAdClosed");
		// Dismisses the tracked video request and clears it, so the next video load starts fresh.
		videoRequest.getCallback().onTakeoverDismiss(
				videoRequest.getTakeoverEvent());
		// nullify the videoRequest
		videoRequest = null;
	}

	@Override
	public void onRVGeneric(String eventName, String param) {
		log.v("onRVGeneric: %s, %s", eventName, param);
	}
}
