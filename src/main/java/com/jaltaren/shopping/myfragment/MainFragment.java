/*
 * Home screen fragment: an ad carousel in a list header above a product list. Background threads
 * fetch ads and products and post result codes to handler, which builds the pager and list
 * adapters on the fragment's thread. A scheduled executor, created in onStart and shut down in
 * onStop, advances currentPage every five seconds and asks handler to move the pager. User swipes
 * change the same field and the dot indicator. Header buttons and ad taps open other activities,
 * pull-to-refresh reloads the current category, and updateCatData switches category.
 */
package com.jaltaren.shopping.myfragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltaren.shopping.Match_WomanActivity;
import com.jaltaren.shopping.R;
import com.jaltaren.shopping.TomorrowActivity;
import com.jaltaren.shopping.TopActivity;
import com.jaltaren.shopping.WebActivity;
import com.jaltaren.shopping.adapter.MainContentListViewAdapter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.dataload.ImageLoader;
import com.jaltaren.shopping.myhelper.UserInfoSPHelper;
import com.jaltaren.shopping.myview.MyListView;
import com.jaltaren.shopping.myview.MyViewPager;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.ConnectInternet;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ADBean;
import com.jaltaren.shopping.vo.ProductBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("ValidFragment")
public class MainFragment extends BasicFragment {

	private MyListView lv;
	private LinearLayout ll_title;
	private LinearLayout ll_vPager;
	private LinearLayout ll_top;
	private LinearLayout ll_top1;
	private LinearLayout ll_top2;
	private View headView;
	private UserInfoSPHelper userInfoSPHelper = new UserInfoSPHelper();
	private int hv = 0;
	private LinearLayout.LayoutParams lp0 = null;
	private LinearLayout.LayoutParams params = null;// 列表商品图片大小
	private LinearLayout.LayoutParams lp1 = null;
	private int imageWidth0 = 170;
	private int imageWidth1 = 170;
	private ImageView top;
	private int currentFlage = 0;
	private ImageView left_iv = null;
	private ImageView right_iv = null;
	private DataParsing dataParsing = new DataParsing();
	private List<ProductBean> productBeans = null;
	private List<ProductBean> productBeans1 = null;
	private List<ProductBean> productBeans2 = null;
	private List<ProductBean> productBeans3 = null;
	private MainContentListViewAdapter mainContentListViewAdapter;
	private String dayUrl = null;
	/**
	 * Category id appended to HttpUrl.today_path by both product loaders; 0 until updateCatData
	 * changes it.
	 */
	private int catFlag = 0;
	private String huodongUrl = null;
	private Boolean loadFlag = false;
	private RelativeLayout no_product;
	private Boolean isClick = false;
	private RelativeLayout relativeLayoutPB = null;
	private MyViewPager mvpager;
	private LinearLayout ll1, ll2, ll3;

	private TextView tv1, tv2, tv3, tv4, tv11, tv21, tv31;
	private LinearLayout ll_dot;// 标识头图片数量的根布局LinearLayout
	private LinearLayout ldot1, ldot2, ldot3, ldot4, ldot5, ldot6, ldot7, ldot8;
	/**
	 * initHead fills ldots and dots in reverse id order, so index 0 holds the view with id l_dot8
	 * and index 7 the one with l_dot1.
	 */
	private LinearLayout[] ldots;
	private ImageView dot1, dot2, dot3, dot4, dot5, dot6, dot7, dot8;
	private ImageView[] dots;

	private List<ImageView> imageViews;

	private ScheduledExecutorService scheduledExecutorService;
	/**
	 * Sent as the cid parameter of the ad request; it stays 0 in this class.
	 */
	private int adFlag = 0;
	/**
	 * Page whose dot shows lunbo_dot_kong; the HANDLE_AD branch and onPageSelected both map it to
	 * dots[adCount - 1 - markedPage].
	 */
	private int markedPage = 0;
	private int currentItem = 0;
	/**
	 * Index of the visible ad page. onPageSelected writes it on the UI thread and ScrollTask on
	 * the executor thread, and the ad tap listener reads it to pick the ad.
	 */
	private int currentPage = 0;
	private int numFlag = -1;
	/**
	 * Ad count from the last HANDLE_AD message; the dot index arithmetic depends on it.
	 */
	private int adCount;

