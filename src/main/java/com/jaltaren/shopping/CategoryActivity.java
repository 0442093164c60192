/*
 * Shows seven category tabs above a grid of subcategories. Tapping a tab stores its index in
 * nflag, restyles the tabs through updateBg and calls loadData. loadData fetches the list for
 * cate[nflag] on a worker thread and posts it to the handler, which builds the grid adapter on the
 * main thread. Tapping a grid cell opens Category_Cat_productActivity with that cell's name and
 * cid. Back closes the shared sliding menu if it is open; otherwise it switches the shared tab
 * host to the buyer tab.
 */
package com.jaltaren.shopping;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.CategoryCatItemGvAdapter;
import com.jaltaren.shopping.dataload.DataCenter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.CategoryBean;
import com.jaltaren.shopping.vo.TeamCatBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class CategoryActivity extends FragmentActivity {
	private  GridView gv;
	private List<CategoryBean> categoryBeans;
	private List<TeamCatBean> categoryTeamBeans ;
	private String url;
	private String url_cat;
	private String catString;
	/**
	 * Refilled from DataCenter on every loadData call and indexed by nflag, so it needs at least
	 * seven entries for tabs 0 to 6. An index past its end throws inside the worker's try and
	 * arrives as HANDLE_ERROR.
	 */
	private String[] cate;
	private RelativeLayout pb;
	private TextView tv1 = null;
	private TextView tv2 = null;
	private TextView tv3 = null;
	private TextView tv4 = null;
	private TextView tv5 = null;
	private TextView tv6 = null;
	private TextView tv0 = null;
	private DataParsing dataParsing  = new DataParsing();
	/**
	 * Slot i holds the tab whose listener sets nflag to i, so a tab's slot, its highlight index
	 * and its category index always agree.
	 */
	private TextView[] tvs = new TextView[7];
	/**
	 * Index of the selected tab. It starts at 0, so the first load shows the first category and no
	 * tab is highlighted until one is tapped.
	 */
	private int nflag = 0;
	private LinearLayout.LayoutParams params2;
	private LinearLayout.LayoutParams params;
	private LinearLayout.LayoutParams params3;
	private CategoryCatItemGvAdapter categoryCatItemGvAdapter = null;
	/**
	 * Number of cells in the grid now shown; it is updated only together with categoryBeans.
	 */
	private int categoryCount = 0;
	private LinearLayout.LayoutParams params1;
	/**
	 * Messages run on the main thread. HANDLE_CAT_PRODUCT fills the grid. HANDLE_ERROR does
	 * nothing, so after a failed load the progress view stays visible.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_ERROR:
				break;

			case SomeFlagCode.HANDLE_CAT_PRODUCT:
				// A null or empty result keeps the previous adapter and leaves the progress view
				// showing. The list becomes categoryBeans only here, with the grid that shows it.
				List<CategoryBean> beans = (List<CategoryBean>) msg.obj;
				if (beans != null && beans.size() != 0) {
					categoryBeans = beans;
					categoryCount = categoryBeans.size();
					// Each cell is square, a quarter of the screen width less 30 pixels. For
					// example, a 1080-pixel-wide screen gives 1080 / 4 - 30 = 240.
					params2 = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth() / 4 - 30, AppFlag.getPhoneWidth() / 4 - 30);
					categoryCatItemGvAdapter = new CategoryCatItemGvAdapter(CategoryActivity.this, categoryBeans, params2);
					gv.setAdapter(categoryCatItemGvAdapter);
					pb.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * init must run first: loadData shows pb, and listener attaches to the tab views, and both
	 * would be null before findViewById.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		PushAgent.getInstance(getApplicationContext()).onAppStart();//友盟 统计 
		init();
		loadData();
		listener();
		
	}

	/**
	 * Every call starts a separate thread and none is cancelled. After fast tab switches, several
	 * responses can come back, and the one the handler receives last fills the grid.
	 */
	private void loadData() {
		DataCenter dataCenter = new DataCenter();
		cate = dataCenter.getCategory();
		url_cat = HttpUrl.category_path;
		// The progress view goes up before the request and is hidden only by a non-empty result.
		pb.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Handed to the handler, which shows it; the item click reads what is shown.
					List<CategoryBean> beans = dataParsing.getCategoryBean(CategoryActivity.this, url_cat,
							cate[nflag], nflag);
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT, beans));
				} catch (Exception e) {
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();

	}

	private void listener() {
		// All seven listeners follow the same steps: set nflag, restyle the tabs, then reload.
		// updateBg must read the new nflag before loadData starts its thread.
		tv0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 0;
				updateBg(nflag);
				loadData();
			}
		});
		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 1;
				updateBg(nflag);
				loadData();
			}
		});
		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 2;
				updateBg(nflag);
				loadData();
			}
		});
		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 3;
				updateBg(nflag);
				loadData();
			}
		});
		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 4;
				updateBg(nflag);
				loadData();
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 5;
				updateBg(nflag);
				loadData();
			}
		});
		tv6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nflag = 6;
				updateBg(nflag);
				loadData();
			}
		});
		// The grid gets an adapter only from the handler, so no cell can be clicked before
		// categoryBeans holds a non-empty list.
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The grid position is used directly as an index into categoryBeans.
				goToCategoryProductActivity(categoryBeans.get(position).getName(),
						categoryBeans.get(position).getCid());
			}			
		});
	}
