// Stand-in for the Umeng analytics SDK, which cannot be had here: logs each call and answers online parameters only from what setConfigParams put in.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";
	// 在线参数，默认为空
	private static Map<String, String> configParams = new HashMap<String, String>();

	public static void onResume(Context context) {
		Log.d(TAG, "onResume " + context);
	}

	public static void onPause(Context context) {
		Log.d(TAG, "onPause " + context);
	}

	public static void onPageStart(String page) {
		Log.d(TAG, "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "onPageEnd " + page);
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}

	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "updateOnlineConfig " + context);
	}

	public static String getConfigParams(Context context, String key) {
		String value = configParams.get(key);
		Log.d(TAG, "getConfigParams " + key + "=" + value);
		return value;
	}

	// 测试用：设置在线参数（value 为 null 即清除）
	public static void setConfigParams(String key, String value) {
		configParams.put(key, value);
	}
}