	private TelephonyManager tm;// 获取手机唯一识别码IMEI
	private String app_oid;
	private String adUrl = null;
	private List<ADBean> adBeans = null;
	private List<ADBean> adBeans2 = null;
	/**
	 * one, two and three become 1 when the matching product list came back non-empty, and 0 after
	 * an empty result or any error.
	 */
	private int one = 0;
	private int two = 0;
	private int three = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_main, null);
		// Sizes derive from screen width; a 720 px screen gives imageWidth0 = 340 and imageWidth1
		// = 245.
		imageWidth0 = AppFlag.getPhoneWidth() / 2 - 20;
		imageWidth1 = AppFlag.getPhoneWidth() * 3 / 8 - 25;
		// Square half-screen size passed to every MainContentListViewAdapter built in handler; a
		// 720 px screen gives 360 by 360.
		params = new LinearLayout.LayoutParams(AppFlag.getPhoneWidth() / 2,
				AppFlag.getPhoneWidth() / 2);
		lp0 = new LinearLayout.LayoutParams(imageWidth0, imageWidth0);
		lp1 = new LinearLayout.LayoutParams(imageWidth1, imageWidth1);
		lv = (MyListView) view.findViewById(R.id.mylv);
		top = (ImageView) view.findViewById(R.id.top);
		lv.setTopView(top);
		relativeLayoutPB = (RelativeLayout) view
				.findViewById(R.id.relativeLayoutPB);
		no_product = (RelativeLayout) view.findViewById(R.id.no_products);
		// Order matters: initHead attaches the header and finds tv1 to tv4 and mvpager, which
		// allListener needs. LoadingData only starts a thread and reports back through handler.
		initHead();
		LoadingData();
		allListener();

		return view;
	}

	private void initHead() {
		headView = getActivity().getLayoutInflater().inflate(
				R.layout.nine_head, null);
		// The header is attached here, before handler sets any adapter on the list.
		lv.addHeaderView(headView);// 给列表添加头布局
		ll_vPager = (LinearLayout) headView.findViewById(R.id.ll_vPager);
		mvpager = (MyViewPager) headView.findViewById(R.id.mvpager);
		ll1 = (LinearLayout) headView.findViewById(R.id.ll_1);

		tv1 = (TextView) headView.findViewById(R.id.tv1);
		tv2 = (TextView) headView.findViewById(R.id.tv2);
		tv3 = (TextView) headView.findViewById(R.id.tv3);
		tv4 = (TextView) headView.findViewById(R.id.tv4);

		tm = (TelephonyManager) getActivity().getSystemService(
				Context.TELEPHONY_SERVICE);
		// The device id becomes part of the ad request URL that loadAd builds.
		app_oid = tm.getDeviceId();

		ll_dot = (LinearLayout) headView.findViewById(R.id.ll_dot);
		ldot1 = (LinearLayout) headView.findViewById(R.id.l_dot8);
		ldot2 = (LinearLayout) headView.findViewById(R.id.l_dot7);
		ldot3 = (LinearLayout) headView.findViewById(R.id.l_dot6);
		ldot4 = (LinearLayout) headView.findViewById(R.id.l_dot5);
		ldot5 = (LinearLayout) headView.findViewById(R.id.l_dot4);
		ldot6 = (LinearLayout) headView.findViewById(R.id.l_dot3);
		ldot7 = (LinearLayout) headView.findViewById(R.id.l_dot2);
		ldot8 = (LinearLayout) headView.findViewById(R.id.l_dot1);
		ldots = new LinearLayout[] { ldot1, ldot2, ldot3, ldot4, ldot5, ldot6,
				ldot7, ldot8 };

		dot1 = (ImageView) headView.findViewById(R.id.dot8);
		dot2 = (ImageView) headView.findViewById(R.id.dot7);
		dot3 = (ImageView) headView.findViewById(R.id.dot6);
		dot4 = (ImageView) headView.findViewById(R.id.dot5);
		dot5 = (ImageView) headView.findViewById(R.id.dot4);
		dot6 = (ImageView) headView.findViewById(R.id.dot3);
		dot7 = (ImageView) headView.findViewById(R.id.dot2);
		dot8 = (ImageView) headView.findViewById(R.id.dot1);
		dots = new ImageView[] { dot1, dot2, dot3, dot4, dot5, dot6, dot7,
				dot8 };

		// loadAd runs last because its URL needs app_oid, read above.
		setParams();
		loadAd();
	}

	private void LoadingData() {
		// Rebuilt on each call, so a pull-to-refresh uses whatever catFlag is current.
		dayUrl = HttpUrl.today_path + catFlag;
		// The fetch runs on a plain thread and reports only through handler. The HANDLE_PRODUCT1
		// branch then swaps the adapter or shows no_product.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					productBeans1 = dataParsing.getProductBean(dayUrl,
							getActivity());
					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT1));
				} catch (Exception e) {
					// Any exception, including a parsing failure, ends as HANDLE_ERROR. That
					// branch changes no views, so the progress view and the old list stay as they
					// were.
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}

	// 各控件事件监听
	private void allListener() {

		// 头广告页面单击响应
		mvpager.setOnSingleTouchListener(new MyViewPager.OnSingleTouchListener() {

			@Override
			public void onSingleTouch() {
				// Taps before the ads arrive do nothing. Afterwards currentPage selects the ad, so
				// it must track the pager's visible page.
				if (adBeans != null) {
					String url = adBeans.get(currentPage).getAdLink();
					String titleContent = adBeans.get(currentPage).getAdName();
					// The analytics event records the page index and ad name before the
					// connectivity check, so taps made without a network are counted too.
					MobclickAgent.onEvent(getActivity(), "click_ad", "第"
							+ currentPage + "位图:" + titleContent);

					Boolean connect = ConnectInternet
							.isConnectInternet(getActivity());
					if (connect) {
						Intent intent = new Intent(getActivity(),
								WebActivity.class);

						intent.putExtra("flag", SomeFlagCode.WEB_AD);
						intent.putExtra("url", url);
						intent.putExtra("titleContent", titleContent);
						startActivity(intent);
					} else {
						Toast.makeText(getActivity(), "网络未打开！请检查网络连接...",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		top.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lv.setSelection(1);
			}

		});

		lv.setonRefreshListener(new MyListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Waits two seconds off the UI thread. onPostExecute then runs on the UI thread,
				// starts LoadingData and closes the refresh header at once. The new list arrives
				// later through HANDLE_PRODUCT1.
				new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						try {
							Thread.sleep(2000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						LoadingData();
						lv.onRefreshComplete();

					}

				}.execute(null, null, null);

			}
		});

		tv1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), TopActivity.class);
				// TopActivity always gets category 0 here, not the current catFlag.
				i.putExtra("catFlag", 0);
				startActivity(i);
			}
		});

		tv2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), WebActivity.class);
				i.putExtra("flag", SomeFlagCode.WEB_AD);
				i.putExtra("titleContent", "手机充值");
				i.putExtra("url", HttpUrl.me_chongzhi);
				i.putExtra("actStats", "手机充值");
				startActivity(i);
			}
		});

		tv3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), TomorrowActivity.class);
				startActivity(i);
			}
		});

		tv4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), Match_WomanActivity.class);
				startActivity(i);
			}
		});

	}

	/**
	 * catFlag is stored first because againLoadingData builds its URL from it. Results arrive as
	 * HANDLE_PRODUCT.
	 */
	public void updateCatData(int catId) {
		this.catFlag = catId;
		againLoadingData();
	}

	/**
	 * Mirrors LoadingData but fills productBeans and posts HANDLE_PRODUCT. That branch sets the
	 * adapter without testing for an empty list and without touching no_product.
	 */
	protected void againLoadingData() {
		dayUrl = HttpUrl.today_path + catFlag;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					productBeans = dataParsing.getProductBean(dayUrl,
							getActivity());

					handler.sendMessage(handler.obtainMessage(SomeFlagCode.HANDLE_PRODUCT));
				} catch (Exception e) {
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_ERROR));
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void loadAd() {
		// The URL is newAdPath, then the device id, then "&cid=" and adFlag.
		adUrl = HttpUrl.newAdPath + app_oid + "&cid=" + adFlag;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// adBeans is replaced whole here. handler, MyAdapter and the ad tap listener
					// all read this field.
					adBeans = dataParsing.getNewAd(getActivity(), adUrl);
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_AD));
				} catch (Exception e) {
					handler.sendMessage(handler
							.obtainMessage(SomeFlagCode.HANDLE_ERROR));

					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Created with the fragment, so messages from the loader threads and from ScrollTask are
	 * handled on the thread that constructed it, where the views may be touched. Codes:
	 * HANDLE_ERROR failure, HANDLE_PRODUCT category reload, HANDLE_AD ads, HANDLE_SCROLLTASK
	 * carousel step, HANDLE_PRODUCT1 to HANDLE_PRODUCT3 product lists.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {

			case SomeFlagCode.HANDLE_PRODUCT:
				mainContentListViewAdapter = new MainContentListViewAdapter(
						getActivity(), productBeans, params);
				lv.setAdapter(mainContentListViewAdapter);
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_AD:// 接受成功获取广告消息
				if (adBeans != null && !adBeans.isEmpty()) {
					adCount = adBeans.size();
					// More than eight ads exceeds the eight dot slots, so the whole dot row is
					// hidden and the break leaves the switch at this point.
					if (adCount > 8) {
						ll_dot.setVisibility(View.GONE);
						break;
					} else {

						// Only the first adCount entries are made visible. Because of the reversed
						// pairing in initHead, three ads reveal the views with ids l_dot8, l_dot7
						// and l_dot6.
						for (int i = 0; i < adCount; i++) {
							dots[i].setVisibility(View.VISIBLE);
							ldots[i].setVisibility(View.VISIBLE);
						}
					}

					// Index adCount - 1 - markedPage counts back from the end of the dot arrays.
					// With five ads, page 0 uses dots[4] and page 4 uses dots[0].
					dots[adCount - 1 - markedPage]
							.setBackgroundResource(R.drawable.lunbo_dot_kong);
					setAd();
				}

				break;
			case SomeFlagCode.HANDLE_PRODUCT1:
				// A null or empty result shows no_product and keeps the previous adapter; one
				// records which of the two happened. A list hides no_product again.
				if (productBeans1 != null && productBeans1.size() != 0) {
					one = 1;
					no_product.setVisibility(View.GONE);
					mainContentListViewAdapter = new MainContentListViewAdapter(
							getActivity(), productBeans1, params);
					lv.setAdapter(mainContentListViewAdapter);
				} else {
					one = 0;
					no_product.setVisibility(View.VISIBLE);
				}
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_PRODUCT2:
				if (productBeans2 != null && productBeans2.size() != 0) {
					two = 1;
					no_product.setVisibility(View.GONE);
					mainContentListViewAdapter = new MainContentListViewAdapter(
							getActivity(), productBeans2, params);
					lv.setAdapter(mainContentListViewAdapter);
				} else {
					two = 0;
					no_product.setVisibility(View.VISIBLE);
				}
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_PRODUCT3:
				if (productBeans3 != null && productBeans3.size() != 0) {
					three = 1;
					no_product.setVisibility(View.GONE);
					mainContentListViewAdapter = new MainContentListViewAdapter(
							getActivity(), productBeans3, params);
					lv.setAdapter(mainContentListViewAdapter);
				} else {
					three = 0;
					no_product.setVisibility(View.VISIBLE);
				}
				relativeLayoutPB.setVisibility(View.GONE);
				break;
			case SomeFlagCode.HANDLE_ERROR:
				// Only the flags are reset; no view changes, so the progress view and any earlier
				// list remain on screen.
				loadFlag = true;
				one = 0;
				two = 0;
				three = 0;
				break;
			case SomeFlagCode.HANDLE_SCROLLTASK:
				// Runs on the handler's thread after ScrollTask has advanced currentPage. A page
				// change then fires onPageSelected, which moves the dot.
				mvpager.setCurrentItem(currentPage);// 切换当前显示的图片
				break;
			default:
				break;
			}
		};
	};

	// 头布局尺寸设置
	private void setParams() {
		int width = AppFlag.getPhoneWidth();
		LinearLayout.LayoutParams paramsNine = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, width * 16 / 72);
		ll1.setLayoutParams(paramsNine);
	}

	private void setAd() {
		ImageLoader imageLoader = new ImageLoader(getActivity());
		imageViews = new ArrayList<ImageView>();

		// Builds one ImageView per ad, once, and MyAdapter reuses them by position, so imageViews
		// and adBeans must stay the same length. banner_unload shows until each image loads.
		for (int i = 0; i < adBeans.size(); i++) {

			ImageView imageView = new ImageView(getActivity());
			imageLoader.DisplayImage(adBeans.get(i).getAdImage(), getActivity(),
					imageView, 400, R.drawable.banner_unload);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageViews.add(imageView);
		}

		// imageViews is already filled at this point, so ScrollTask stops skipping and starts
		// stepping pages on its next run.
		mvpager.setAdapter(new MyAdapter());
		mvpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;

				// Keeps to the same eight-slot limit. The dot for the previous page is reset
				// before markedPage moves to the new page, so only one dot changes each way.
				if (adCount < 9) {
					dots[adCount - 1 - markedPage].setBackgroundResource(R.drawable.lunbo_dot_white);
					markedPage = position;
					dots[adCount - 1 - position].setBackgroundResource(R.drawable.lunbo_dot_kong);

				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	/**
	 * Pages over the prebuilt imageViews. Each page's key object is the ImageView itself, which is
	 * why isViewFromObject compares by identity and destroyItem can cast the key back to a View to
	 * remove it.
	 */
	private class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return adBeans.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((MyViewPager) container).addView(imageViews.get(position));
			return imageViews.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((MyViewPager) container).removeView((View) object);
		}

	}

	@Override
	public void onStart() {
		super.onStart();

		scheduledExecutorService = Executors
				.newSingleThreadScheduledExecutor();
		// The first step comes one second after onStart, then one every five seconds. The executor
		// has one thread, so steps never overlap.
		scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5,
				TimeUnit.SECONDS);
	}

	@Override
	public void onStop() {
		super.onStop();
		// onStart makes a new timer each time, so this one ends here.
		scheduledExecutorService.shutdown();
	}

	private class ScrollTask implements Runnable {

		@Override
		public void run() {
			// Runs on the executor thread, not on the handler's thread. Only currentPage is
			// advanced here; the pager itself is moved through HANDLE_SCROLLTASK. With three ads
			// the page goes 0, 1, 2, 0.
			synchronized (mvpager) {
				// 广告尚未加载时跳过本次轮播
				if (imageViews == null || imageViews.isEmpty()) {
					return;
				}
				currentPage = (currentPage + 1) % imageViews.size();

				handler.sendMessage(handler
						.obtainMessage(SomeFlagCode.HANDLE_SCROLLTASK));
			}

		}

	}

}
