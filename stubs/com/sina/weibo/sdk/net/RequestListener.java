package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Part of the Sina Weibo SDK stand-in (see auth.WeiboAuth): a request's answer.
 */
public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
