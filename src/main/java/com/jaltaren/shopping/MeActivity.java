/*
 * Builds the "me" screen inside a tabbed, sliding-menu host: onCreate inflates the layout, reports
 * app start to the push service, starts a background fetch of the recommend flag, binds and sizes
 * the views, then attaches one click listener per entry. Most entries open WebActivity with a url
 * and title; collection, more-recommend and settings open local activities, and feedback opens the
 * feedback agent's screen. The recommend flag, written by the background thread, decides whether
 * the merchant entry opens its web page or only shows a toast. The back key sends the user to the
 * buyer tab, and onResume/onPause report page time to two analytics services.
 */
package com.jaltaren.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;

public class MeActivity extends BasicActivity {
	private ImageView car;// 我的购物车的按钮
	private LinearLayout ll0 = null;
	private LinearLayout ll1 = null;
	private LinearLayout ll2 = null;
	private LinearLayout ll3 = null;
	private TextView tv0 = null;// 淘宝账号登录
	private TextView tv1 = null;// 我的淘宝订单
	private TextView tv2 = null;// 我的物流状态
	private TextView tv3 = null;// 收藏
	private TextView tv4 = null;// 免费试用
	private TextView tv5 = null;// 彩票
	private TextView tv6 = null;// Q币充值
	private TextView tv7 = null;// 意见反馈
	private TextView tv8 = null;// 商家报名
	private TextView tv9 = null;// 设置
	private LinearLayout.LayoutParams lp0 = null;
	private LinearLayout.LayoutParams lp1 = null;
	private LinearLayout.LayoutParams lp2;
	/**
	 * Only a successful getRecommendFlag call assigns this field, from the worker thread. The
	 * merchant-entry click reads it on the main thread, so it stays false until that call returns.
	 */
	private boolean recomFlag = false;// 推荐标志，为true时可进入热拍微店

