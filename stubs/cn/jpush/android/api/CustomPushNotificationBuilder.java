// Stand-in for the JPush SDK's custom-layout notification style, which cannot be had here: only holds the fields it is given.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
	public int layoutIconDrawable = 0;
	public String developerArg0 = null;

	// layout 为通知布局，icon/title/text 为其中的控件 id
	public CustomPushNotificationBuilder(Context context, int layout, int icon, int title, int text) {
		super(context);
	}
}
