/*
 * Adapts a list of TeamCatBean rows for a list view, where each row shows one or two products side
 * by side. Each half shows a title, a price, an original price, a discount and an image. Tapping a
 * half opens WebActivity for that product. A row view is inflated only when none is recycled; its
 * child views are then looked up once and kept in a ViewHolder on the view's tag. Every later call
 * only rebinds text, images, visibility and click listeners for the current position.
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
import android.widget.TextView;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.WebActivity;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;
import com.jaltaren.shopping.vo.TeamCatBean;

import java.text.DecimalFormat;
import java.util.List;

public class CategoryContentListViewAdapter extends BaseAdapter {

	List<TeamCatBean> list = null;
	Activity context = null;
	/**
	 * Appended to each picture path to form the requested image URL, and also sent as the share
	 * image; e.g. "p/abc" becomes "p/abc_300x300.jpg".
	 */
	private String imageScale = "_300x300.jpg";
	private int imageSize = 220;
	private LinearLayout.LayoutParams params = null;
	private int flag = 0;
	public ImageLoader imageLoader;
	/**
	 * Reassigned on every getView call, so it only ever refers to the row being bound at that
	 * moment.
	 */
	ViewHolder viewHolder = null;

	/**
	 * Leaves flag at 0; params is applied to both image containers of every newly inflated row,
	 * and ImageLoader is given the application context rather than the activity.
	 */
	public CategoryContentListViewAdapter(Activity context, List<TeamCatBean> list,
			LinearLayout.LayoutParams params) {

		this.context = context;
		this.list = list;
		this.imageLoader = new ImageLoader(context.getApplicationContext());
		this.params = params;
	}

	public CategoryContentListViewAdapter(Activity context, List<TeamCatBean> list,
			LinearLayout.LayoutParams params, int flag) {

		this.context = context;
		this.list = list;
		this.imageLoader = new ImageLoader(context.getApplicationContext());
		this.params = params;
		this.flag = flag;
	}

	@Override
	public int getCount() {

		// A null or empty list reports zero rows, so getView is never asked for a position.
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

		// Lookups and layout params are applied only here, so a recycled row keeps them and is not
		// re-measured.
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.nine_content_gird_item_h, null);

			viewHolder = new ViewHolder();
			viewHolder.ll1 = (LinearLayout) convertView.findViewById(R.id.ll1);
			viewHolder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			viewHolder.img_ll1 = (LinearLayout) convertView.findViewById(R.id.img_ll1);
			viewHolder.img_ll2 = (LinearLayout) convertView.findViewById(R.id.img_ll2);
			// Both halves get the same params, so the two product images share one size.
			viewHolder.img_ll1.setLayoutParams(params);
			viewHolder.img_ll2.setLayoutParams(params);
			viewHolder.ll2_1 = (LinearLayout) convertView.findViewById(R.id.ll2_1);
			viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			viewHolder.iv2 = (ImageView) convertView.findViewById(R.id.iv2);
			viewHolder.tv1_1 = (TextView) convertView.findViewById(R.id.tv1_1);
			viewHolder.tv1_2 = (TextView) convertView.findViewById(R.id.tv1_2);
			viewHolder.tv1_3 = (TextView) convertView.findViewById(R.id.tv1_3);
			viewHolder.tv1_4 = (TextView) convertView.findViewById(R.id.tv1_4);
			viewHolder.tv2_1 = (TextView) convertView.findViewById(R.id.tv2_1);
			viewHolder.tv2_2 = (TextView) convertView.findViewById(R.id.tv2_2);
			viewHolder.tv2_3 = (TextView) convertView.findViewById(R.id.tv2_3);
			viewHolder.tv2_4 = (TextView) convertView.findViewById(R.id.tv2_4);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// All fields are rebound on every call, because a recycled view may still show another
		// position's product; e.g. a rate price of "59.9" shows as "￥59.9" and a discount of "8.5"
		// as "8.5折".
		viewHolder.tv1_1.setText(list.get(position).getTitle());
		viewHolder.tv1_2.setText("￥" + list.get(position).getPrice_with_rate());
		viewHolder.tv1_3.setText("原价:" + list.get(position).getPrice());
		viewHolder.tv1_4.setText(list.get(position).getDiscount() + "折");
		imageLoader.DisplayImage(list.get(position).getPic_path() + imageScale, context, viewHolder.iv1, imageSize,
				R.drawable.stub, "0");

		// A recycled row may have been hidden by an earlier single-product bean, so the second
		// half must be set VISIBLE again, not just filled in.
		if (list.get(position).getIs2()) {
			viewHolder.ll2_1.setVisibility(View.VISIBLE);
			viewHolder.tv2_1.setText(list.get(position).getTitle2());
			viewHolder.tv2_2.setText("￥" + list.get(position).getPrice_with_rate2());
			viewHolder.tv2_3.setText("原价:" + list.get(position).getPrice2());
			viewHolder.tv2_4.setText(list.get(position).getDiscount2() + "折");
			imageLoader.DisplayImage(list.get(position).getPic_path2() + imageScale, context, viewHolder.iv2, imageSize,
					R.drawable.stub, "0");
		} else {
			viewHolder.ll2_1.setVisibility(View.GONE);
		}
		// New listeners replace any from earlier binds; position is captured as final, and the
		// bean is read from the list at tap time.
		viewHolder.ll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
				intent.putExtra("titleContent", list.get(position).getTitle());
				intent.putExtra("url", HttpUrl.pItem + list.get(position).getItem_id());
				// Price strings are parsed with Double.valueOf when tapped, so a non-numeric price
				// throws NumberFormatException then, not during binding; e.g. "59.90" becomes 59.9
				// and then "59.9".
				intent.putExtra(
						"bean",
						new ProductBean(list.get(position).getItem_id(), list.get(position).getTitle(), list.get(
								position).getPic_path(),
								toDoubleString(Double.valueOf(list.get(position).getPrice_with_rate())),
								toDoubleString(Double.valueOf(list.get(position).getPrice())),
								toDoubleString(Double.valueOf(list.get(position).getDiscount())), null,
								null, null));
				intent.putExtra("shareImg", list.get(position).getPic_path() + imageScale);
				intent.putExtra("actStats", "商品");
				context.startActivity(intent);
			}
		});
		// Mirrors the first half's listener but reads only the getters ending in 2, so each half
		// opens its own product.
		viewHolder.ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
				intent.putExtra("titleContent", list.get(position).getTitle2());
				intent.putExtra("url", HttpUrl.pItem + list.get(position).getItem_id2());
				intent.putExtra(
						"bean",
						new ProductBean(list.get(position).getItem_id2(), list.get(position).getTitle2(), list.get(
								position).getPic_path2(),
								toDoubleString(Double.valueOf(list.get(position).getPrice_with_rate2())),
								toDoubleString(Double.valueOf(list.get(position).getPrice2())),
								toDoubleString(Double.valueOf(list.get(position).getDiscount2())), null,
								null, null));
				intent.putExtra("shareImg", list.get(position).getPic_path2() + imageScale);
				intent.putExtra("actStats", "商品");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {

		private LinearLayout ll1 = null;
		private LinearLayout ll2 = null;
		private LinearLayout ll2_1 = null;
		private LinearLayout img_ll1 = null;
		private LinearLayout img_ll2 = null;
		private ImageView iv1 = null;
		private ImageView iv2 = null;
		private TextView tv1_1 = null;
		private TextView tv1_2 = null;
		private TextView tv1_3 = null;
		private TextView tv1_4 = null;
		private TextView tv2_1 = null;
		private TextView tv2_2 = null;
		private TextView tv2_3 = null;
		private TextView tv2_4 = null;

	}

	/**
	 * Formats with at most one decimal digit, rounding half-even by DecimalFormat's default, and
	 * omits a leading zero; e.g. 12.34 gives "12.3", 8 gives "8.0" and 0.5 gives ".5".
	 */
	public String toDoubleString(Double dd) {

		DecimalFormat df = new DecimalFormat("#.0");// 保留一位小数
		return df.format(dd);
	}
}
