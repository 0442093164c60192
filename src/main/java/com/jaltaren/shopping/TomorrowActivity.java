/*
 * Shows a product list fetched on a worker thread, with a progress overlay, a back-to-top button,
 * pull-to-refresh and analytics page tracking. loadData calls loadProducts off the UI thread and
 * stores the result in productBeans. It then posts HANDLE_PRODUCT, or HANDLE_ERROR on an
 * exception, to the handler, which builds a new adapter or shows a toast and hides the overlay
 * either way. Subclasses can change the source by overriding loadProducts and the tracked name
 * through pageName.
 */
package com.jaltaren.shopping;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.MainContentListViewAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.myview.MyListView;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class TomorrowActivity extends Activity {
	private ImageView top;// 返回顶部
	private MyListView mlv;// 绘制下拉刷新的listView
	private MainContentListViewAdapter mainContentListViewAdapter;
	private LinearLayout.LayoutParams params;// listview中的商品图片的layoutParams
	private ImageView back;
	private RelativeLayout pb = null;
	/**
	 * Passed to both onPageStart and onPageEnd, so the two calls stay paired under one name.
	 */
	protected String pageName = "明日预告页面";// 统计页面名
	
	

	private List<ProductBean> productBeans = null;
	private DataParsing dataParsing = new DataParsing();
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_ERROR:
				// An exception leaves productBeans as it was and the list keeps its current
				// adapter.
				Toast.makeText(TomorrowActivity.this, "网络较差，请稍后重试！", Toast.LENGTH_SHORT).show();
				pb.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_PRODUCT:
				// A null list leaves the old adapter in place and says so.
				if (productBeans != null) {
					mainContentListViewAdapter = new MainContentListViewAdapter(
							TomorrowActivity.this, productBeans, params);// 给适配器传数据
					mlv.setAdapter(mainContentListViewAdapter);// 给listView设置adapter
				} else {
					Toast.makeText(TomorrowActivity.this, "没有数据，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
				pb.setVisibility(View.GONE);
				break;

			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tomorrow);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		init();
		loadData();
		Listener();
	}
	private void init() {
		// Square image cells half the screen wide, for example 360 by 360 on a 720-pixel screen.
		params = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth() / 2,
				AppFlag.getPhoneWidth() / 2);// 获得layoutParams
		mlv = (MyListView) findViewById(R.id.lv);
		top = (ImageView) findViewById(R.id.top);
		pb = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		mlv.setTopView(top);
		back = (ImageView) findViewById(R.id.back);
	}

	private void loadData() {
		// The overlay stays up until the handler receives one of the two messages.
		pb.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			public void run() {
				try {
					productBeans = loadProducts();
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
				e.printStackTrace();
				}
			}
		}).start();

	}

	/**
	 * The list to show; runs on the worker thread. TopActivity reads the top list instead.
	 */
	protected List<ProductBean> loadProducts() throws Exception {
		return dataParsing.getTomorrowData(
				HttpUrl.tomorrow_path, TomorrowActivity.this);
	}

	private void Listener() {
		
		
		
		
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps to the first row with no offset from the top edge.
				mlv.setSelectionFromTop(0, 0);

			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The two-second sleep runs off the UI thread. onPostExecute then starts a fresh load and
		// ends the refresh animation at once, so new rows appear later, when the handler gets
		// HANDLE_PRODUCT.
		mlv.setonRefreshListener(new MyListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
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
						loadData();
						mlv.onRefreshComplete();
					}
				}.execute(null, null, null);
			}
		});
		
		

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart(pageName);
		StatService.onResume(this); 
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(pageName);
		StatService.onPause(this);
	}
}
