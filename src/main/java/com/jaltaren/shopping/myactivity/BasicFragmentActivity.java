/*
 * Gives screens built on the support FragmentActivity the same toast helpers and Umeng
 * MobclickAgent resume and pause reporting as BasicActivity. Overrides of onResume or onPause must
 * call super to keep the reporting.
 */
package com.jaltaren.shopping.myactivity;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

public class BasicFragmentActivity extends FragmentActivity {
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
