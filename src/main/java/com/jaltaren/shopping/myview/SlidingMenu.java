/*
 * Stacks a left menu frame, a right menu frame and a content frame, and shows a menu by shifting
 * the content by behindWidth, or by minus rightBehindWidth, which uncovers the frame behind.
 * Touches are taken from children only for horizontal drags that pass startsDrag, or for a tap on
 * the content while a menu is open. onTouchEvent then moves the content with the finger within the
 * allowed range and, on release, snaps to the nearest of the three positions. dispatchDraw paints
 * a shadow along the content's exposed edge.
 */
package com.jaltaren.shopping.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Content above, a left menu and an optional right (secondary) menu behind. Showing a menu shifts
 * the content by the menu's width.
 */
public class SlidingMenu extends FrameLayout {
	/**
	 * showing holds one of these; isMenuShowing is true for either menu.
	 */
	private static final int CONTENT = 0, MENU = 1, SECONDARY = 2;
	private FrameLayout menuFrame = null;//左菜单
	private FrameLayout secondaryFrame = null;//右菜单
	private FrameLayout contentFrame = null;//上层内容
	private Drawable shadow = null;
	private Drawable secondaryShadow = null;
	private int shadowWidth = 0;
	private int behindWidth = 0;
	private int rightBehindWidth = 0;
	private int touchModeAbove = 0;//0 只在屏幕边缘拖动，1 全屏拖动
	private boolean slidingEnabled = true;
	private boolean hasSecondary = false;
	private int showing = CONTENT;
	private float downX, downY;
	private boolean dragging = false;
	private final int touchSlop;
	/**
	 * A 48 dp band at each screen edge where a drag may start while the content is showing in
	 * touch mode 0.
	 */
	private final int margin;

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (48 * getResources().getDisplayMetrics().density);
		menuFrame = new FrameLayout(context);
		secondaryFrame = new FrameLayout(context);
		contentFrame = new FrameLayout(context);
		// Hidden until moveContent uncovers them, so a menu behind closed content gets no touches.
		menuFrame.setVisibility(INVISIBLE);
		secondaryFrame.setVisibility(INVISIBLE);
		addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(secondaryFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
		// Added last so it draws above both menu frames and covers them until it is moved.
		addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View view) {
		contentFrame.removeAllViews();
		contentFrame.addView(view);
	}

	public void setMenu(View view) {
		menuFrame.removeAllViews();
		menuFrame.addView(view);
	}

	public void setSecondaryMenu(int layoutId) {
		secondaryFrame.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, secondaryFrame);
		// Without this call, toggle opens the left menu and a drag can't move the content left of
		// 0.
		hasSecondary = true;
	}

	public void setShadowWidth(int width) {
		shadowWidth = width;
		invalidate();
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	// 菜单模式不起作用：有没有右菜单由setSecondaryMenu决定
	public void setMode(int mode) {
	}

	// 参数为像素
	public void setBehindWidthRes(int px) {
		behindWidth = px;
		// Until this is called behindWidth is 0, and showMenu leaves the content where it is.
		menuFrame.setLayoutParams(new LayoutParams(px, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public void setRightBehindWidthRes(int px) {
		rightBehindWidth = px;
		secondaryFrame.setLayoutParams(new LayoutParams(px, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
	}

	public void setShadowDrawable(int resId) {
		shadow = getContext().getDrawable(resId);
		invalidate();
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadow = getContext().getDrawable(resId);
		invalidate();
	}

	public void setSlidingEnabled(boolean enabled) {
		slidingEnabled = enabled;
	}

	public boolean isMenuShowing() {
		return showing != CONTENT;
	}

	// 打开放分类的菜单（有右菜单时为右菜单），已打开则关闭
	public void toggle() {
		if (showing != CONTENT) {
			showContent();
		} else if (hasSecondary) {
			showSecondaryMenu();
		} else {
			showMenu();
		}
	}

	public void showContent() {
		show(CONTENT);
	}

	public void showMenu() {
		show(MENU);
	}

	public void showSecondaryMenu() {
		show(SECONDARY);
	}

	/**
	 * Jumps straight to the position with no animation; the drag code also uses it to snap.
	 */
	private void show(int which) {
		showing = which;
		moveContent(which == MENU ? behindWidth : which == SECONDARY ? -rightBehindWidth : 0);
	}

	private void moveContent(float x) {
		// Only the menu on the uncovered side is made visible; an offset of 0 hides both menus.
		menuFrame.setVisibility(x > 0 ? VISIBLE : INVISIBLE);
		secondaryFrame.setVisibility(x < 0 ? VISIBLE : INVISIBLE);
		contentFrame.setTranslationX(x);
		invalidate();
	}

	private boolean onContent(float x) {
		float tx = contentFrame.getTranslationX();
		// Hit test in this view's coordinates, shifted by the translation: content moved to 300 in
		// a 1080-wide view covers 300..1380, so a tap at 200 lands on the menu.
		return x >= contentFrame.getLeft() + tx && x < contentFrame.getRight() + tx;
	}

	// 允许滑动且横向拖动超过阈值才接管事件；菜单关闭时按触摸模式只从屏幕边缘开始
	private boolean startsDrag(float dx, float dy) {
		return slidingEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
				&& (showing != CONTENT || touchModeAbove == 1 || downX < margin || downX > getWidth() - margin);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			// 菜单打开时点内容区域关闭菜单
			return showing != CONTENT && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			dragging = startsDrag(ev.getX() - downX, ev.getY() - downY);
			return dragging;
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dx = ev.getX() - downX;
		// The position is the current state's resting offset plus the drag; for example, a menu
		// open at 600 dragged by -200 gives 400.
		float x = (showing == MENU ? behindWidth : showing == SECONDARY ? -rightBehindWidth : 0) + dx;
		// Clamped to -rightBehindWidth..behindWidth, or to 0..behindWidth when there is no right
		// menu.
		x = Math.max(hasSecondary ? -rightBehindWidth : 0, Math.min(behindWidth, x));
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging) {
				// A down that reached this view directly was not taken by any child, so the drag
				// may start here.
				dragging = startsDrag(dx, ev.getY() - downY);
			}
			if (dragging) {
				moveContent(x);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// 停在最近的位置
				show(x > behindWidth / 2f ? MENU : x < -rightBehindWidth / 2f ? SECONDARY : CONTENT);
			} else if (showing != CONTENT && onContent(downX)) {
				showContent();
			}
			dragging = false;
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// Restores the last settled position after a cancelled drag.
			show(showing);
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 阴影画在内容边缘外侧
		int tx = (int) contentFrame.getTranslationX();
		// Drawn after the children, so the shadow lies over the uncovered menu.
		if (tx > 0 && shadow != null) {
			// The shadow's right edge sits on the content's left edge, and it is shadowWidth wide.
			shadow.setBounds(contentFrame.getLeft() + tx - shadowWidth, 0, contentFrame.getLeft() + tx, getHeight());
			shadow.draw(canvas);
		}
		if (tx < 0 && secondaryShadow != null) {
			secondaryShadow.setBounds(contentFrame.getRight() + tx, 0, contentFrame.getRight() + tx + shadowWidth, getHeight());
			secondaryShadow.draw(canvas);
		}
	}
}
