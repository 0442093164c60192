// Stand-in for the multi-column list library (com.huewu.pla), which cannot be had here: a ScrollView that lays the adapter's items out in two columns, footers below, and asks for more at the end.
// Load-more: reaching the bottom by scrolling (e.g. scrollTo(0, getChildAt(0).getHeight()), a drag or a fling; not Integer.MAX_VALUE, which overflows ScrollView's clamp), or dragging up while at the bottom, calls onLoadMore once until onLoadMoreComplete.
package com.huewu.pla.lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;

public class MultiColumnListView extends ScrollView {
	private static final int COLUMNS = 2;

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private LinearLayout body = null; // 竖排：列区 + 尾部
	private LinearLayout columns = null;
	private ListAdapter adapter = null;
	private OnLoadMoreListener onLoadMoreListener = null;
	private boolean loadingMore = false;
	float downY = 0; // 按下时的位置
	final int pullDistance; // 拉动多远才算数

	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pullDistance = (int) (50 * context.getResources().getDisplayMetrics().density);
		body = new LinearLayout(context);
		body.setOrientation(LinearLayout.VERTICAL);
		columns = new LinearLayout(context);
		for (int i = 0; i < COLUMNS; i++) {
			LinearLayout column = new LinearLayout(context);
			column.setOrientation(LinearLayout.VERTICAL);
			columns.addView(column, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		body.addView(columns);
		addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void addFooterView(View v) {
		body.addView(v);
	}

	// 换 adapter（或重设同一个）时重排并回到顶部
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		fill();
		scrollTo(0, 0);
	}

	// 第 i 项放进第 i % COLUMNS 列
	private void fill() {
		for (int c = 0; c < COLUMNS; c++) {
			((LinearLayout) columns.getChildAt(c)).removeAllViews();
		}
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			LinearLayout column = (LinearLayout) columns.getChildAt(i % COLUMNS);
			column.addView(adapter.getView(i, null, column));
		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		onLoadMoreListener = listener;
	}

	public void onLoadMoreComplete() {
		loadingMore = false;
	}

	private void loadMore() {
		if (!loadingMore && onLoadMoreListener != null) {
			loadingMore = true;
			onLoadMoreListener.onLoadMore();
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (t > oldt && !canScrollVertically(1)) {
			loadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downY - ev.getY() > pullDistance
				&& !canScrollVertically(1)) {
			loadMore(); // 到底后继续上拉
		}
		return super.dispatchTouchEvent(ev);
	}
}
