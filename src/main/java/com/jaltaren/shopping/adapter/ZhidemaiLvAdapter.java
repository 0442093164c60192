/*
 * Shows a list of ProductBean entries, one per row, each with a picture, text fields and a button
 * label. Clicking a row sends it one of two ways, depending on its "more" value. A value of "0"
 * opens WebActivity for the single product; any other value opens Zhidemai_jinxuanProductActivity
 * with the row's more and type values. The picture's square size is worked out from the phone
 * width in getCount, and getView applies it when a row is inflated.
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
import com.jaltaren.shopping.Zhidemai_jinxuanProductActivity;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;

import java.util.List;

public class ZhidemaiLvAdapter extends BaseAdapter {
	
	List<ProductBean> list=null;
	Activity context=null;
	 private String imageScale="_300x300.jpg";
	 private int imageSize=230;
	 private LinearLayout.LayoutParams llParams=null;
	 private LinearLayout.LayoutParams ivParams=null;
	public ImageLoader imageLoader0 ;
	public ZhidemaiLvAdapter(Activity context,
			List<ProductBean> list,LinearLayout.LayoutParams llParams) {
		this.context = context;
		this.list = list;
		imageLoader0 =new ImageLoader(context.getApplicationContext());
		this.llParams=llParams;
	}
	
	 static class ViewHolder {
	    	private ImageView iv0=null;
	    	private TextView tv0=null;
	    	private TextView tv1=null;
	    	private TextView tv2=null;
	    	private TextView tv3=null;
	    	private TextView tv4=null;
	    	private TextView tv5=null;
	    	private TextView tv6=null;
	    	private LinearLayout ll_iv0=null;
	    	private LinearLayout ll0=null;
	    }

	@Override
	public int getCount() {
		// Rebuilt on every count request so the picture size follows AppFlag.getPhoneWidth(); with
		// a width of 720, each side is 720/2-10 = 350.
		ivParams=new LinearLayout.LayoutParams(AppFlag.getPhoneWidth()/2-10, AppFlag.getPhoneWidth()/2-10);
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
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.zhideimai_lv_item, null);
			viewHolder=new ViewHolder();		
			viewHolder.iv0=(ImageView) convertView.findViewById(R.id.iv0);
			// Applied only when a row is inflated; this relies on ivParams already existing, which
			// holds once getCount has run before the first getView.
			viewHolder.iv0.setLayoutParams(ivParams);
			viewHolder.tv0=(TextView) convertView.findViewById(R.id.tv0);
			viewHolder.tv1=(TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2=(TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3=(TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4=(TextView) convertView.findViewById(R.id.tv4);
			viewHolder.tv6=(TextView) convertView.findViewById(R.id.tv6);
			viewHolder.ll0=(LinearLayout) convertView.findViewById(R.id.ll0);	
			viewHolder.ll0.setLayoutParams(llParams);
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		viewHolder.tv0.setText(list.get(position).getTitle());
		viewHolder.tv1.setText(list.get(position).getType());
		viewHolder.tv2.setText(list.get(position).getTime());
		viewHolder.tv3.setText(list.get(position).getDiscribe());
		viewHolder.tv4.setText(list.get(position).getTotal_love_number());
		// The label depends only on whether more equals "0": "0" gives the buy label, and any
		// other value, including null, gives the more-recommendations label.
		String more=list.get(position).getMore();
		if ("0".equals(more)) {
			more="点击购买";
		}else {
			more="更多推荐";
		}
		viewHolder.tv6.setText(more);	
		imageLoader0.DisplayImage(list.get(position).getPic_url()+imageScale, context, viewHolder.iv0, imageSize, R.drawable.stub,"0");
		viewHolder.ll0.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// The same "0" test as the label decides where the click goes, so the button text
				// always matches the screen it opens.
				if ("0".equals(list.get(position).getMore())) {
					 Intent  intent=new Intent(context, WebActivity.class);//详情
						intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
						intent.putExtra("titleContent", list.get(position).getTitle());
						intent.putExtra("url", HttpUrl.pItem+list.get(position).getNum_iid());
						// Fields this list does not carry are filled with "-1" in the bean handed
						// to the web page.
						intent.putExtra("bean", new ProductBean(list.get(position).getNum_iid(), list.get(position).getTitle(), list.get(position).getPic_url(), 
								list.get(position).getNow_price(), list.get(position).getOrigin_price(), "-1", "-1", "-1", "-1"));
						intent.putExtra("actStats", "值得买商品");
						context.startActivity(intent);
				}else {
					Intent  intent=new Intent(context, Zhidemai_jinxuanProductActivity.class);//详情
					intent.putExtra("more", list.get(position).getMore());
					intent.putExtra("type", list.get(position).getType());
					context.startActivity(intent);	
				}
			}
		});
		return convertView;
	}

}
