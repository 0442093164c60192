/*
 * Base Activity that gives subclasses short toast helpers and reports each resume and pause to
 * Umeng MobclickAgent. Subclasses that override onResume or onPause must call super to keep that
 * reporting.
 */
package com.jaltaren.shopping.myactivity;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class BasicActivity extends Activity {
	protected void displayNoData() {
		Toast.makeText(this, "没有数据，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	protected void displayPoorNet() {
		Toast.makeText(this, "网络较差，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	protected void displayMessage(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
