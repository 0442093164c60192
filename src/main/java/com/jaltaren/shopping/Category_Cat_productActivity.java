/*
 * Lists the products of one subcategory in pages. LoadingData fetches the first page on a worker
 * thread into categoryTeamBeans. The handler then builds the adapter, advances page by 60, and
 * only then attaches ScrollListener. When the last row comes into view, the listener calls
 * aginLoadData for the next offset, and the handler appends that page to the list the adapter
 * already shows. The first and endFlag fields keep at most one page request running and stop
 * paging after an empty page. The listener also shows or hides the scroll-to-top button.
 */
package com.jaltaren.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.CategoryContentListViewAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.TeamCatBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Category_Cat_productActivity extends Activity{
	private TextView title;
	private List<TeamCatBean>  categoryTeamBeans;
	/**
	 * Holds only the newest extra page; its rows are copied into categoryTeamBeans, which is the
	 * list the adapter displays.
	 */
	private List<TeamCatBean>  categoryTeamPagerBeans;// 向下拉动时加入更多内容
	private int catFlag = 0;
	private ListView lv = null;
	private View footView = null;
	private DataParsing dataParsing  = new DataParsing();
	private String dayUrl = null;
	private CategoryContentListViewAdapter categoryContentListViewAdapter = null;
	private ImageView back = null;
	private RelativeLayout relativeLayoutPB = null;
	private ImageView top = null;
	/**
	 * Replaced in init by half the screen width before any image is laid out.
	 */
	private int imageWidth = 170;
	private LinearLayout.LayoutParams params = null;
	private String name;
	private String cid;
	/**
	 * 1 while a page request is pending, so further scroll events do not start another. A
	 * non-empty page or an offline error sets it back to 0.
	 */
	private int first = 0;
	private int page = 0;// 记录请求的数据页码的起程位数
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_CAT_PRODUCT:
				// The worker assigns categoryTeamBeans before sending the message. If the fetch
				// returns null, the progress view stays and no scroll listener is attached, so no
				// later page is ever requested.
				if (categoryTeamBeans != null) {
					categoryContentListViewAdapter = new CategoryContentListViewAdapter(Category_Cat_productActivity.this, categoryTeamBeans,params);
					lv.setAdapter(categoryContentListViewAdapter);
					relativeLayoutPB.setVisibility(View.GONE);
					// The offset grows by 60 after each page. For example, after the first page
					// the next request uses start=60, and after the second it uses start=120.
					page += 60;
					// Attaching the listener only after the first page means paging cannot start
					// before the adapter exists.
					lv.setOnScrollListener(new ScrollListener());
				}
				break;
			case SomeFlagCode.HANDLE_CAT_PRODUCT_page:
				if (categoryTeamPagerBeans != null
						&& categoryTeamPagerBeans.size() != 0) {
					// The new rows go into the list the adapter already holds, so
					// notifyDataSetChanged refreshes the list without replacing the adapter.
					categoryTeamBeans.addAll(categoryTeamPagerBeans);
					categoryContentListViewAdapter.notifyDataSetChanged();
					relativeLayoutPB.setVisibility(View.GONE);
					page += 60;
					first = 0;
				} else {
					// An empty or null page ends paging for the life of this activity. first also
					// stays 1.
					endFlag = false;
					Toast.makeText(Category_Cat_productActivity.this, "亲！我们已经到底了...",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case SomeFlagCode.HANDLE_ERROR:
				if(Category_Cat_productActivity.this != null) {
				// When connected, the footer is hidden and first stays 1, so no more pages are
				// requested after this error. Only the offline branch below allows a retry.
				if (ConnectInternet.isConnectInternet(getApplicationContext())) {
					if (page >= 0) {
						footView.setVisibility(View.GONE);
						Toast.makeText(getApplicationContext(), "亲！现在还没有数据！",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(getApplicationContext(),
								"当前网络无数据可加载...", Toast.LENGTH_LONG).show();
					}
				} else {
					// Offline: the next scroll to the end asks for this page again.
					first = 0;
					Toast.makeText(Category_Cat_productActivity.this,
							"当前网络不稳定，请稍后……", Toast.LENGTH_SHORT).show();
				}
				}
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_twenty_shop);
		PushAgent.getInstance(getApplicationContext()).onAppStart();//友盟 统计 
		getIntentData();
		init();
		LoadingData();
		allListener();
	}

	/**
	 * The launching intent must carry extras with "Name" and "Cid", as CategoryActivity sets them;
	 * getExtras gives null for an intent without extras.
	 */
	private void getIntentData() {
		Intent intent=  getIntent();
		Bundle bundle =intent.getExtras();
		name = bundle.getString("Name");
		cid = bundle.getString("Cid");
	}

	private void allListener() {
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv.setSelectionFromTop(0, 0);
			}
		});
		back.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					finish();
				}
		});
	}

	private void LoadingData() {
		relativeLayoutPB.setVisibility(View.VISIBLE);
		title.setText(name);
		// The query uses the current offset, 0 on the first load, with a fixed sort and price
		// range. For example, cid 12 gives "&cid=12&start=0&sort=s&price=5,50".
		dayUrl = HttpUrl.category_product_path+"&cid="+cid+"&start="+
				page+"&sort=s&price=5,50";
		footView.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					categoryTeamBeans = dataParsing.getCategoryTeamBeans(
							Category_Cat_productActivity.this, dayUrl);
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT));
				} catch (Exception e) {
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Builds the same query with the advanced offset. Only the footer signals progress here; the
	 * full-screen progress view is not shown.
	 */
	private void aginLoadData() {
		footView.setVisibility(View.VISIBLE);
		dayUrl = HttpUrl.category_product_path+"&cid="+cid+"&start="+
				page+"&sort=s&price=5,50";
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					categoryTeamPagerBeans = dataParsing
							.getCategoryTeamBeans(Category_Cat_productActivity.this, dayUrl);
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT_page));
				} catch (Exception e) {
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}
	private void init() {
		title = (TextView) findViewById(R.id.title);
		lv = (ListView) findViewById(R.id.lv);
		relativeLayoutPB = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		top = (ImageView) findViewById(R.id.top);
		// Product images are square at half the screen width. For example, a 720-pixel-wide screen
		// gives 360 by 360.
		imageWidth = AppFlag.getPhoneWidth() / 2;
		params = new LinearLayout.LayoutParams(imageWidth,
				imageWidth);
		back = (ImageView) findViewById(R.id.back);
		// The footer is added here, before the handler calls setAdapter, which ListView requires
		// on older platform versions.
		footView = getLayoutInflater().inflate(
				R.layout.footer_choice, null);
		lv.addFooterView(footView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("分类详情页面");
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("分类详情页面");
		StatService.onPause(this);
	}

	private final class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// When scrolling stops, the first visible position becomes the baseline for the top
			// button. At position 0 the button is hidden.
			if (scrollState == SCROLL_STATE_IDLE) {
				lastNum = lv.getFirstVisiblePosition();
				if (lastNum == 0) {
					top.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			int lastItemid = lv.getLastVisiblePosition(); // 获取显示的最后一个item的id。
			// Fires when the last visible index plus one equals the total count, and the total
			// includes the footer. For example, 60 products plus the footer give a total of 61, so
			// the request starts once position 60 is visible.
			if (endFlag && (lastItemid + 1) == totalItemCount && first == 0) {
				first = 1;
				aginLoadData();
			}
			// Comparing against the baseline, scrolling down hides the button and scrolling back
			// up shows it.
			if (lv.getFirstVisiblePosition() - lastNum > 0) {
				top.setVisibility(View.GONE);
			} else if (lv.getFirstVisiblePosition() - lastNum < 0) {
				top.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Set only when scrolling goes idle, so direction is judged against the last resting position.
	 */
	int lastNum = 0;
	/**
	 * Set to false only by an empty page and never set back to true.
	 */
	private boolean endFlag = true;// 是否还可以继续加载更多

}
