// Stand-in for the JPush SDK, which cannot be had here: keeps the alias, tags and notification builders it is given and logs each call.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
	private static final String TAG = "JPushInterface";
	private static String alias = null;
	private static Set<String> tags = null;
	private static Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<Integer, BasicPushNotificationBuilder>();

	// null 表示不改动原有的 alias 或 tags
	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		if (alias != null) {
			JPushInterface.alias = alias;
		}
		if (tags != null) {
			JPushInterface.tags = tags;
		}
		Log.d(TAG, "setAliasAndTags alias=" + JPushInterface.alias + " tags=" + JPushInterface.tags);
	}

	public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
		builders.put(id, builder);
		Log.d(TAG, "setPushNotificationBuilder " + id + " " + builder.getClass().getSimpleName());
	}

	public static void setDebugMode(boolean debug) {
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.d(TAG, "init " + context);
	}
}
