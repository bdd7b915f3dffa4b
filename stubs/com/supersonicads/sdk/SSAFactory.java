package com.supersonicads.sdk;

import android.content.Context;

/**
 * Part of the Supersonic ad SDK stand-in (see SSAPublisher): hands out the one publisher.
 */
public class SSAFactory {
	private static final SSAPublisher publisher = new SSAPublisher();

	public static SSAPublisher getPublisherInstance(Context context) {
		publisher.setTestMode(false);
		return publisher;
	}

	public static SSAPublisher getPublisherTestInstance(Context context) {
		publisher.setTestMode(true);
		return publisher;
	}
}
