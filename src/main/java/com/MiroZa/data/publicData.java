/*
 * Keeps app settings in one private SharedPreferences file: per-item read flags, the stored Weibo
 * token, token secret and screen name, plus device and app-version lookups. Each getter falls back
 * to false or an empty string when its key is absent, and each setter writes synchronously through
 * commit. Some members are static, while the others need an instance.
 */
package com.MiroZa.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.provider.Settings;

public class publicData {
	//新浪微博应用的key（占位值）
	public static final String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
	public static final String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";

	private static final String PREFS = "ticheyanche";
	private static final String TOKEN = "token";
	private static final String TOKENSECRET = "tokensecret";
	private static final String SCREEN_NAME = "screen_name";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * commit blocks until the write finishes, and its success flag is discarded here.
	 */
	private static void put(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).commit();
	}

	//知识条目是否已读
	public static boolean getIsRead(Context context, String key) {
		// Read flags share the file with the login keys and are kept apart by the "read" prefix;
		// for key "12" the stored key is "read12".
		return getPrefs(context).getBoolean("read" + key, false);
	}

	public static void setIsRead(Context context, String key) {
		getPrefs(context).edit().putBoolean("read" + key, true).commit();
	}

	//设备信息
	public String getIMEI(Context context) {
		// Returns the Settings.Secure ANDROID_ID value.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getDevicemodel() {
		return Build.MODEL;
	}

	public String getVersion_release() {
		return Build.VERSION.RELEASE;
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			// An empty string marks a failed lookup instead of an exception.
			return "";
		}
	}

	//新浪微博绑定信息
	public static String getToken(Context context) {
		return getPrefs(context).getString(TOKEN, "");
	}

	public static void setToken(Context context, String token) {
		put(context, TOKEN, token);
	}

	public static String getTokensecret(Context context) {
		return getPrefs(context).getString(TOKENSECRET, "");
	}

	public static void setTokensecret(Context context, String tokensecret) {
		put(context, TOKENSECRET, tokensecret);
	}

	public String getScreenName(Context context) {
		return getPrefs(context).getString(SCREEN_NAME, "");
	}

	public static void setScreenName(Context context, String name) {
		put(context, SCREEN_NAME, name);
	}

	public void clearTokenAndTokensecret(Context context) {
		// The screen name is removed as well; afterwards getToken returns "", so share_to_weibo
		// asks the user to log in.
		getPrefs(context).edit().remove(TOKEN).remove(TOKENSECRET).remove(SCREEN_NAME).commit();
	}
}
