package com.adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for an ad network's banners (an ad service, not rebuilt): it fills the standard banner
 * sizes it stocks with a plain placeholder of that size (a solid block reading "Ad WIDTHxHEIGHT")
 * and fails any other size. Answers arrive on the main thread.
 */
public class BannerNetwork {
	private static final int[][] STOCKED = { { 320, 50 }, { 320, 100 }, { 300, 250 }, { 468, 60 }, { 728, 90 } };

	public interface Listener {
		void onLoaded(View banner);

		void onFailed(String error);
	}

	public static void load(final Context context, String zone, final int width, final int height, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (int[] size : STOCKED) {
					if (size[0] == width && size[1] == height) {
						TextView banner = new TextView(context);
						banner.setText("Ad " + width + "x" + height);
						banner.setGravity(Gravity.CENTER);
						banner.setTextColor(Color.BLACK);
						banner.setBackgroundColor(Color.rgb(0xFF, 0xD5, 0x4F));
						banner.setLayoutParams(new ViewGroup.LayoutParams(width, height));
						listener.onLoaded(banner);
						return;
					}
				}
				listener.onFailed("No fill for " + width + "x" + height);
			}
		});
	}
}