/**
 * The extras keys "Cid" and "Name" must match the keys read in
 * Category_Cat_productActivity.getIntentData, or that screen gets null for them.
 */
private void goToCategoryProductActivity(String name , String cid){
	Intent intent = new Intent(getApplicationContext(),Category_Cat_productActivity.class);
	intent.putExtra("Cid", cid);
	intent.putExtra("Name", name);
	startActivity(intent);
}
	/**
	 * Highlights the tab at the given index and resets every other tab. The index follows the
	 * order of tvs filled in init.
	 */
	private void updateBg(int index) {
		Resources resource = getBaseContext().getResources();
		// Colors are looked up again on every call. The selected tab gets main_color text and the
		// tiao drawable; all others get black text on fenlei_color.
		ColorStateList clmain = resource.getColorStateList(R.color.main_color);
		ColorStateList clbg = resource.getColorStateList(R.color.black);
		// The loop resets all seven slots, so an index outside 0 to 6 leaves every tab in the
		// unselected style.
		for (int i = 0; i < tvs.length; i++) {
			if (i == index) {
				tvs[i].setTextColor(clmain);
				tvs[i].setBackgroundResource(R.drawable.tiao);
			} else {
				tvs[i].setTextColor(clbg);
				tvs[i].setBackgroundResource(R.color.fenlei_color);
			}
		}
	}

	

	/**
	 * The order of the tvs assignments fixes which category index each tab requests.
	 */
	private void init() {
		gv = (GridView) findViewById(R.id.GridView);
		pb = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		tv0 = (TextView) findViewById(R.id.nvren);
		tv1 = (TextView) findViewById(R.id.nanren);
		tv2 = (TextView) findViewById(R.id.meirong);
		tv3 = (TextView) findViewById(R.id.muying);
		tv4 = (TextView) findViewById(R.id.lingshi);
		tv5 = (TextView) findViewById(R.id.dianqi);
		tv6 = (TextView) findViewById(R.id.jujia);
		tvs[0] = tv0;
		tvs[1] = tv1;
		tvs[2] = tv2;
		tvs[3] = tv3;
		tvs[4] = tv4;
		tvs[5] = tv5;
		tvs[6] = tv6;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both branches return true, so back never finishes this activity. AppFlag must already
		// hold the sliding menu, radio group and tab host.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (AppFlag.getSlidingMenu().isMenuShowing()) {
				AppFlag.getSlidingMenu().toggle(); 
			}else{
				// Checking radio_nine and switching the tab host to "buyer" together keeps the
				// radio group and the visible tab in step.
				AppFlag.getRadioGroup().check(R.id.radio_nine);
				AppFlag.getTabHost().setCurrentTabByTag("buyer");
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("分类页面");
		StatService.onResume(this);
	}
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("分类页面");
		StatService.onPause(this);
	}
}
