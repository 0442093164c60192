/*
 * Runs the main tabbed screen: five child activities live in a TabHost driven by a
 * LocalActivityManager and are switched by a bottom RadioGroup, with left and right sliding menus
 * set up around them. On create it shows a startup ad panel, starts a four-second timer thread and
 * an ad-download thread, and both report back through the handler, which hides the panel or loads
 * the ad image. The phone width, radio group, tab host and sliding menu are published through
 * AppFlag statics. setPhoneWidth must run before initSlidingMenu, which reads that width back to
 * size both menus.
 */
package com.jaltaren.shopping;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.myactivity.SlidingFragmentActivity;
import com.jaltaren.shopping.myfragment.TabbarLeftFragment;
import com.jaltaren.shopping.myfragment.TabbarRightFragment;
import com.jaltaren.shopping.myview.SlidingMenu;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.util.SomeUtil;
import com.jaltaren.shopping.vo.ADBean;

public class TabbarActivity extends SlidingFragmentActivity {
	private ImageView adblink_iv = null;//用户广告
	private ImageView closed_iv = null;//用户广告
	private RelativeLayout adb_rl = null;
	private ADBean adBean = null;
	
	private SlidingMenu slidingMenu;
	private TabbarLeftFragment tabbarLeftFragment;
	private TabbarRightFragment tabbarRightFragment;
	
	private LocalActivityManager mLocalActivityManager = null;
	TabHost tabHost;
	RadioGroup radioGroup;
	RelativeLayout bottom_layout;
	int tabWidth;//radioButton的宽度
	int startLeft;
	/**
	 * Handler() with no Looper binds to the thread that builds the activity, so messages from the
	 * two worker threads are handled on the UI thread, where touching views is allowed.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_PRODUCT:
				// A null adBean means the download failed or returned nothing, so the panel is
				// dropped at once.
				if(adBean != null) {
					// The ad image is shown only when the advertised package is not installed yet.
					if(!SomeUtil.isInstalledOfApp(TabbarActivity.this, adBean.getPackagename()) ) {
						ImageLoader imageLoader = new ImageLoader(TabbarActivity.this);
						imageLoader.DisplayImage(adBean.getAdImage(), TabbarActivity.this, 
								adblink_iv, 1000, R.drawable.kaiji_img);
					}else {
						adb_rl.setVisibility(View.GONE);
					}
				}else {
					adb_rl.setVisibility(View.GONE);
				}
				break;
			case SomeFlagCode.HANDLE_SLEEP:
				// Nothing else ever sets adb_rl visible, so once this runs the panel stays hidden,
				// even if the ad image arrives later.
				adb_rl.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabbar);
		adBlink();
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		AppFlag.setPhoneWidth(metric.widthPixels);
		// Five tabs share the width, so a 1080-pixel screen gives 216 pixels per tab.
		tabWidth = metric.widthPixels/5;
		bottom_layout = (RelativeLayout)findViewById(R.id.layout_bottom);
	
		tabHost = (TabHost)findViewById(R.id.th);
		// With true as the second argument, only one child activity is resumed at a time. The
		// manager must be created and receive dispatchCreate before setup, because the tabs below
		// launch their content through it.
		mLocalActivityManager = new LocalActivityManager(this, true);
		mLocalActivityManager.dispatchCreate(savedInstanceState);
		tabHost.setup(mLocalActivityManager);
		
		//添加tab子页面
		tabHost.addTab(tabHost.newTabSpec("buyer").setIndicator("buyer").setContent(new Intent(this, BuyerActivity.class)));
		// The tags given in these addTab calls are the keys checkedChangeListener passes to
		// setCurrentTabByTag, so a renamed tag needs its matching case changed too.
		tabHost.addTab(tabHost.newTabSpec("zhidemai").setIndicator("zhidemai").setContent(new Intent(this, ZhideimaiActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("chaozhi").setIndicator("chaozhi").setContent(new Intent(this, ChaozhiActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("fenlei").setIndicator("fenlei").setContent(new Intent(this, CategoryActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator("me").setContent(new Intent(this, MeActivity.class)));
		
		
		radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		AppFlag.setRadioGroup(radioGroup);
		AppFlag.setTabHost(tabHost);
		
		//初始化侧滑菜单
		initSlidingMenu();
		
	}
	
	private void initSlidingMenu(){
		//新建左侧fragment和右侧fragment
		tabbarLeftFragment = new TabbarLeftFragment();
		tabbarRightFragment = new TabbarRightFragment();
		
		slidingMenu = getSlidingMenu();
		AppFlag.setSlidingMenu(slidingMenu);
		  //阴影宽度
		slidingMenu.setShadowWidth(10);
        //设置滑动的屏幕范围
		slidingMenu.setTouchModeAbove(0);
		//设置菜单模式
		slidingMenu.setMode(0);
		//设置滑动菜单示图的宽度为屏幕宽度的五分之二
		slidingMenu.setBehindWidthRes(AppFlag.getPhoneWidth()*2/5);
		//设置阴影
		slidingMenu.setShadowDrawable(R.drawable.tabbar_left_shadow);
		// The behind view must be inflated before the transaction so that R.id.tabbar_left exists
		// as the fragment container. The secondary menu layout plays the same role for
		// R.id.tabbar_right.
		setBehindContentView(R.layout.layout_tabbar_left);
        //设置左侧边栏
		getSupportFragmentManager().beginTransaction ()                     
            .replace(R.id.tabbar_left, tabbarLeftFragment)     
            .commit ();
		

	
		//右菜单
		slidingMenu.setSecondaryMenu(R.layout.layout_tabbar_right);
		slidingMenu.setRightBehindWidthRes(AppFlag.getPhoneWidth()*2/5);//设置右菜单宽度
		slidingMenu.setSecondaryShadowDrawable(R.drawable.tabbar_right_shadow);
		getSupportFragmentManager().beginTransaction ()                     
            .replace(R.id.tabbar_right, tabbarRightFragment)     
            .commit ();
		
		
	}
	
	/**
	 * Only the buyer tab lets the side menus slide. The other four lock them, and an id with no
	 * case changes nothing.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
		
			case R.id.radio_nine:
				tabHost.setCurrentTabByTag("buyer");
				AppFlag.getSlidingMenu().setSlidingEnabled(true);
				break;

			case R.id.radio_discount:
				tabHost.setCurrentTabByTag("zhidemai");
				AppFlag.getSlidingMenu().setSlidingEnabled(false);
				break;

			case R.id.radio_shopping:
				tabHost.setCurrentTabByTag("chaozhi");
				AppFlag.getSlidingMenu().setSlidingEnabled(false);
				break;

			case R.id.radio_store:
				tabHost.setCurrentTabByTag("fenlei");
				AppFlag.getSlidingMenu().setSlidingEnabled(false);
				break;

			case R.id.radio_me:
				tabHost.setCurrentTabByTag("me");
				AppFlag.getSlidingMenu().setSlidingEnabled(false);
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * adBInit must come first, because delayed makes adb_rl visible. The timer and the download
	 * then race, and whichever finishes first may hide the panel.
	 */
	private void adBlink(){
		adBInit();
		delayed(4000);//四秒后跳过广告页
		adBLoad();
	}
	
