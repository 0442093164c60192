/*
 * Shows a tab strip over a swipeable pager of eleven NineOneFragment pages, indexed 0 to 10, which
 * all share one product flag, one cell size and the title "超值". onCreate inflates the layout and
 * calls init, which finds the tab strip and pager and then runs a fixed chain: initVp sizes the
 * cells and builds the fragment list, setMyViewPageAdapter installs the adapter, and TabAdapter
 * links the strip to the pager. The Back key never finishes this screen; it switches the host's
 * radio group and tab instead. Umeng analytics are started and stopped with resume and pause.
 */
package com.jaltaren.shopping;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.jaltaren.shopping.adapter.MyFragmentViewPagerAdapter;
import com.jaltaren.shopping.myfragment.NineOneFragment;
import com.jaltaren.shopping.myview.PagerSlidingTabStrip;
import com.jaltaren.shopping.util.AppFlag;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class ChaozhiActivity extends FragmentActivity {
	private PagerSlidingTabStrip pstabs = null;
	private ViewPager viewPager = null;
	
	/**
	 * Starting value only; initVp replaces it with half the screen width when viewFlag is 0, and
	 * it is not read on the other branch.
	 */
	private int imageWidth = 160;
	private LinearLayout.LayoutParams params = null;
	
	
	private List<Fragment> fragments = null;
	private MyFragmentViewPagerAdapter myFragmentViewPagerAdapter = null;
	/**
	 * Fully opaque ARGB colour, applied to the tab indicator in init.
	 */
	private int currentColor = 0xffff3674;
	
	private int productFlag = 0;
	/**
	 * Both flags stay 0 in this class, so initVp takes its square-cell branch and every fragment
	 * gets product flag 0.
	 */
	private int viewFlag = 0;
	
	private String tit = "超值";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		setContentView(R.layout.activity_chaozhi);
		
		init();
		Listener();
	}

	private void Listener() {
	}

	private void init() {
		pstabs = (PagerSlidingTabStrip) findViewById(R.id.pstabs);
		pstabs.setIndicatorColor(currentColor);
		
		viewPager = (ViewPager) findViewById(R.id.vpager);
		initVp();
	}
	private void initVp() {
		// Integer maths truncates. On a 720 px wide screen the square branch gives 360 x 360. The
		// other branch gives 720 - 720*14/320 = 720 - 31 = 689 wide and 720*99/320 = 222 high.
		if (viewFlag == 0) {
			//宽度的设置
			imageWidth = AppFlag.getPhoneWidth() / 2;
			
			params = new LinearLayout.LayoutParams(imageWidth, imageWidth);
		} else {
			//宽度的设置
			params = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth() - AppFlag.getPhoneWidth() * 14 / 320, AppFlag.getPhoneWidth() * 99 / 320);
		}
		
		// List order fixes tab and page order; the second constructor argument matches each
		// fragment's position.
		fragments = new ArrayList<Fragment>();
		fragments.add(new NineOneFragment(this, 0, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 1, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 2, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 3, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 4, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 5, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 6, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 7, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 8, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 9, productFlag, params, tit));
		fragments.add(new NineOneFragment(this, 10, productFlag, params, tit));
		
		// Runs only after all eleven fragments are in the list, because the adapter is built from
		// it.
		setMyViewPageAdapter();
	}
	
	private void setMyViewPageAdapter() {
		myFragmentViewPagerAdapter = new MyFragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		
		viewPager.setAdapter(myFragmentViewPagerAdapter);
		TabAdapter();
	}
	private void TabAdapter() {
		//设置ViewPager与每个Item之间的间隙
		int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		
		// Reached only after setAdapter in setMyViewPageAdapter, so the strip is linked to a pager
		// that already has its pages.
		pstabs.setViewPager(viewPager, 0);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		// Returning true consumes Back, so the activity stays open. The radio group and tab host
		// come from AppFlag, and checking radio_nine and selecting the "buyer" tab moves the host
		// to that tab. Every other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppFlag.getRadioGroup().check(R.id.radio_nine);
			AppFlag.getTabHost().setCurrentTabByTag("buyer");
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		
		return flag;
	}
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
