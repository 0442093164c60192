// Stand-in for the Umeng update SDK, which cannot be had here: each call is only logged.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";

	public static void update(Context context) {
		Log.d(TAG, "update " + context);
	}
}
