/*
 * Binds a list of ProductBean rows into a two-column product grid, where each row shows a left
 * product from the plain getters and, when getIs2() is true, a right product from the getters
 * ending in 2. The constructors set the per-instance modes (flag, nflag and optional image layout
 * params), and getView reads them on every bind. Each half shows a title, a current price, an
 * original price and a fourth label, and loads its picture through one shared ImageLoader. Tapping
 * either half opens WebActivity for that product's item URL.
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

public class MainContentListViewAdapter extends BaseAdapter {
	
	/**
	 * Rows to display; each element can carry two products, so the number of products shown can be
	 * up to twice getCount().
	 */
	List<ProductBean> list=null;
	Activity context=null;
	 /**
	  * Appended to every picture URL, both for display and for the shared image; a pic_url of
	  * "abc" becomes "abc_300x300.jpg".
	  */
	 private String imageScale="_300x300.jpg";
	 private int imageSize=220;
	 private LinearLayout.LayoutParams params=null;
	 /**
	  * When 1, the fourth label shows the love count; any other value shows the discount.
	  */
	 private int flag=0;
	 /**
	  * Only read in discount mode: when 1 the discount text is shown as is, otherwise the 折 suffix
	  * is appended.
	  */
	 private int nflag=0;
	 private int productFlag=0;
	public ImageLoader imageLoader ;
	/**
	 * This constructor leaves params null and flag and nflag at 0, so rows keep their inflated
	 * image layout and show discounts with the suffix.
	 */
	public MainContentListViewAdapter(Activity context,
			List<ProductBean> list,int productFlag) {
		this.context = context;
		this.list = list;
		this.productFlag=productFlag;
		imageLoader =new ImageLoader(context.getApplicationContext());
	}
	
	public MainContentListViewAdapter(Activity context,
			List<ProductBean> list,LinearLayout.LayoutParams params) {
		this.context = context;
		this.list = list;
		imageLoader =new ImageLoader(context.getApplicationContext());
		this.params=params;
	}
	public MainContentListViewAdapter(Activity context,
			List<ProductBean> list,LinearLayout.LayoutParams params,int flag) {
		this.context = context;
		this.list = list;
		imageLoader =new ImageLoader(context.getApplicationContext());
		this.params=params;
		this.flag=flag;
	}
	public MainContentListViewAdapter(Activity context,
			List<ProductBean> list,LinearLayout.LayoutParams params,int flag,int nflag) {
		this.context = context;
		this.list = list;
		imageLoader =new ImageLoader(context.getApplicationContext());
		this.params=params;
		this.flag=flag;
		this.nflag=nflag;
	}

	 static class ViewHolder {
	    	private LinearLayout ll1=null;
			private LinearLayout ll2=null;
			private LinearLayout ll2_1=null;
			private LinearLayout img_ll1=null;
			private LinearLayout img_ll2=null;			
			private ImageView iv1=null;
			private ImageView iv2=null;
			private TextView tv1_1=null;
			private TextView tv1_2=null;
			private TextView tv1_3=null;
			private TextView tv1_4=null;
			private TextView tv2_1=null;
			private TextView tv2_2=null;
			private TextView tv2_3=null;
			private TextView tv2_4=null;	
	    }

	@Override
	public int getCount() {
		// A null list counts as empty, so an adapter built before data arrives shows no rows
		// instead of failing.
		return ((list!=null)&&(list.size()!=0))?(list.size()):0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the bean; callers needing product data must
		// index the list they passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * One holder field is reused by every getView call; it is reassigned from the new or recycled
	 * view before any field is read.
	 */
	ViewHolder viewHolder=null;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views are looked up only on first inflation and cached in the tag; recycled rows reuse
		// the same holder.
		if (convertView==null) {
			convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nine_content_gird_item_h, null);
			viewHolder=new ViewHolder();
			viewHolder.ll1=(LinearLayout) convertView.findViewById(R.id.ll1);
			viewHolder.ll2=(LinearLayout) convertView.findViewById(R.id.ll2);
			viewHolder.img_ll1=(LinearLayout) convertView.findViewById(R.id.img_ll1);
			viewHolder.img_ll2=(LinearLayout) convertView.findViewById(R.id.img_ll2);
			// Layout params are applied only when a row is first inflated. Recycled rows keep the
			// params they were built with; without params the layout's own stay.
			if (params != null) {
				viewHolder.img_ll1.setLayoutParams(params);
				viewHolder.img_ll2.setLayoutParams(params);
			}
			viewHolder.ll2_1=(LinearLayout) convertView.findViewById(R.id.ll2_1);
			viewHolder.iv1=(ImageView) convertView.findViewById(R.id.iv1);
			viewHolder.iv2=(ImageView) convertView.findViewById(R.id.iv2);
			viewHolder.tv1_1=(TextView) convertView.findViewById(R.id.tv1_1);
			viewHolder.tv1_2=(TextView) convertView.findViewById(R.id.tv1_2);
			viewHolder.tv1_3=(TextView) convertView.findViewById(R.id.tv1_3);
			viewHolder.tv1_4=(TextView) convertView.findViewById(R.id.tv1_4);
			viewHolder.tv2_1=(TextView) convertView.findViewById(R.id.tv2_1);
			viewHolder.tv2_2=(TextView) convertView.findViewById(R.id.tv2_2);
			viewHolder.tv2_3=(TextView) convertView.findViewById(R.id.tv2_3);
			viewHolder.tv2_4=(TextView) convertView.findViewById(R.id.tv2_4);					
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The left half always renders; its prices get the currency sign and the original-price
		// label prepended.
		viewHolder.tv1_1.setText(list.get(position).getTitle());
		viewHolder.tv1_2.setText("￥"+list.get(position).getNow_price());
		viewHolder.tv1_3.setText("原价:"+list.get(position).getOrigin_price());	
		// In love mode a count of "-1" becomes the editor's-pick label; "25", for example, is
		// shown as 25 followed by the likes suffix.
		if (flag==1) {
			String tln=list.get(position).getTotal_love_number();
			if ("-1".equals(tln)) {
				viewHolder.tv1_4.setText("小编推荐");
			}else {
				viewHolder.tv1_4.setText(tln+"人喜欢");
			}
		}else{
			// A discount of "-1" blanks the label; this must be set explicitly so a recycled row
			// does not keep an older product's text.
			if ("-1".equals(list.get(position).getDiscount())) {
				viewHolder.tv1_4.setText("");
			}else {
				if (nflag==1) {
					viewHolder.tv1_4.setText(list.get(position).getDiscount());
				}else {
					viewHolder.tv1_4.setText(list.get(position).getDiscount()+"折");
				}
			}		
		}		
		// The stub drawable is the placeholder passed to the loader for this image view.
		imageLoader.DisplayImage(list.get(position).getPic_url()+imageScale, context, viewHolder.iv1, imageSize, R.drawable.stub,"0");
		// The right half is hidden with GONE when the row has a single product, which also clears
		// a second product left over from a recycled row.
		if ((list.get(position).getIs2())) {
			viewHolder.ll2_1.setVisibility(View.VISIBLE);
			viewHolder.tv2_1.setText(list.get(position).getTitle2());
			viewHolder.tv2_2.setText("￥"+list.get(position).getNow_price2());
			viewHolder.tv2_3.setText("原价:"+list.get(position).getOrigin_price2());
			if (flag==1) {
				String tln2=list.get(position).getTotal_love_number2();
				if ("-1".equals(tln2)) {
					viewHolder.tv2_4.setText("小编推荐");
				}else {
					viewHolder.tv2_4.setText(list.get(position).getTotal_love_number2()+"人喜欢");
				}
			}else {
				if ("-1".equals(list.get(position).getDiscount2())) {
					viewHolder.tv2_4.setText("");
				}else {
					if (nflag==1) {
						viewHolder.tv2_4.setText(list.get(position).getDiscount2());
					}else {
						viewHolder.tv2_4.setText(list.get(position).getDiscount2()+"折");
					}
				}	
			}			
			imageLoader.DisplayImage(list.get(position).getPic_url2()+imageScale, context, viewHolder.iv2, imageSize, R.drawable.stub,"0");
		}else {
			viewHolder.ll2_1.setVisibility(View.GONE);
		}		
		// Listeners are set on every bind, not only at inflation, so a recycled row opens the
		// product at its current position.
		viewHolder.ll1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent=new Intent(context, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
				intent.putExtra("rp_type", list.get(position).getRp_type());
				intent.putExtra("titleContent", list.get(position).getTitle());
				intent.putExtra("url", HttpUrl.pItem+list.get(position).getNum_iid());
				// A new ProductBean is built from the left product's fields and sent with the
				// intent.
				intent.putExtra("bean", new ProductBean(list.get(position).getNum_iid(), list.get(position).getTitle(), list.get(position).getPic_url(), 
						list.get(position).getNow_price(), list.get(position).getOrigin_price(), list.get(position).getDiscount(), 
						list.get(position).getStart_discount(), list.get(position).getIs_onsale(), list.get(position).getTotal_love_number()));
				intent.putExtra("shareImg",  list.get(position).getPic_url()+imageScale);
				intent.putExtra("actStats", "商品");
				context.startActivity(intent);
			}
		});
		// The right half's listener reads the getters ending in 2; it is attached even when that
		// half is hidden.
		viewHolder.ll2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent  intent=new Intent(context, WebActivity.class);
				intent.putExtra("flag", SomeFlagCode.WEB_PRODUCT);
				intent.putExtra("rp_type", list.get(position).getRp_type2());
				intent.putExtra("titleContent", list.get(position).getTitle2());
				intent.putExtra("url", HttpUrl.pItem+list.get(position).getNum_iid2());
				intent.putExtra("bean", new ProductBean(list.get(position).getNum_iid2(), list.get(position).getTitle2(), list.get(position).getPic_url2(), 
						list.get(position).getNow_price2(), list.get(position).getOrigin_price2(), list.get(position).getDiscount2(), 
						list.get(position).getStart_discount2(), list.get(position).getIs_onsale2(), list.get(position).getTotal_love_number2()));
				intent.putExtra("shareImg",  list.get(position).getPic_url2()+imageScale);
				intent.putExtra("actStats", "商品");
				context.startActivity(intent);
			}
		});	
		return convertView;
	}

}
