package com.jaltaren.shopping;

import android.os.Bundle;
import android.widget.TextView;

import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.vo.ProductBean;

import java.util.List;

/**
 * The top list of the catFlag extra (HttpUrl.top_path), shown like TomorrowActivity: two a row,
 * pull to refresh, back to top and back.
 */
public class TopActivity extends TomorrowActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		pageName = "Top榜页面";
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.title)).setText("TOP榜");
	}

	@Override
	protected List<ProductBean> loadProducts() throws Exception {
		return new DataParsing().getProductBean(
				HttpUrl.top_path + "?cid=" + getIntent().getIntExtra("catFlag", 0), this);
	}
}
