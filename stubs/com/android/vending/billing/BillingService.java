package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the app store's billing service (a billing service, not rebuilt): it sells the skus
 * of its listing, each at a local price with currency, and answers every purchase unpaid, as
 * cancelled, unless a test's own call has made it pay. Paid purchases are kept on the device with
 * their time. A client connects before use and disconnects after.
 */
public class BillingService {
	/** How a purchase's error begins when the listing lacks its sku. */
	public static final String ITEM_UNAVAILABLE = "Item unavailable";

	private static final Map<String, String> listing = new HashMap<String, String>();
	private static boolean paying;
	private static int openConnections;

	private final SharedPreferences purchases;
	private boolean connected;

	/** Answers a purchase: the error is null when it was paid. */
	public interface PurchaseListener {
		void onPurchase(String sku, String error);
	}

	/** The store's listing: each sku with its local price, e.g. {"gold.small": "NZ$1.49"}. */
	public static void setListing(JSONObject skus) {
		listing.clear();
		Iterator<String> keys = skus.keys();
		while (keys.hasNext()) {
			String sku = keys.next();
			listing.put(sku, skus.optString(sku));
		}
	}

	/** A test's own call: makes the store take payment (true) or answer unpaid (false). */
	public static void setPaying(boolean pay) {
		paying = pay;
	}

	public BillingService(Context context) {
		purchases = context.getSharedPreferences("billing", Context.MODE_PRIVATE);
	}

	public void connect() {
		connected = true;
		openConnections++;
	}

	public void disconnect() {
		connected = false;
		openConnections--;
	}

	/** How many clients are connected now. */
	public static int getOpenConnections() {
		return openConnections;
	}

	public String getLocalPrice(String sku) {
		checkConnected();
		return listing.get(sku);
	}

	public void purchase(Activity activity, final String sku, final PurchaseListener listener) {
		checkConnected();
		final String error;
		if (!listing.containsKey(sku)) {
			error = ITEM_UNAVAILABLE + ": " + sku;
		} else if (!paying) {
			error = "Purchase cancelled";
		} else {
			purchases.edit().putLong(sku, System.currentTimeMillis()).commit();
			error = null;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPurchase(sku, error);
			}
		});
	}

	/** The skus bought on this device, with the time of purchase. */
	@SuppressWarnings("unchecked")
	public Map<String, Long> getPurchases() {
		checkConnected();
		return (Map<String, Long>) purchases.getAll();
	}

	private void checkConnected() {
		if (!connected) {
			throw new IllegalStateException("Billing service not connected");
		}
	}
}
