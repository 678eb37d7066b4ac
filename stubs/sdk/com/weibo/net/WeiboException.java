/*
 * Stand-in for the Sina Weibo SDK (com.weibo.net), which no registry serves: an error answer of
 * the Weibo API, or a request that got no answer (status -1).
 */
package com.weibo.net;

public class WeiboException extends Exception {
	private static final long serialVersionUID = 1L;
	private int mStatusCode;

	public WeiboException(String message, int statusCode) {
		super(message);
		mStatusCode = statusCode;
	}

	public int getStatusCode() {
		return mStatusCode;
	}
}
