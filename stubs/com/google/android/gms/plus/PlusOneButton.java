package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for Google Play services' +1 button: a plain "+1" button that, initialised with a URL,
 * gives its listener an intent for that URL when clicked.
 */
public class PlusOneButton extends TextView {
	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}

	private String url;
	private OnPlusOneClickListener listener;

	public PlusOneButton(Context context) {
		super(context);
		setText("+1");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0xDD, 0x4B, 0x39));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null && url != null) {
					listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});
	}

	public void initialize(String url, OnPlusOneClickListener listener) {
		this.url = url;
		this.listener = listener;
	}
}
