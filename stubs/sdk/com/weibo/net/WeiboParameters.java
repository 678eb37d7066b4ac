/*
 * Stand-in for the Sina Weibo SDK (com.weibo.net), which no registry serves: the parameters of
 * a request, in the order they were added.
 */
package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
	final Map<String, String> mParams = new LinkedHashMap<String, String>();

	public void add(String key, String value) {
		mParams.put(key, value);
	}
}
