/*
 * Adapts ChoiceBean items into rows that each hold an image, a like count and a count. Tapping the
 * image opens Match_ChoiceActivity with the bean's picture URL, like count, content id and count
 * as extras. Row views are recycled through a ViewHolder kept on each view's tag. The image width
 * is derived from the phone width and passed to the image loader.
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

import com.jaltaren.shopping.Match_ChoiceActivity;
import com.jaltaren.shopping.R;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.vo.ChoiceBean;

import java.util.List;

public class ChoiceListViewAdapter extends BaseAdapter {

	private List<ChoiceBean> list = null;
	Activity context = null;
	private String imageScale = "";
	private int imageSize = 330;
	private RelativeLayout.LayoutParams params = null;
	private int flag = 0;
	/**
	 * Set on first inflation and kept for later calls, so recycled rows reuse the same width.
	 */
	int width = 0;

	public ImageLoader imageLoader;
	ViewHolder viewHolder = null;

	public ChoiceListViewAdapter(Activity context, List<ChoiceBean> list) {

		this.context = context;
		this.list = list;
		this.imageLoader = new ImageLoader(context.getApplicationContext());

	}

	@Override
	public int getCount() {

		// A null or empty list reports zero rows, which keeps getView from indexing the list.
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
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.match_choice_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
			viewHolder.ll2 = (LinearLayout) convertView.findViewById(R.id.ll2);
			viewHolder.iv1 = (ImageView) convertView.findViewById(R.id.iv1);
			viewHolder.tv_like = (TextView) convertView.findViewById(R.id.tv_like);
			viewHolder.tv_shops = (TextView) convertView.findViewById(R.id.tv_shops);

			// Half of the phone width after removing 18/320 of it, with integer division; e.g. for
			// a width of 720, 720*18/320 is 40, and (720-40)/2 is 340.
			width = (AppFlag.getPhoneWidth() - AppFlag.getPhoneWidth() * 18 / 320) / 2;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rebound on every call, because a recycled row may still show another item.
		viewHolder.tv_like.setText(list.get(position).getLove());
		viewHolder.tv_shops.setText(list.get(position).getCount_num());
		imageLoader.DisplayImage_choice(list.get(position).getItem_pic() + imageScale, context, viewHolder.iv1,
				imageSize, R.drawable.stub, 3, width);
		// Only the image takes taps; the listener is replaced on each bind and reads the bean at
		// tap time through the captured position.
		viewHolder.iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, Match_ChoiceActivity.class);
				intent.putExtra("pic_url", list.get(position).getItem_pic());
				intent.putExtra("love", list.get(position).getLove());
				intent.putExtra("content_id", list.get(position).getContent_id());
				intent.putExtra("count_num", list.get(position).getCount_num());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {

		private LinearLayout ll = null;
		private LinearLayout ll1;
		private LinearLayout ll2;
		private ImageView iv1 = null;
		private TextView tv_like = null;
		private TextView tv_shops = null;
	}
}
