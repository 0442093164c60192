/*
 * Lists the products stored in the local database, or shows a placeholder image when the query
 * returns null. onCreate calls init, which finds the views, builds half-screen square cell params
 * and a gesture detector; onResume, which always follows onCreate, then calls againLoadingData.
 * That call queries the database again on every resume, so the list reflects changes made while
 * the screen was hidden. Touches on the activity go to MyGestureListener, and both the back icon
 * and the placeholder finish the activity.
 */
package com.jaltaren.shopping;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.MainContentListViewAdapter;
import com.jaltaren.shopping.db.DataHelper;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.mylistener.MyGestureListener;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class CollectActivity extends BasicActivity {
	private ImageView left_iv = null;
	private ImageView no_collect_iv = null;
	private ListView lv = null;
	
	/**
	 * Built in init; onTouchEvent hands every activity-level touch to it.
	 */
	private GestureDetector mGestureDetector;
	
	//-------------------数据库---------------
	private DataHelper dataHelper;
	private List<ProductBean> productBeans = null;
	//-------------------数据库---------------
	private MainContentListViewAdapter nineContentListViewAdapter = null;
	private LinearLayout.LayoutParams params;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 触摸事件交给手势检测器（MyGestureListener）处理
		return mGestureDetector.onTouchEvent(event);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		init();
		allListener();
	}
	
	/**
	 * A new DataHelper is made on every call. Only a null result shows the placeholder; an empty
	 * but non-null list takes the list branch and shows an empty list. A new adapter replaces the
	 * old one on each reload.
	 */
	protected void againLoadingData() {
		dataHelper = new DataHelper(this);
		productBeans = dataHelper.selectAll();
		if (productBeans == null) {
			no_collect_iv.setVisibility(View.VISIBLE);
			lv.setVisibility(View.GONE);
		} else {
			lv.setVisibility(View.VISIBLE);
			no_collect_iv.setVisibility(View.GONE);
			nineContentListViewAdapter = new MainContentListViewAdapter(this, productBeans, params, 0);
			lv.setAdapter(nineContentListViewAdapter);
		}
	}
	private void allListener() {
		left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		no_collect_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		// Square cells half the screen width, for example 360 x 360 on a 720 px screen, passed to
		// the list adapter.
		params = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth() / 2, AppFlag.getPhoneWidth() / 2);
		
		mGestureDetector = new GestureDetector(this, new MyGestureListener(this));
		
		left_iv = (ImageView) findViewById(R.id.left_iv);
		lv = (ListView) findViewById(R.id.lv);
		no_collect_iv = (ImageView) findViewById(R.id.no_collect_iv);
	}

	public void onResume() {
		super.onResume();
		// Loading here instead of in onCreate means returning to this screen re-reads the
		// database.
		againLoadingData();
		MobclickAgent.onPageStart("收藏界面");
		MobclickAgent.onResume(this); 
		
		// Baidu statistics are paired with StatService.onPause below.
		StatService.onResume(this);
	}

	public void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd( "收藏界面");
		MobclickAgent.onPause(this);
		
		StatService.onPause(this);
	};

}
