// Stand-in for the JPush SDK's basic notification style, which cannot be had here: only holds the fields it is given.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
	public int statusBarDrawable = 0;
	public int notificationFlags = 0;
	public int notificationDefaults = 0;

	public BasicPushNotificationBuilder(Context context) {
	}
}
