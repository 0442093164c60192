/*
 * Shows the products of one category chosen on the previous screen, with square images,
 * pull-to-refresh and a back-to-top button. onCreate looks up the views, reads the "more" and
 * "type" extras, starts a worker thread that downloads the list for that category, and then wires
 * the back and top buttons. The worker posts HANDLE_PRODUCT or HANDLE_ERROR to a Handler. On the
 * UI thread, the Handler installs a new adapter and scroll listener or shows the no-data or
 * poor-network view, then stops the refresh spinner and hides the progress overlay. A
 * pull-to-refresh reruns the same load, and touches the activity receives go to a GestureDetector.
 */
package com.jaltaren.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.adapter.ZhidemaiProductLvAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.jaltaren.shopping.mylistener.MyGestureListener;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.List;

public class Zhidemai_jinxuanProductActivity  extends BasicActivity{
	private ImageView left_iv=null,top=null;
	private TextView title=null;//标题
	private ListView lv=null;//ListView控件
	private List<ProductBean> productBeans=null;//所有产品
	private ZhidemaiProductLvAdapter zhidemaiProductLvAdapter=null;//ListView的适配器
	private DataParsing dataParsing=new DataParsing();//数据处理类
	private RelativeLayout relativeLayoutPB=null;//进度条
	/**
	 * Starting value only; init replaces it with the screen width before it is used.
	 */
	private int imageWidth=170;
	private LinearLayout.LayoutParams params=null;
	/**
	 * more selects the category in the request URL, and type becomes the title text.
	 */
	private String more=null,type=null;
    private GestureDetector mGestureDetector;//手势监听器
    private SwipeRefreshLayout swipeLayout;
	/**
	 * First visible position recorded when scrolling last stopped, used by onScroll to tell the
	 * direction.
	 */
	int lastNum=0;
	/**
	 * Cleared on first reaching the list end and never set back here, so the end toast shows at
	 * most once, even across refreshes.
	 */
	Boolean endFlag=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhidemai_product);
		//友盟推送
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		init();
		// Must follow init because it writes into the title view that init finds.
		getIntentData();
		againLoadingData();
		allListener();
	}
	
	/**
	 * 所有的事件监听
	 */
	private void allListener() {
		//返回按钮
		left_iv.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//返回顶部
		top.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lv.setSelectionFromTop(0, 0);
			}
		});
	}
	
	/**
	 * 控件初始化
	 */
	private void init() {
		//左右滑动监听器
        mGestureDetector=new GestureDetector(this,new MyGestureListener(Zhidemai_jinxuanProductActivity.this));
		left_iv=(ImageView)findViewById(R.id.left_iv);
		lv=(ListView)findViewById(R.id.lv);
		title=(TextView)findViewById(R.id.title);
		relativeLayoutPB=(RelativeLayout)findViewById(R.id.relativeLayoutPB);
		top=(ImageView)findViewById(R.id.top);
		imageWidth=AppFlag.getPhoneWidth();
		// Square image box: a width of 720 gives a 720 by 720 box.
		params=new LinearLayout.LayoutParams(imageWidth,imageWidth);
		//下拉刷新
        swipeLayout=(SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
        swipeLayout.setOnRefreshListener(new Listener()); 
        // Spinner colors alternate between red and white.
        swipeLayout.setColorScheme(android.R.color.holo_red_light, android.R.color.white,
                android.R.color.holo_red_light, android.R.color.white);       
	}

	/**
	 * 获取上个界面传入的更多信息和数据类型
	 */
	private void getIntentData() {
		Intent intent=getIntent();
		more=intent.getStringExtra("more");
		type=intent.getStringExtra("type");
		title.setText(type);
	}

	/**
	 * 从网络上重新加载数据
	 */
	protected void againLoadingData() {
		relativeLayoutPB.setVisibility(View.VISIBLE);
		//检测网络是否可用
		ConnectInternet.testNetwork(this);
		// 开启线程下载数据
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The category is sent as a query parameter; an absent "more" extra becomes
					// the text null through string concatenation.
					productBeans=dataParsing.getZhideimai(Zhidemai_jinxuanProductActivity.this,HttpUrl.zhideimai_path+"?type="+more);
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					// Any exception, parsing errors included, ends up as HANDLE_ERROR, which shows
					// the poor-network view.
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 触摸屏操作
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no child view consumed reach here, and the detector's result tells whether
		// it used them.
		return mGestureDetector.onTouchEvent(event);
	}

	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("值得买精选详情界面");
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPageEnd("值得买精选详情界面");
		StatService.onPause(this);
	}

	/**
	 * 下拉刷新监听
	 */
    public class Listener implements SwipeRefreshLayout.OnRefreshListener{       
        public void onRefresh(){
               // Reuses the first-load path, so the overlay shows again and a fresh thread
               // replaces the list, while lastNum and endFlag keep their earlier values.
               againLoadingData();     
        }
    }
	
	/**
	 * ListView的滚动监听器
	 * 
	 */
	private final class ScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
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
			// Example: 30 rows with last visible position 29 give 29+1 = 30, so the toast fires
			// once and endFlag blocks repeats.
			if(endFlag&&((lastItemid+1)==totalItemCount)){
				endFlag=false;
				Toast.makeText(Zhidemai_jinxuanProductActivity.this, "没有更多数据了……",Toast.LENGTH_SHORT).show();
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
				// The spinner is stopped in both branches so a pull-to-refresh ends whether the
				// load succeeded or failed.
				swipeLayout.setRefreshing(false);
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_PRODUCT:
				if(productBeans!=null){
					// Each successful load, including every refresh, builds a new adapter and
					// scroll listener that replace the earlier ones.
					zhidemaiProductLvAdapter=new ZhidemaiProductLvAdapter(Zhidemai_jinxuanProductActivity.this,productBeans,params);
					lv.setAdapter(zhidemaiProductLvAdapter);
					lv.setOnScrollListener(new ScrollListener());
				}else{//没有数据时
					displayNoData();
				}
				swipeLayout.setRefreshing(false);
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		}
	};
}
