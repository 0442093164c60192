/*
 * Builds the settings screen: onCreate inflates the layout, reports app start to the push service,
 * creates a gesture detector, binds and sizes the views, and attaches the click listeners. The
 * entries close the screen, clear two file caches, open feedback, open a help page in WebActivity,
 * or open the about screen. Every touch event on the activity goes to the gesture detector.
 * onResume/onPause report page time to two analytics services.
 */
package com.jaltaren.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.cache.FileCache;
import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.mylistener.MyGestureListener;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

public class SetActivity extends BasicActivity {
	private GestureDetector mGestureDetector;// 手势响应
	private ImageView left_iv = null;
	private TextView tv_0 = null;
	private TextView tv_1 = null;
	private TextView tv_2 = null;
	private TextView tv_3 = null;
	private TextView tv_4 = null;
	private LinearLayout ll0 = null;
	private LinearLayout.LayoutParams lp = null;

	// 重写onTouchEvent方法，传递至GestureDetector
	public boolean onTouchEvent(MotionEvent me) {
		// The detector's result is returned directly and super.onTouchEvent is never called.
		// mGestureDetector must be set by init before the first touch arrives.
		return mGestureDetector.onTouchEvent(me);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		init();
		allListener();
	}

	private void allListener() {
		left_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The back arrow only finishes this activity, which returns to whichever screen
				// started it.
				finish();
			}
		});
		tv_0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		tv_1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(SetActivity.this, "正在清除缓存……", Toast.LENGTH_SHORT).show();
				FileDataCache fileDataCache = new FileDataCache(SetActivity.this);
				FileCache fileCache = new FileCache(SetActivity.this);
				// Both caches are cleared synchronously on the main thread. The "cleared" toast is
				// only requested after both clear() calls return.
				fileDataCache.clear();
				fileCache.clear();
				Toast.makeText(SetActivity.this, "缓存已清除！", Toast.LENGTH_SHORT).show();
				// The event is logged after clearing, so a clear() that throws records no event.
				MobclickAgent.onEvent(SetActivity.this, "set", "clearCache");
			}
		});
		tv_2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FeedbackAgent agent = new FeedbackAgent(SetActivity.this);
				agent.startFeedbackActivity();	
				MobclickAgent.onEvent(SetActivity.this,"set","feedBack");

			}
		});
		tv_3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SetActivity.this, WebActivity.class);
				// This uses flag WEB_AD, unlike the WEB_TAOBAO that MeActivity passes. WebActivity
				// decides what each value means.
				intent.putExtra("flag", SomeFlagCode.WEB_AD);
				intent.putExtra("titleContent", "常见问题");
				intent.putExtra("url", HttpUrl.problem_path);
				startActivity(intent);
				MobclickAgent.onEvent(SetActivity.this, "set", "tip");
			}
		});
		tv_4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is logged before the about screen starts.
				MobclickAgent.onEvent(SetActivity.this, "set", "about");
				Intent intent = new Intent(SetActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});
	}

	private void init() {
		// 手势
		mGestureDetector = new GestureDetector(this, new MyGestureListener(this));
		left_iv = (ImageView) findViewById(R.id.left_iv);
		tv_0 = (TextView) findViewById(R.id.tv_0);
		tv_1 = (TextView) findViewById(R.id.tv_1);
		tv_2 = (TextView) findViewById(R.id.tv_2);
		tv_3 = (TextView) findViewById(R.id.tv_3);
		tv_4 = (TextView) findViewById(R.id.tv_4);
		ll0 = (LinearLayout) findViewById(R.id.ll0);

		// The panel height is width*25/36 in integer math. For example, width 720 gives 500 px,
		// and width 1080 gives 750 px.
		lp = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 25 / 36);

		ll0.setLayoutParams(lp);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This page name must match onPageEnd in onPause for the page-time pair to close.
		MobclickAgent.onPageStart("设置界面"); // 统计页面
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("设置界面");
		MobclickAgent.onPause(this);
		// Baidu's StatService is paused together with Umeng, mirroring onResume.
		StatService.onPause(this);
	}
}
