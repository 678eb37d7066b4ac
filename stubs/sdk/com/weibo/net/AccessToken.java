/*
 * Stand-in for the Sina Weibo SDK (com.weibo.net), which no registry serves: the token the app
 * keeps after signing in. Only the members the app and this stand-in call.
 */
package com.weibo.net;

public class AccessToken {
	private String mToken;
	private String mSecret;
	private String mExpiresIn;

	public AccessToken(String token, String secret) {
		mToken = token;
		mSecret = secret;
	}

	public String getToken() {
		return mToken;
	}

	public void setExpiresIn(String expiresIn) {
		mExpiresIn = expiresIn;
	}
}
