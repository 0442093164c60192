/*
 * Feeds a grid with one cell per CategoryBean. Each cell inflates category_gv_item once per
 * recycled view and caches its image and text views in a ViewHolder kept in the view's tag. Every
 * image view gets the lp passed in by the caller, so all cells share one image size, and the
 * bean's drawable id and name fill the cell.
 */
package com.jaltaren.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.vo.CategoryBean;

import java.util.List;

/**
 * A grid cell per category: its drawable, sized by lp, with its name below.
 */
public class CategoryCatItemGvAdapter extends BaseAdapter {

	/**
	 * Shared by every cell's ImageView and applied only when a cell is first inflated.
	 */
	LinearLayout.LayoutParams lp = null;
	List<CategoryBean> list = null;
	Activity context = null;

	public CategoryCatItemGvAdapter(Activity context, List<CategoryBean> list, LinearLayout.LayoutParams lp) {
		this.context = context;
		this.list = list;
		this.lp = lp;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CategoryBean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.category_gv_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			// Layout params are set only on inflation; a recycled view already carries them.
			viewHolder.iv.setLayoutParams(lp);
			viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(viewHolder);
		} else {
			// A reused view brings its holder back through the tag set on inflation, which skips
			// findViewById.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 分类图片和名称
		viewHolder.iv.setImageResource(list.get(position).getImg());
		viewHolder.tv.setText(list.get(position).getName());
		return convertView;
	}

	static class ViewHolder {

		private ImageView iv = null;
		private TextView tv = null;
	}
}
