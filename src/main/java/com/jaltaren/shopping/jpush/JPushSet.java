/*
 * Wraps JPush setup for one Context: it checks and registers push tags or an alias, registers two
 * notification styles under builder ids 1 and 2, and starts the SDK. Tag and alias input is
 * trimmed and checked with SomeUtil.isValidTagAndAlias; a failed check shows a short toast and
 * sends nothing.
 */
package com.jaltaren.shopping.jpush;

import android.app.Notification;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.util.SomeUtil;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushSet {
	private Context context;

	public JPushSet(Context context) {
		this.context = context;
	}

	public void setTag(String input_tags) {
		// input_tags must not be null, because trim is called on it directly.
		String tag = input_tags.trim();
		if (TextUtils.isEmpty(tag)) {
			Toast.makeText(context, "Tag为空", Toast.LENGTH_SHORT).show();
			return;
		}

		// ","隔开的多个 转换成 Set
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		// One invalid item stops the whole call, so no tags are sent. The LinkedHashSet drops
		// repeats and keeps input order, so "a,b,a" becomes [a, b].
		for (String sTagItem : sArray) {
			if (!SomeUtil.isValidTagAndAlias(sTagItem)) {
				Toast.makeText(context, "Tag格式不合法", Toast.LENGTH_SHORT).show();
				return;
			}
			tagSet.add(sTagItem);
		}

		// 调用JPush API设置Tag
		JPushInterface.setAliasAndTags(context, null, tagSet);
	}

	public void setAlias(String input_alias) {
		String alias = input_alias.trim();
		if (TextUtils.isEmpty(alias)) {
			Toast.makeText(context, "Alias 为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!SomeUtil.isValidTagAndAlias(alias)) {
			Toast.makeText(context, "Alias 格式不合法！", Toast.LENGTH_SHORT).show();
			return;
		}

		// 调用JPush API设置Alias
		JPushInterface.setAliasAndTags(context, alias, null);
	}

	// 使用 builder_id: 1
	public void setStyleBasic() {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(
				context);
		builder.statusBarDrawable = R.drawable.ic_launcher;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; // 设置为点击后自动消失
		builder.notificationDefaults = Notification.DEFAULT_SOUND; // 设置为铃声
		// Registers this builder under id 1; setStyleCustom uses id 2.
		JPushInterface.setPushNotificationBuilder(1, builder);
	}

	// 使用 buidler_id: 2
	public void setStyleCustom() {
		CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(
				context, R.layout.customer_notitfication_layout,
				R.id.icon, R.id.title, R.id.text);
		builder.layoutIconDrawable = R.drawable.logo;
		builder.developerArg0 = "developerArg2";
		JPushInterface.setPushNotificationBuilder(2, builder);
	}

	public void setDebug() {
		Log.d("ExampleApplication", "onCreate");
		// Turns debug mode off, then starts the SDK with this context.
		JPushInterface.setDebugMode(false);
		JPushInterface.init(context);
	}

}
