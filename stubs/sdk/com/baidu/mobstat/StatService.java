/*
 * Stand-in for Baidu's usage statistics SDK (com.baidu.mobstat), which no registry serves.
 * Only the members the app calls; it logs what it is told and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	private static final String TAG = "StatService";

	public static void onResume(Context context) {
		Log.i(TAG, "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String id, String label, int count) {
		Log.i(TAG, "onEvent " + id + " " + label + " " + count);
	}
}
