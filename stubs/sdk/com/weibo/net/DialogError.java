/*
 * Stand-in for the Sina Weibo SDK (com.weibo.net), which no registry serves: a failure of the
 * sign-in dialog.
 */
package com.weibo.net;

public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;
	public DialogError(String message, int errorCode, String failingUrl) {
		super(message + " (" + errorCode + ", " + failingUrl + ")");
	}
}
