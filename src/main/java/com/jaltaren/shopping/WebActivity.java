/*
 * Opens a URL from the intent in a JavaScript-enabled WebView that keeps followed links inside
 * itself, under a title taken from the titleContent extra. onCreate binds the views and the
 * DataHelper first, then reads the extras, which set the title, log an optional event and load the
 * page, and only then wires the clicks. For product pages the collect button toggles a row keyed
 * by the product's num_iid in DataHelper, and showCollect repaints the button after each change so
 * it matches the stored state.
 */
package com.jaltaren.shopping;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.db.DataHelper;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Shows url in a WebView under a title bar. Product pages (flag WEB_PRODUCT, with a "bean" extra)
 * also get a collect button backed by the favourites table that CollectActivity lists.
 */
public class WebActivity extends BasicActivity {
	private ImageView left_iv = null;
	private TextView title = null;
	private TextView collect = null;// 收藏按钮
	private WebView webView = null;

	/**
	 * Selects product mode; it is 0 when the extra is absent, which hides the collect button.
	 */
	private int flag = 0;
	private String url = null;
	private String titleContent = null;
	private String actStats = null;// 统计事件
	private ProductBean bean = null;
	private DataHelper dataHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		init();
		// The order matters: getIntentData uses title, collect, webView and dataHelper, which init
		// sets up.
		getIntentData();
		allListener();
	}

	private void init() {
		left_iv = (ImageView) findViewById(R.id.left_iv);
		title = (TextView) findViewById(R.id.title);
		collect = (TextView) findViewById(R.id.collect);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面中打开
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of handing the link to another app.
				view.loadUrl(url);
				return true;
			}
		});
		// Created before getIntentData, which queries it for the product's saved state.
		dataHelper = new DataHelper(this);
	}

	private void getIntentData() {
		flag = getIntent().getIntExtra("flag", 0);
		url = getIntent().getStringExtra("url");
		titleContent = getIntent().getStringExtra("titleContent");
		actStats = getIntent().getStringExtra("actStats");
		title.setText(titleContent);
		// When present, the event is logged once, with the page title as its value.
		if (actStats != null) {
			MobclickAgent.onEvent(this, actStats, titleContent);
		}
		// 只有商品页可以收藏
		if (flag == SomeFlagCode.WEB_PRODUCT) {
			bean = (ProductBean) getIntent().getSerializableExtra("bean");
			collect.setVisibility(View.VISIBLE);
			// A non-null row for num_iid means the product is already saved, so the button starts
			// in the saved look.
			showCollect(dataHelper.select(bean.getNum_iid()) != null);
		} else {
			collect.setVisibility(View.GONE);
		}
		webView.loadUrl(url);
	}

	/**
	 * The button shows whether the product is saved: grey "已收藏", or "收藏" on white.
	 */
	private void showCollect(boolean saved) {
		if (saved) {
			collect.setText("已收藏");
			collect.setTextColor(getResources().getColor(R.color.word_color_0));
			collect.setBackgroundResource(R.color.fenlei_color);
		} else {
			collect.setText("收藏");
			collect.setTextColor(getResources().getColor(R.color.main_color));
			collect.setBackgroundResource(R.color.white);
		}
	}

	private void allListener() {
		left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		collect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 已收藏则取消，否则保存
				if (dataHelper.select(bean.getNum_iid()) != null) {
					dataHelper.delete(bean.getNum_iid());
					showCollect(false);
					displayMessage("已取消收藏");
				} else {
					// Stores the fields the favourites list shows: id, title, picture URL, current
					// and original price, and discount.
					dataHelper.insert(bean.getNum_iid(), bean.getTitle(), bean.getPic_url(),
							bean.getNow_price(), bean.getOrigin_price(), bean.getDiscount());
					showCollect(true);
					displayMessage("收藏成功");
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match onPageEnd in onPause.
		MobclickAgent.onPageStart("网页界面");
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("网页界面");
		StatService.onPause(this);
	}
}
