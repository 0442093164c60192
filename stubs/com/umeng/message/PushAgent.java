// Stand-in for the Umeng push SDK, which cannot be had here: each call is only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

public class PushAgent {
	private static final String TAG = "PushAgent";
	private static final PushAgent agent = new PushAgent();

	public static PushAgent getInstance(Context context) {
		Log.d(TAG, "getInstance " + context);
		return agent;
	}

	public void enable() {
		Log.d(TAG, "enable");
	}

	public void onAppStart() {
		Log.d(TAG, "onAppStart");
	}
}
