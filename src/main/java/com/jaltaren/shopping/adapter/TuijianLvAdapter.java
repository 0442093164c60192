/*
 * Backs a list of AppBean rows, each showing the app's name, its description and its image. An
 * ImageLoader fetches the image in the background and shows the stub drawable until it arrives.
 * Row views are recycled through a ViewHolder stored in the row's tag.
 */
package com.jaltaren.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.vo.AppBean;

import java.util.List;

/**
 * A row per recommended app: its image, name and description.
 */
public class TuijianLvAdapter extends BaseAdapter {

	List<AppBean> list = null;
	Activity context = null;
	/**
	 * The target size handed to ImageLoader, which keeps halving the decoded bitmap while both of
	 * its sides stay at least this large.
	 */
	private int imageSize = 100;
	public ImageLoader imageLoader;

	public TuijianLvAdapter(Activity context, List<AppBean> list) {
		this.context = context;
		this.list = list;
		// The loader's file cache is built from the application context; the Activity is still
		// passed on each call so results can be posted to the UI thread.
		imageLoader = new ImageLoader(context.getApplicationContext());
	}

	@Override
	public int getCount() {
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
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.tuijian_lv_item, null);
			viewHolder = new ViewHolder();
			viewHolder.iv = (ImageView) convertView.findViewById(R.id.iv);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name.setText(list.get(position).getApp_name());
		viewHolder.tv_description.setText(list.get(position).getApp_description());
		// Called on every bind, including recycled rows. The loader records this URL against the
		// ImageView, so a download that finishes for the row's previous item is not shown here.
		imageLoader.DisplayImage(list.get(position).getApp_image(), context, viewHolder.iv, imageSize, R.drawable.stub);
		return convertView;
	}

	static class ViewHolder {
		private ImageView iv = null;
		private TextView tv_name = null;
		private TextView tv_description = null;
	}
}
