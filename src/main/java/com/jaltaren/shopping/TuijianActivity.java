/*
 * Lists recommended apps from an AppBean list handed in as the "list" intent extra, or shows a
 * placeholder image when no list is given. The back arrow and the placeholder both close the
 * screen. Touches the views do not consume go to a GestureDetector driven by MyGestureListener,
 * and resume and pause report the page to the analytics services.
 */
package com.jaltaren.shopping;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.TuijianLvAdapter;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.mylistener.MyGestureListener;
import com.jaltaren.shopping.vo.AppBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class TuijianActivity extends BasicActivity {
	private ImageView left_iv = null;
	private GestureDetector mGestureDetector;

	private ImageView no_tuijian_iv = null;
	private ListView lv = null;
	private List<AppBean> appBeans = null;
	private TuijianLvAdapter tuijianLvAdapter = null;

	// 触发手势事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// mGestureDetector is built in init during onCreate, so it exists before any touch
		// arrives. Whatever the detector returns is reported as consumed or not.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuijian);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// init must run first, because setLvData, reached through getIntentData, uses lv and
		// no_tuijian_iv.
		init();
		getIntentData();
		allListener();
	}

	private void getIntentData() {
		// The cast is unchecked, and the result is null when the extra is missing.
		appBeans = (List<AppBean>) getIntent().getSerializableExtra("list");
		setLvData();
	}

	private void setLvData() {
		// Only a missing list shows the placeholder. An empty list still gets an adapter and shows
		// no rows.
		if (appBeans != null) {
			tuijianLvAdapter = new TuijianLvAdapter(this, appBeans);
			lv.setAdapter(tuijianLvAdapter);
		} else {
			no_tuijian_iv.setVisibility(View.VISIBLE);
		}
	}

	private void allListener() {
		left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		no_tuijian_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		mGestureDetector = new GestureDetector(this, new MyGestureListener(this));
		left_iv = (ImageView) findViewById(R.id.left_iv);
		lv = (ListView) findViewById(R.id.lv);
		no_tuijian_iv = (ImageView) findViewById(R.id.no_tuijian_iv);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("软件推荐界面");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("软件推荐界面");
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
}
