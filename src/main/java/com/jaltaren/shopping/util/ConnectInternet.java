/*
 * Answers connectivity questions from the system ConnectivityManager's active network and shows a
 * toast when there is none. Every check reads the active network afresh through one shared helper,
 * so results follow the current state and nothing is kept between calls.
 */
package com.jaltaren.shopping.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * 网络状态检测
 */
public class ConnectInternet {

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when the device has no default network; each public check treats that null as not
		// connected.
		return cm.getActiveNetworkInfo();
	}

	// 是否联网
	public static boolean isConnectInternet(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	// 是否为WIFI
	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	// 是否为移动网络（2G/3G）
	public static boolean isMobileConnected(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	// 没有网络时提示
	public static void testNetwork(Activity activity) {
		if (!isConnectInternet(activity)) {
			Toast.makeText(activity, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
