/*
 * Shows a pull-to-refresh, multi-column list of outfit entries, loaded one page at a time up to
 * page 3. catFlag_choice holds the next page to request: it starts at 1 and handler increases it
 * after each page that loads. Worker threads write choiceBeans (first page or refresh) or
 * choiceBeanpages (more pages), then post a message; handler on the main thread builds or updates
 * the adapter. Refresh and load-more each wait two seconds in an AsyncTask, start the fetch and
 * mark the gesture complete at once, before the data has come back.
 */
package com.jaltaren.shopping;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.MultiColumnPullToRefreshListView;
import com.jaltaren.shopping.adapter.ChoiceListViewAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ChoiceBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Match_WomanActivity extends Activity {
	private TextView tv_title;
	private ImageView  back;
	private MultiColumnPullToRefreshListView lv;
	private RelativeLayout relativeLayoutPB;
	private ImageView top;
	private List<ChoiceBean> choiceBeans;
	private List<ChoiceBean> choiceBeanpages;
	
	/**
	 * Next page number; while it is still 1 no page has loaded, which HANDLE_ERROR uses to choose
	 * its message.
	 */
	private int catFlag_choice = 1;

	private DataParsing dataParsing = new DataParsing();
	private ChoiceListViewAdapter choiceListViewAdapter = null;
	
	private String Url_choice = null;
	private String cun = null;
	
	private int flag = 0;
	private int page = 1;
	private String tit = "美搭页面";
	private String title;
	
	
	private View footView;
	
	/**
	 * Both the first load and a refresh post HANDLE_CAT_PRODUCT, which replaces the adapter.
	 * Load-more posts HANDLE_PAGE, which appends to the existing list.
	 */
	Handler handler  = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_CAT_PRODUCT:
				if (choiceBeans != null) {
					choiceListViewAdapter = new ChoiceListViewAdapter(Match_WomanActivity.this,choiceBeans);
					lv.setAdapter(choiceListViewAdapter);
					
					relativeLayoutPB.setVisibility(View.GONE);
					// The first successful load moves the next page from 1 to 2.
					catFlag_choice++;
				} else {
					relativeLayoutPB.setVisibility(View.GONE);
				}
				break;
			case SomeFlagCode.HANDLE_PAGE:
				if (choiceBeanpages != null && choiceBeans == null) {
					// The first page never arrived, so this page (asked with the same number) is
					// shown as the first one.
					choiceBeans = choiceBeanpages;
					// Called directly instead of being posted, so the first-page branch runs at
					// once with the list that was just adopted.
					handleMessage(obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT));
				} else if (choiceBeanpages != null) {
					// New items go into the same list the adapter holds, so notifying it is
					// enough.
					choiceBeans.addAll(choiceBeanpages);
					choiceListViewAdapter.notifyDataSetChanged();
					catFlag_choice++;
				} else {
					displayNoData();
				}
				break;
			case SomeFlagCode.HANDLE_ERROR:
				// A value other than 1 means at least one page is shown, so a failure is treated
				// as the end of the list and the footer is hidden.
				if (catFlag_choice != 1) {
					footView.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "亲！我们已经到底了...", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
				}
				break;
			}
		}
		// Lives in the anonymous Handler subclass, so only the HANDLE_PAGE branch can call it.
		protected void displayNoData() {
			footView.setVisibility(View.GONE);
			Toast.makeText(Match_WomanActivity.this, "亲！我们已经到底了...", Toast.LENGTH_SHORT).show();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_style);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		init();
		LoadData_choice();
		Listener();
	}

	private void init() {
		tv_title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		lv = (MultiColumnPullToRefreshListView) findViewById(R.id.mclv);
		relativeLayoutPB = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		top = (ImageView) findViewById(R.id.top);
		
		//列表尾部加载
		footView = getLayoutInflater().inflate(R.layout.footer_choice, null);
		lv.addFooterView(footView);
	}

	/**
	 * Called once from onCreate while catFlag_choice is still 1, so it always asks for page 1.
	 */
	private void LoadData_choice() {
			Url_choice = HttpUrl.choice_path + "page=" + catFlag_choice;
			relativeLayoutPB.setVisibility(View.VISIBLE);
			footView.setVisibility(View.VISIBLE);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						choiceBeans = dataParsing.getChoiceBean(Match_WomanActivity.this, Url_choice);
						handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT));
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					}
				}
			}).start();
	}
	/**
	 * Refresh starts again from page 1. The worker replaces choiceBeans, and handler then builds a
	 * new adapter and sets the next page to 2.
	 */
	private void LoadData_choice_new() {
		catFlag_choice = 1;
		Url_choice = HttpUrl.choice_path + "page=" + catFlag_choice;
		relativeLayoutPB.setVisibility(View.VISIBLE);
		footView.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					choiceBeans = dataParsing.getChoiceBean(getApplicationContext(), Url_choice);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT));
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
				}
			}
		}).start();
	}
	private void LoadData_choice_add() {
		/** 1，先判断网络状态 **/
		
		if (catFlag_choice <= 3) {
			Url_choice = HttpUrl.choice_path + "page=" + catFlag_choice;
			ConnectInternet.testNetwork(this);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// A separate field keeps the list the adapter holds intact until handler
						// appends this page to it.
						choiceBeanpages = dataParsing.getChoiceBean(getApplicationContext(), Url_choice);
						handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PAGE));
					} catch (Exception e) {
						// Unlike the other loaders, this failure path does not print the stack
						// trace before reporting HANDLE_ERROR.
						handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					}
				}
			}).start();
		} else {
			footView.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), "亲！我们已经到底了...", Toast.LENGTH_LONG).show();
		}
	}
	private void Listener() {
		lv.setOnRefreshListener(new MultiColumnPullToRefreshListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// Do work to refresh the list here.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}
					
					@Override
					protected void onPostExecute(Void result) {
						LoadData_choice_new();
						lv.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});
		lv.setOnLoadMoreListener(new MultiColumnListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				// Do work to load more items here.
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						// Same pattern as refresh: after the delay the fetch begins and the
						// load-more indicator is closed right away.
						LoadData_choice_add();
						lv.onLoadMoreComplete();
					}
				}.execute(null, null, null);
			}
			
		});
		
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sets the current adapter again instead of scrolling; before any page has loaded
				// that adapter is still null.
				lv.setAdapter(choiceListViewAdapter);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * tit is the page name for Umeng and is paired with onPageEnd in onPause.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(tit);
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(tit);
		StatService.onPause(this);
	}
	
}