	private void adBLoad() {
		new Thread(new Runnable() {
			public void run() {
				try {
					DataParsing dataParsing = new DataParsing();
					// Written on the worker thread and read by the handler only after the message
					// that follows, so the handler sees the result of this attempt.
					adBean = dataParsing.getAdBlinkData(TabbarActivity.this, 
							getResources().getString(R.string.app_id));
					// Success and failure both send HANDLE_PRODUCT, and the handler decides whether
					// to show or hide the panel.
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				}catch(Exception e) {
					adBean = null;
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));//服务器数据获取失败
				}
			}
		}).start();
	}
	
	private void adBInit() {
		adblink_iv = (ImageView)findViewById(R.id.adblink_iv);
		closed_iv = (ImageView)findViewById(R.id.closed_iv);
		adb_rl = (RelativeLayout)findViewById(R.id.adb_rl);
	}
	
	private void delayed(final int time) {
		// This is the only place the panel is made visible, so it shows for about four seconds at
		// most.
		adb_rl.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				try {
					// On interruption HANDLE_ERROR is sent, and the handler has no case for it.
					Thread.sleep(time);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_SLEEP));
				}catch(Exception e) {
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
				}
			}
		}).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing lets the child tab activities pause, or be finished, along with this
		// host. onResume and onDestroy forward the same way.
		mLocalActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocalActivityManager.dispatchResume();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocalActivityManager.dispatchDestroy(isFinishing());
	}
	
	
	
	
}
