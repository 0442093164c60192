/*
 * Adapts CatBean items into a category list of single TextViews, applying the given layout params
 * to each one. A bean whose flag is 1 is drawn highlighted, with the main color, a larger size and
 * its getBg_s background. Every other bean uses the normal color, size and getBg background.
 */
package com.jaltaren.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.vo.CatBean;

import java.util.List;

public class MainCatlvAdapter extends BaseAdapter {

	LinearLayout.LayoutParams lp = null;
	List<CatBean> list = null;
	Activity context = null;

	public MainCatlvAdapter(Activity context, List<CatBean> list, LinearLayout.LayoutParams lp) {

		this.context = context;
		this.list = list;
		this.lp = lp;
	}

	@Override
	public int getCount() {

		// Unlike the other adapters here, there is no null check, so list must be non-null.
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.nine_cat_lv_item, null);
		}
		// No holder is stored on the tag, so the TextView is looked up again and lp reapplied on
		// every call.
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
		viewHolder.tv.setLayoutParams(lp);

		// Both branches set color, size in sp and background, so a recycled view never keeps the
		// previous row's style.
		if (list.get(position).getFlag() == 1) {
			viewHolder.tv.setTextColor(context.getResources().getColor(R.color.main_color));
			viewHolder.tv.setTextSize(18);
			viewHolder.tv.setBackgroundResource(list.get(position).getBg_s());
		} else {
			viewHolder.tv.setTextColor(context.getResources().getColor(R.color.word_color_0));
			viewHolder.tv.setTextSize(16);
			viewHolder.tv.setBackgroundResource(list.get(position).getBg());
		}

		return convertView;
	}

	static class ViewHolder {

		private TextView tv = null;
	}
}
