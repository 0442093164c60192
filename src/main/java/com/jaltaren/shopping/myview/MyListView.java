/*
 * Adds pull-to-refresh and a back-to-top button to a ListView. A header whose text view is 0 px
 * tall sits at position 0. While the list is at its top, dispatchTouchEvent grows the header by
 * half the finger's drag, moving state from DONE through PULL to RELEASE once it reaches
 * headHeight. Releasing in RELEASE fixes the header at headHeight, shows the refreshing text and
 * calls the listener; the owner must then call onRefreshComplete to collapse it. onScroll hides
 * the top button whenever the list is at its top.
 */
package com.jaltaren.shopping.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down refresh header (always position 0, 0 px high when idle) and an
 * optional back-to-top button shown while the list is scrolled away from its top.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * DONE means the header is collapsed, PULL that it is dragged below headHeight, RELEASE that
	 * it is at or past headHeight, and REFRESHING that it waits for onRefreshComplete.
	 */
	private static final int DONE = 0, PULL = 1, RELEASE = 2, REFRESHING = 3;
	private TextView headTv = null;
	private final int headHeight;//松开即刷新的高度
	private int state = DONE;
	/**
	 * True while the current gesture may drive the header; startY is the point the drag is
	 * measured from.
	 */
	private boolean recording = false;
	private float startY;
	private OnRefreshListener refreshListener = null;
	private ImageView topView = null;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 50 dp in pixels, for example 100 px at density 2.
		headHeight = (int) (50 * getResources().getDisplayMetrics().density);
		LinearLayout head = new LinearLayout(context);
		headTv = new TextView(context);
		headTv.setGravity(Gravity.CENTER);
		headTv.setText("下拉刷新");
		head.addView(headTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The header is not selectable and counts as position 0, so data items start at position
		// 1.
		addHeaderView(head, null, false);
		setOnScrollListener(this);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setTopView(ImageView top) {
		topView = top;
		topView.setVisibility(View.GONE);
	}

	public void onRefreshComplete() {
		state = DONE;
		setHead(0, "下拉刷新");
	}

	private void setHead(int height, String text) {
		headTv.setText(text);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headTv.getLayoutParams();
		lp.height = height;
		headTv.setLayoutParams(lp);
	}

	// 刷新头高度为0时，重新设置数据后列表会从第1项排起，第1项贴顶也算在顶部
	private boolean atTop() {
		// Example: after new data the first visible position is 1 with its top at the padding,
		// which counts as the top because the header above it is 0 px tall.
		return getFirstVisiblePosition() <= 1 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			recording = atTop();
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// If the list starts scrolled and reaches the top mid-gesture, startY is reset there,
			// so the header grows from 0 instead of jumping.
			if (state == DONE && !atTop()) {
				recording = false;//列表已离开顶部
			} else if (!recording) {
				recording = true;
				startY = ev.getY();
			}
			// Example: a 240 px drag gives h = 120, which is RELEASE when headHeight is 100.
			int h = Math.max(0, (int) (ev.getY() - startY) / 2);//阻尼：头部高度为拖动距离的一半
			// Once past DONE the header keeps following the finger back down to 0, and in
			// REFRESHING moves are ignored so the header stays fixed.
			if (recording && state != REFRESHING && (h > 0 || state != DONE)) {
				if (getFirstVisiblePosition() != 0) {
					setSelection(0);//让刷新头排在最上面
				}
				state = h == 0 ? DONE : h >= headHeight ? RELEASE : PULL;
				setHead(h, state == RELEASE ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			recording = false;
			// Releasing short of headHeight collapses the header without refreshing.
			if (state == RELEASE) {
				state = REFRESHING;
				setHead(headHeight, "正在刷新...");
				refreshListener.onRefresh();
			} else if (state == PULL) {
				onRefreshComplete();
			}
			break;
		}
		// The event still reaches ListView's own handling.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (topView != null) {
			// 刷新头平时高度为0，第1项贴顶也算在顶部
			boolean top = firstVisibleItem == 0
					|| (firstVisibleItem == 1 && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop());
			topView.setVisibility(top ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
