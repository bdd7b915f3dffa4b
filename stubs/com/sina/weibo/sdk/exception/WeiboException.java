package com.sina.weibo.sdk.exception;

/**
 * Part of the Sina Weibo SDK stand-in (see auth.WeiboAuth): a failure of the sign-in service.
 */
public class WeiboException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public WeiboException(String message) {
		super(message);
	}
}