	private DataParsing dataParsing = new DataParsing();
	Handler handlerjiekou = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_me);
		PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
		mPushAgent.onAppStart();
		// The fetch starts before the views exist; nothing in the thread touches a view, so this
		// order is fine.
		LoadRecommendBu();
		// initView must run before allListener, because every listener is attached to a field that
		// initView fills; swapping the two calls would throw a NullPointerException.
		initView();
		allListener();
	}

	/**
	 * Each onCreate runs getRecommendFlag on a new thread. If the call throws, recomFlag keeps its
	 * earlier value and the thread posts HANDLE_ERROR instead of HANDLE_PRODUCT.
	 */
	private void LoadRecommendBu() {

		new Thread(new Runnable() {
			public void run() {
				try {

					recomFlag = dataParsing.getRecommendFlag(MeActivity.this);

					handlerjiekou.sendMessage(handlerjiekou.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					handlerjiekou.sendMessage(handlerjiekou.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void allListener() {
		// 我的购物车
		car.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every page opened through WebActivity here passes flag WEB_TAOBAO, a url, a title
				// and an actStats label. The entries below repeat the same shape.
				Intent intent = new Intent(MeActivity.this, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				intent.putExtra("url", HttpUrl.me_shopping_cart_path);
				intent.putExtra("titleContent", "我的购物车");
				intent.putExtra("actStats", "我的购物车");
				// The analytics event uses id "me" with the same label as the page title, so
				// counts can be matched to entries.
				MobclickAgent.onEvent(MeActivity.this, "me", "我的购物车");
				startActivity(intent);
			}
		});
		// 淘宝账号登录
		tv0.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(MeActivity.this, WebActivity.class);
				in.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				in.putExtra("url", HttpUrl.me_tmall_login);
				in.putExtra("titleContent", "淘宝账号登录");
				in.putExtra("actStats", "淘宝账号登录");
				MobclickAgent.onEvent(MeActivity.this, "me", "淘宝账号登录");
				startActivity(in);
			}
		});
		// 我的淘宝订单
		tv1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in0 = new Intent(MeActivity.this, WebActivity.class);
				in0.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				in0.putExtra("url", HttpUrl.me_book_path);
				in0.putExtra("titleContent", "我的淘宝订单");
				in0.putExtra("actStats", "我的淘宝订单");
				MobclickAgent.onEvent(MeActivity.this, "me", "我的淘宝订单");
				startActivity(in0);
			}
		});
		// 我的物流
		tv2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in0 = new Intent(MeActivity.this, WebActivity.class);
				in0.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				in0.putExtra("url", HttpUrl.me_logistics_path);
				in0.putExtra("titleContent", "我的物流状态");
				in0.putExtra("actStats", "我的物流状态");
				MobclickAgent.onEvent(MeActivity.this, "me", "我的物流状态");
				startActivity(in0);
			}
		});
		// 收藏
		tv3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collection opens a local screen and passes no extras. The event here is logged
				// after startActivity, unlike the web entries.
				Intent in1 = new Intent(MeActivity.this, CollectActivity.class);
				startActivity(in1);
				MobclickAgent.onEvent(MeActivity.this, "me", "收藏");
			}
		});
		// 免费试用
		tv4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in2 = new Intent(MeActivity.this, WebActivity.class);
				in2.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				in2.putExtra("url", HttpUrl.meFree);
				in2.putExtra("titleContent", "免费试用");
				in2.putExtra("actStats", "免费试用");
				MobclickAgent.onEvent(MeActivity.this, "me", "免费试用");
				startActivity(in2);
			}
		});
		// 彩票
		tv5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in2 = new Intent(MeActivity.this, WebActivity.class);
				in2.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				in2.putExtra("url", HttpUrl.me_caipiao);
				in2.putExtra("titleContent", "彩票");
				in2.putExtra("actStats", "彩票");
				MobclickAgent.onEvent(MeActivity.this, "me", "彩票");
				startActivity(in2);
			}
		});
		// Q币充值
		tv6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in3 = new Intent(MeActivity.this, WebActivity.class);
				in3.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
				in3.putExtra("url", HttpUrl.me_Qbi);
				in3.putExtra("titleContent", "Q币充值");
				in3.putExtra("actStats", "Q币充值");
				MobclickAgent.onEvent(MeActivity.this, "me", "Q币充值");
				startActivity(in3);
			}
		});
		// 更多推荐（随后被商家报名的监听器替换）
		tv8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The merchant listener further down replaces this one, so a tap on tv8 never
				// reaches this code.
				startActivity(new Intent(MeActivity.this, TuijianActivity.class));
				MobclickAgent.onEvent(MeActivity.this, "me", "更多推荐");
			}
		});
		// 意见反馈
		tv7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is logged under id "set" with label "feedBack", the same pair
				// SetActivity uses. Taps from both screens are therefore counted together.
				FeedbackAgent agent = new FeedbackAgent(MeActivity.this);
				agent.startFeedbackActivity();
				MobclickAgent.onEvent(MeActivity.this,"set","feedBack");
			}
		});
		// 商家报名
		tv8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The event is recorded before any check, so it counts taps that end in either
				// toast as well.
				MobclickAgent.onEvent(MeActivity.this, "me", "商家报名");
				// Connectivity is checked first, so with no network the network toast wins even
				// when recomFlag is true.
				Boolean connect = ConnectInternet.isConnectInternet(MeActivity.this);
				if (connect) {
					// recomFlag is false if the background fetch has not finished yet or threw, so
					// an early tap shows the "not started" toast.
					if (recomFlag) {
						Intent in5 = new Intent(MeActivity.this, WebActivity.class);
						in5.putExtra("flag", SomeFlagCode.WEB_TAOBAO);
						in5.putExtra("titleContent", "热拍微店");
						// Unlike the other web entries, this intent carries no actStats extra.
						in5.putExtra("url", HttpUrl.jaltaren_seller_app_path);
						startActivity(in5);
					} else {
						Toast.makeText(MeActivity.this, "尚未开始...", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(MeActivity.this, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
				}
			}
		});
		// 设置
		tv9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MeActivity.this, SetActivity.class));
				MobclickAgent.onEvent(MeActivity.this, "me", "设置");
			}
		});
	}

	private void initView() {
		car = (ImageView) findViewById(R.id.gouwuche);
		ll0 = (LinearLayout) findViewById(R.id.ll0);
		ll1 = (LinearLayout) findViewById(R.id.ll1);
		ll2 = (LinearLayout) findViewById(R.id.ll2);
		ll3 = (LinearLayout) findViewById(R.id.ll3);
		tv0 = (TextView) findViewById(R.id.tv0);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv7 = (TextView) findViewById(R.id.tv7);
		tv8 = (TextView) findViewById(R.id.tv8);
		tv9 = (TextView) findViewById(R.id.tv9);
		// The row height is a fraction of the screen width, computed with integer math that
		// multiplies before dividing. For example, width 720 gives 720*5/18 = 200 px, and width
		// 1080 gives 300 px.
		lp0 = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 5 / 18);
		lp1 = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 5 / 9);
		// For example, width 720 gives 720*314/720 = 314 px, and width 1080 gives 339120/720 = 471
		// px.
		lp2 = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth(), AppFlag.getPhoneWidth() * 314 / 720);
		ll0.setLayoutParams(lp0);
		// ll1, ll2 and ll3 share the one lp2 instance, so editing its fields later would resize
		// all three rows at once.
		ll1.setLayoutParams(lp2);
		ll2.setLayoutParams(lp2);
		ll3.setLayoutParams(lp2);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// If the sliding menu is open, Back only closes it and stays on this tab. Otherwise
			// Back checks radio_nine and switches the host to the "buyer" tab, which keeps the
			// radio bar and the tab content in step.
			if (AppFlag.getSlidingMenu().isMenuShowing()) {
				AppFlag.getSlidingMenu().toggle();
			} else {
				AppFlag.getRadioGroup().check(R.id.radio_nine);
				AppFlag.getTabHost().setCurrentTabByTag("buyer");
			}
			// Returning true consumes Back in both branches, so this activity is never finished by
			// the back key.
			res = true;
			break;
		default:
			// Every other key goes to the default handling.
			res = super.onKeyDown(keyCode, event);
			break;
		}

		return res;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This page name must match the string passed to onPageEnd in onPause, or the two
		// page-time calls will not pair up.
		MobclickAgent.onPageStart("我的界面"); // 统计页面
		MobclickAgent.onResume(this);
		// Baidu's StatService is resumed and paused alongside Umeng, so both services see the same
		// foreground interval.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的界面");
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

}
