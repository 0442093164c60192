/*
 * Adapts ChoiceCatDataBean items into rows with a title, a yuan-prefixed price and a square image,
 * showing a footer only under the last row. Tapping a row first checks connectivity. When
 * connected, it opens WebActivity with the product URL and a ProductBean; otherwise it shows a
 * long toast. Views are recycled through a ViewHolder on the tag. The row and image sizes are
 * taken from the params1 passed in at construction.
 */
package com.jaltaren.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.WebActivity;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ChoiceCatDataBean;
import com.jaltaren.shopping.vo.ProductBean;

import java.util.List;

public class ChoiceListViewCatAdapter extends BaseAdapter {

	private List<ChoiceCatDataBean> list = null;
	Activity context = null;
	/**
	 * Appended to each pic_url to request a sized image variant.
	 */
	private String imageScale = "_200x200xz.jpg";
	private int imageSize = 330;
	private LinearLayout.LayoutParams params1 = null;
	private LinearLayout.LayoutParams params2 = null;
	private int flag = 0;
	int width = 0;

	public ImageLoader imageLoader;
	ViewHolder viewHolder = null;

	/**
	 * params1 must be non-null, because its height is read whenever a row is inflated.
	 */
	public ChoiceListViewCatAdapter(Activity context, List<ChoiceCatDataBean> list, LinearLayout.LayoutParams params1) {

		this.context = context;
		this.list = list;
		this.params1 = params1;
		this.imageLoader = new ImageLoader(context.getApplicationContext());

	}

	@Override
	public int getCount() {

		if (list == null || list.size() == 0) {
			return 0;
		} else {
			return list.size();
		}
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.match_choice_list_item_2, null);
			viewHolder = new ViewHolder();
			viewHolder.ll = (RelativeLayout) convertView.findViewById(R.id.ll);
			viewHolder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll_iv);
			viewHolder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			// Sets the row size once per inflated view; recycled rows keep it.
			viewHolder.ll.setLayoutParams(params1);

			// Square image side = params1.height minus 3/320 of the phone width, so params1.height
			// must be a pixel size; e.g. a height of 200 on a 640-wide phone gives 200-6 = 194 by
			// 194.
			params2 = new LinearLayout.LayoutParams(params1.height - AppFlag.getPhoneWidth() * 3 / 320, params1.height
					- AppFlag.getPhoneWidth() * 3 / 320);
			viewHolder.iv.setLayoutParams(params2);
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv1.setText(list.get(position).getTitle());
		viewHolder.tv2.setText("￥" + list.get(position).getPrice());
		imageLoader.DisplayImage(list.get(position).getPic_url() + imageScale, context, viewHolder.iv, imageSize,
				R.drawable.stub);
		// Only the final position shows the footer; every other row sets it GONE, so a recycled
		// view that was last does not keep it. With 5 items, only position 4 shows it.
		if (position == list.size() - 1) {
			viewHolder.ll_bottom.setVisibility(View.VISIBLE);
		} else {
			viewHolder.ll_bottom.setVisibility(View.GONE);
		}
		viewHolder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Connectivity is checked at tap time, not when binding, so the result follows the
				// network state when the user taps.
				Boolean connect = ConnectInternet.isConnectInternet(context);
				if (connect) {
					Intent intent = new Intent(context, WebActivity.class);
					intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
					intent.putExtra("titleContent", list.get(position).getTitle());
					intent.putExtra("url", HttpUrl.pItem + list.get(position).getNum_iid());
					// Passes the same price in both price slots and a fixed "10" in the slot that
					// the other adapter fills with a discount.
					intent.putExtra("bean", new ProductBean(list.get(position).getNum_iid(), list.get(position)
							.getTitle(), list.get(position).getPic_url(), list.get(position).getPrice(), list.get(
							position).getPrice(), "10", null, null, null));
					context.startActivity(intent);
				} else {
					// The toast tells the user the network is not on and asks them to check the
					// connection.
					Toast.makeText(context, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show();
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {

		private RelativeLayout ll = null;
		private LinearLayout ll1;
		private LinearLayout ll_bottom;
		private ImageView iv = null;
		private TextView tv1 = null;
		private TextView tv2 = null;
	}
}
