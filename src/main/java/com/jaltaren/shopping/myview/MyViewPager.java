/*
 * Watches every touch passed to the pager and calls onSingleTouch on an ACTION_UP that lands
 * within the touch slop of the down point on both axes before the long-press timeout. Swiping
 * still works because every event also goes on to the ViewPager.
 */
package com.jaltaren.shopping.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager that reports a tap (short press with little movement); a swipe is not a tap.
 */
public class MyViewPager extends ViewPager {
	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener onSingleTouchListener = null;
	private float downX, downY;
	private final int touchSlop;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The system distance, in pixels, a finger may move and still count as a tap.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSingleTouchListener(OnSingleTouchListener listener) {
		onSingleTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 父控件拦截（上下滑动、侧滑）时这里收到的是CANCEL
			if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop
					&& ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
				onSingleTouchListener.onSingleTouch();
			}
			break;
		}
		// Returned after the check, so paging still sees every event.
		return super.dispatchTouchEvent(ev);
	}
}
