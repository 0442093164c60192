// Stand-in for the multi-column list library's pull-to-refresh list (com.huewu.pla), which cannot be had here: the two-column list plus a "refreshing" header.
// Refresh: a touch that goes down while the list is at its top and comes up at least 50dp lower calls onRefresh once (header shown) until onRefreshComplete.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

public class MultiColumnPullToRefreshListView extends MultiColumnListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	private TextView header = null;
	private OnRefreshListener onRefreshListener = null;
	private boolean refreshing = false;
	private boolean downAtTop = false;

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setText("正在刷新...");
		header.setGravity(Gravity.CENTER);
		header.setPadding(0, pullDistance / 4, 0, pullDistance / 4);
		header.setVisibility(GONE);
		((ViewGroup) getChildAt(0)).addView(header, 0);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downAtTop = !canScrollVertically(-1);
		} else if (ev.getAction() == MotionEvent.ACTION_UP && downAtTop && ev.getY() - downY > pullDistance
				&& !refreshing && onRefreshListener != null) {
			// 在顶部下拉
			refreshing = true;
			header.setVisibility(VISIBLE);
			onRefreshListener.onRefresh();
		}
		return super.dispatchTouchEvent(ev);
	}
}
