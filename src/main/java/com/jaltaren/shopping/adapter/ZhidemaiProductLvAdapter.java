/*
 * Renders a product list, one row per ProductBean, showing its description, current and original
 * prices, update time and picture. Every row's click opens WebActivity for that product, passing
 * the item URL and a ProductBean built from the row's fields. The caller supplies the image layout
 * params, and they are applied to each row's picture when the row is inflated.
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

import java.util.List;

public class ZhidemaiProductLvAdapter extends BaseAdapter {
	
	List<ProductBean> list=null;
	Activity context=null;
	 private String imageScale="_300x300.jpg";
	 private int imageSize=220;
	 /**
	  * Layout for the picture view, given by the caller and applied once per inflated row.
	  */
	 private LinearLayout.LayoutParams params=null;
	 
	public ImageLoader imageLoader0 ;
	public ZhidemaiProductLvAdapter(Activity context,
			List<ProductBean> list,LinearLayout.LayoutParams params) {
		this.context = context;
		this.list = list;
		imageLoader0 =new ImageLoader(context.getApplicationContext());
		this.params=params;
	}
	
	 static class ViewHolder {
			private ImageView iv0=null;
			private TextView tv0=null;
			private TextView tv1=null;
			private TextView tv2=null;
			private TextView tv3=null;
			private LinearLayout ll0=null;
	    }

	@Override
	public int getCount() {
		return ((list!=null)&&(list.size()!=0))?(list.size()):0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ViewHolder viewHolder=null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zhideimai_product_lv_item, null);
			viewHolder=new ViewHolder();
			viewHolder.iv0=(ImageView) convertView.findViewById(R.id.iv0);
			viewHolder.tv0=(TextView) convertView.findViewById(R.id.tv0);
			viewHolder.tv1=(TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2=(TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3=(TextView) convertView.findViewById(R.id.tv3);
			viewHolder.ll0=(LinearLayout) convertView.findViewById(R.id.ll0);
			// Recycled rows keep the params set here, so all rows share the caller's picture size.
			viewHolder.iv0.setLayoutParams(params);		
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}	
		// The first text shows the description rather than the title; the title is only used as
		// the web page heading on click.
		viewHolder.tv0.setText(list.get(position).getDiscribe());
		viewHolder.tv1.setText("￥"+list.get(position).getNow_price());
		viewHolder.tv2.setText("原价:"+list.get(position).getOrigin_price());
		viewHolder.tv3.setText("更新于"+list.get(position).getTime());
		imageLoader0.DisplayImage(list.get(position).getPic_url()+imageScale, context, viewHolder.iv0, imageSize, R.drawable.stub,"0");
		
		viewHolder.ll0.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent=new Intent(context, WebActivity.class);//详情
				intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
				intent.putExtra("titleContent", list.get(position).getTitle());
				intent.putExtra("url", HttpUrl.pItem+list.get(position).getNum_iid());
				// Discount, start discount, on-sale flag and love count are not shown in this
				// list, so they are sent as "-1".
				intent.putExtra("bean", new ProductBean(list.get(position).getNum_iid(), list.get(position).getTitle(), list.get(position).getPic_url(), 
						list.get(position).getNow_price(), list.get(position).getOrigin_price(), "-1", "-1", "-1", "-1"));
				intent.putExtra("actStats", "值得买商品");
				context.startActivity(intent);
				
			}
		});	
		return convertView;
	}

}
