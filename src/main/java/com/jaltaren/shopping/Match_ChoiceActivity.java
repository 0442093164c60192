/*
 * Shows one curated outfit: a header image taken from the launching intent and a list of
 * categories fetched from the server for the intent's content_id. onCreate's order matters: init
 * must add the header view and find its image before LoadIntentData starts loading into that
 * image, and LoadData needs content_id from LoadIntentData to build its URL. LoadData parses on a
 * worker thread, stores the result in choiceCatDataBeans and posts a message; handler then builds
 * the adapter on the main thread. Umeng and Baidu page statistics follow resume and pause.
 */
package com.jaltaren.shopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.ChoiceListViewCatAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ChoiceCatDataBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Match_ChoiceActivity extends Activity {
	private TextView tv_title;
	private ImageView  back,collect;
	private ListView lv;
	private RelativeLayout relativeLayoutPB;
	
	private ChoiceListViewCatAdapter choiceListViewCatAdapter = null;
	private LinearLayout.LayoutParams params = null;
	
	private String Url = null;
	private View headView;
	private LinearLayout ll;
	private ImageView iv;
	private LinearLayout.LayoutParams params2;
	
	private String title;
	
	private ImageLoader imageLoader;
	private Bitmap bitmap;
	private List<ChoiceCatDataBean> choiceCatDataBeans;
	private String pic_url;
	private String love;
	private String count_num;
	/**
	 * Comes from the intent; if the extra is missing it stays null and the URL is built with the
	 * text "null".
	 */
	private String content_id  = null;
	
	//解析数据
	private DataParsing dataParsing = new DataParsing();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_choice);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		init();
		LoadIntentData();
		LoadData();
		Listener();
	}
	
	private void init() {
		tv_title = (TextView) findViewById(R.id.title);
		back = (ImageView) findViewById(R.id.back);
		collect = (ImageView) findViewById(R.id.collect);
		lv = (ListView) findViewById(R.id.lv);
		relativeLayoutPB = (RelativeLayout) findViewById(R.id.relativeLayoutPB);
		
		// Row size: full width, with a height of 16/72 of the screen width, for example 720*16/72
		// = 160 px on a 720 px screen.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppFlag.getPhoneWidth()*16/72);
		
		// The header is added here, before any adapter is set in handleMessage.
		headView = getLayoutInflater().inflate(R.layout.match_choice_header_2, null);
		lv.addHeaderView(headView);
		ll = (LinearLayout) headView.findViewById(R.id.ll);
		
		iv = (ImageView) headView.findViewById(R.id.iv);
	}
	
	
	private void LoadIntentData() {
		Intent intent = getIntent();
		pic_url = intent.getStringExtra("pic_url");
		content_id = intent.getStringExtra("content_id");
		love = intent.getStringExtra("love");
		count_num = intent.getStringExtra("count_num");
		
		imageLoader = new ImageLoader(getApplicationContext());
		
		// Screen width less 16/320 of it; on a 720 px screen that is 720 - 36 = 684 px.
		int Width = AppFlag.getPhoneWidth()-AppFlag.getPhoneWidth()*16/320;
		imageLoader.DisplayImage_choice(pic_url, this, iv, 330, R.drawable.stub, 3, Width);
	}
	private void LoadData() {
		// The progress view is hidden again only when data arrives; on failure it stays visible.
		relativeLayoutPB.setVisibility(View.VISIBLE);
		
		Url = HttpUrl.choice_path + "content_id=" + content_id;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Written on the worker thread and read by handler only after the message
					// below is posted.
					choiceCatDataBeans = dataParsing.getChoiceCatDataBean(Match_ChoiceActivity.this, Url);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_CAT_PRODUCT));
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
				}
			}
		}).start();
	}

	/**
	 * Created during construction on the main thread, so handleMessage runs there.
	 * HANDLE_CAT_PRODUCT carries a result and HANDLE_ERROR a failure.
	 */
	Handler handler  = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_CAT_PRODUCT:
				// On a null result or on HANDLE_ERROR, only a toast is shown and the progress view
				// stays visible.
				if (choiceCatDataBeans != null) {
					choiceListViewCatAdapter = new ChoiceListViewCatAdapter(Match_ChoiceActivity.this,choiceCatDataBeans, params);
					lv.setAdapter(choiceListViewCatAdapter);
					
					relativeLayoutPB.setVisibility(View.GONE);
				} else {
					Toast.makeText(getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
				}
				break;
			case SomeFlagCode.HANDLE_ERROR:
				Toast.makeText(getApplicationContext(), "当前网络无数据可加载...", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private void Listener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * This page name is paired with onPageEnd in onPause.
	 */
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("精选搭配信息页面");
		StatService.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("精选搭配信息页面");
		StatService.onPause(this);
	}

}
