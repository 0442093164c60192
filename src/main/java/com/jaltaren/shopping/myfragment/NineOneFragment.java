/*
 * Shows one product category as a pull-to-refresh list. The constructor picks the category index,
 * which selects both the request URL and the analytics page label. onActivityCreated builds the
 * URL, starts the first load and wires the listeners. Each load parses products on a background
 * thread, stores them in a field and posts a message to the handler, which installs a fresh
 * adapter on the main thread and hides the progress overlay.
 */
package com.jaltaren.shopping.myfragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.adapter.MainContentListViewAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.myview.MyListView;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@SuppressLint("ValidFragment")
public class NineOneFragment extends Fragment {
	private View view=null;
	private Activity activity=null;
	private MyListView mylv=null;
	private int productFlag=0;//产品标志
	private int catFlag=0;//类目标志
	private List<ProductBean> productBeans=null;
	private DataParsing dataParsing=new DataParsing();
	private MainContentListViewAdapter mainContentListViewAdapter;
	private String dayUrl=null;
	private RelativeLayout relativeLayoutPB=null;
	private ImageView top=null;
	private LinearLayout.LayoutParams params;
	private String tit="fragment";
	/**
	 * Category labels indexed by catFlag; catFlag must be 0 to 10 or the constructor's lookup
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private String[] strings=new String[]{"新品","数码","女装","男装","居家","母婴","鞋包","配饰","美妆","美食","百货"};
	public NineOneFragment(){

	}
	public NineOneFragment(Activity activity,int catFlag,int productFlag,LinearLayout.LayoutParams params,String tit) {
		this.activity=activity;
		this.catFlag=catFlag;
		this.productFlag=productFlag;
		this.params=params;
		// For example, tit "X" with catFlag 2 gives the page name "超值购X女装".
		this.tit="超值购"+tit+strings[catFlag];
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// The inflated view is kept across view re-creation so the list and its adapter survive. A
		// reused view is first detached from its old parent, because adding a view that already
		// has a parent throws IllegalStateException.
		if(view==null){
			view=inflater.inflate(R.layout.fragment_nine, null);
			mylv=(MyListView)view.findViewById(R.id.mylv);
			relativeLayoutPB=(RelativeLayout)view.findViewById(R.id.relativeLayoutPB);
			top=(ImageView)view.findViewById(R.id.top);
			mylv.setTopView(top);
		}else{
			ViewGroup parent=(ViewGroup) view.getParent();
			if(parent!=null){
				parent.removeView(view);
			}
		}
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Must be set before againLoadingData, because its worker thread reads it; for example,
		// catFlag 3 appends "3" to the base path.
		dayUrl=HttpUrl.value_path+catFlag;
		againLoadingData();
		Listener();
		super.onActivityCreated(savedInstanceState);
	}
	private void Listener() {
		top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mylv.setSelectionFromTop(0, 0);
			}
		});
		mylv.setonRefreshListener(new MyListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						return null;
					}
					@Override
					protected void onPostExecute(Void result) {
						// Runs on the main thread after the two-second wait. The reload is
						// asynchronous, so the refresh header resets at once while the overlay
						// stays up until the handler hides it.
						againLoadingData();
						mylv.onRefreshComplete();
					}

				}.execute(null, null, null);
			}
		});
	}
	/**
	 * Shows the progress overlay, then fetches products off the main thread. The result goes back
	 * through handler, where HANDLE_PRODUCT means loaded and HANDLE_ERROR means failed.
	 */
	protected void againLoadingData() {
		relativeLayoutPB.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					productBeans=dataParsing.getProductBean(dayUrl, activity);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * Created on the main thread, so handleMessage runs there and may touch views even though the
	 * messages come from the load thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_ERROR:
				if(getActivity()!=null){
					relativeLayoutPB.setVisibility(View.GONE);
				}
				break;
			case SomeFlagCode.HANDLE_PRODUCT:
				// A null or empty result keeps whatever adapter the list already has; only the
				// overlay is hidden.
				if(productBeans!=null&&productBeans.size()!=0){
					mainContentListViewAdapter=new MainContentListViewAdapter(activity, productBeans,params,productFlag);
					mylv.setAdapter(mainContentListViewAdapter);
				}
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			}
		}
	};
	@Override
	public void onResume() {
		super.onResume();
		// The page name is tit with the category label appended again; onPause uses the same
		// string so start and end pair up.
		MobclickAgent.onPageStart(tit+strings[catFlag]); //手动统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(tit+strings[catFlag]);
	}
}
