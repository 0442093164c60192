/*
 * Shows a list of recommended products loaded over the network, with a button that jumps back to
 * the first row. onCreate looks up the views, starts a worker thread that downloads and parses the
 * list into productBeans, and then wires the top button. The worker posts HANDLE_PRODUCT or
 * HANDLE_ERROR to a Handler. On the UI thread, the Handler either fills the ListView and attaches
 * the scroll listener or shows the no-data or poor-network view, and in both cases it hides the
 * progress overlay. The scroll listener shares lastNum and endFlag to toggle the top button and to
 * raise the end-of-list toast.
 */
package com.jaltaren.shopping;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.ZhidemaiLvAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class ZhideimaiActivity extends BasicActivity{
	private ImageView top=null;//返回顶部
	private ListView lv=null;//ListView控件
	private List<ProductBean> productBeans=null;//所有产品
	private ZhidemaiLvAdapter zhidemaiLvAdapter=null;//ListView的适配器
	private DataParsing dataParsing=new DataParsing();//数据处理类
	private RelativeLayout pb=null;//进度条
	private LinearLayout.LayoutParams params=null;//ImageView布局参数
	private int imageWidth;//ImageView的宽度
	/**
	 * First visible position recorded when scrolling last stopped; onScroll compares against it to
	 * tell the scroll direction.
	 */
	int lastNum=0;
	/**
	 * Set to false the first time the list end is reached and never set back to true here, so the
	 * end-of-list toast shows at most once per activity instance.
	 */
	Boolean endFlag=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhidemai);
		//友盟推送
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// init must run first because againLoadingData and allListener use the pb and top views it
		// looks up.
		init();
		againLoadingData();
		allListener();
	}

	/**
	 * 控件初始化
	 */
	private void init() {
		lv=(ListView)findViewById(R.id.lv);
		pb=(RelativeLayout)findViewById(R.id.relativeLayoutPB);
		top=(ImageView)findViewById(R.id.top);
		imageWidth=AppFlag.getPhoneWidth();
		// Rows get a height of five eighths of the width by integer math, e.g. a width of 1080
		// gives 1080*5/8 = 675.
		params=new LinearLayout.LayoutParams(imageWidth,imageWidth*5/8);
	}

	/**
	 * 所有的事件监听
	 */
	private void allListener() {
		//返回顶部
		top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Jumps to position 0 with no offset; once scrolling settles there, the scroll
				// listener hides this button.
				lv.setSelectionFromTop(0, 0);
			}
		});
	}	

	/**
	 * 从网络上重新加载数据
	 */
	protected void againLoadingData() {
		pb.setVisibility(View.VISIBLE);
		//检测网络是否可用
		ConnectInternet.testNetwork(this);
		// 开启线程下载数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The list is assigned here on the worker thread before HANDLE_PRODUCT is sent,
					// so the handler reads it only after the load finishes.
					productBeans=dataParsing.getZhideimai(ZhideimaiActivity.this,HttpUrl.zhideimai_path);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					// Any failure, including a parse error, is reported as HANDLE_ERROR and shows
					// the poor-network view.
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}
	/**
	 * 物理键操作
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean processed = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back never finishes this activity: it closes an open sliding menu, or otherwise
			// switches to the "buyer" tab and its radio button, and then returns true to consume
			// the key.
			if(AppFlag.getSlidingMenu().isMenuShowing()){
				AppFlag.getSlidingMenu().toggle();
			}
			else{
				AppFlag.getRadioGroup().check(R.id.radio_nine);
				AppFlag.getTabHost().setCurrentTabByTag("buyer");
			}
			processed = true;
			break;
		default:
			processed = super.onKeyDown(keyCode, event);
		}
		return processed;
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("值得买精选界面");
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("值得买精选界面");
		StatService.onPause(this);
	}

	/**
	 * ListView的滚动监听器
	 * 
	 */
	private final class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// The position where scrolling stopped becomes the baseline for the next direction
			// check.
			if(scrollState==SCROLL_STATE_IDLE){//ListView停止滚动时
				lastNum=lv.getFirstVisiblePosition();
				if(lastNum==0){//第一条数据时
					top.setVisibility(View.GONE);
				}
			}		
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			//滚动到底部时
			int lastItemid = lv.getLastVisiblePosition();
			// Example: with 20 rows, a last visible position of 19 gives 19+1 = 20, so the toast
			// fires; clearing endFlag stops repeats while the list stays at the bottom.
			if(endFlag&&((lastItemid+1)==totalItemCount)){
				endFlag=false;
				Toast.makeText(ZhideimaiActivity.this, "没有更多数据了……",Toast.LENGTH_SHORT).show();
			}
			//向上滚动显示顶部图标，向下滚动隐藏顶部图标
            if(lv.getFirstVisiblePosition()-lastNum>0){
            	top.setVisibility(View.GONE);
            }else if(lv.getFirstVisiblePosition()-lastNum<0){
            	top.setVisibility(View.VISIBLE);
            }
		}  
	 }

	/**
	 * handler用于更新UI
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SomeFlagCode.HANDLE_ERROR:
				displayPoorNet();
				pb.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_PRODUCT:
				if(productBeans!=null){
					// Adapter and scroll listener are attached only when data arrived, so after a
					// null result no scroll tracking or end toast happens.
					zhidemaiLvAdapter=new ZhidemaiLvAdapter(ZhideimaiActivity.this,productBeans,params);
					lv.setAdapter(zhidemaiLvAdapter);
					lv.setOnScrollListener(new ScrollListener());
				}else{//没有数据时
					displayNoData();
				}
				pb.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
}
