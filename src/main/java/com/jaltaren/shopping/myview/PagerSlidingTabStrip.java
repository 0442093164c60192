/*
 * Builds one TextView tab per page title from a ViewPager's adapter, inside a horizontally
 * scrolling row, and draws an underline beneath the current tab. setViewPager must be called after
 * the pager has its adapter. It registers a page listener that stores the current page and scroll
 * fraction, and onDraw slides the underline from the current tab toward the next by that fraction.
 * When a page is selected, the row scrolls so the chosen tab is centred.
 */
package com.jaltaren.shopping.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of the pager's page titles with a line under the current one; a tap on a title
 * selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	private LinearLayout tabsContainer = null;
	private Paint paint = new Paint();
	private int indicatorHeight;
	private int currentPosition = 0;
	private float currentOffset = 0f;//滑动中到下一页的比例

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the tab row to the strip's width when the tabs are narrower than the strip.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// ViewGroups skip onDraw unless this flag is cleared, and onDraw is where the underline is
		// drawn.
		setWillNotDraw(false);
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setIndicatorColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setViewPager(final ViewPager pager, int currentItem) {
		// Clears the old tabs so a repeated call doesn't stack new ones on them.
		tabsContainer.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// 用add而不是set，不占用页面自己的监听
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				currentPosition = position;
				currentOffset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				currentOffset = 0f;
				View tab = tabsContainer.getChildAt(position);
				// Centres the tab: a tab at left 400, 100 wide, in a 300-wide strip gives 400 -
				// (300-100)/2 = 300; the scroll is clamped to the row's range.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				invalidate();
			}
		});
		// Set directly so the underline starts on this tab even if no page event arrives.
		currentPosition = currentItem;
		pager.setCurrentItem(currentItem);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (tabsContainer.getChildCount() == 0) {
			return;
		}
		View tab = tabsContainer.getChildAt(currentPosition);
		float left = tab.getLeft();
		float right = tab.getRight();
		// Example: offset 0.25 from a tab spanning 0..100 toward one spanning 100..180 draws the
		// underline from 25 to 120.
		if (currentOffset > 0f && currentPosition + 1 < tabsContainer.getChildCount()) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left += (next.getLeft() - left) * currentOffset;
			right += (next.getRight() - right) * currentOffset;
		}
		// The underline is indicatorHeight (3 dp) thick and sits flush with the bottom edge.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
	}
}
