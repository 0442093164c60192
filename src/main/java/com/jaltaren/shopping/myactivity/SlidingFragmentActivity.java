/*
 * Lets a FragmentActivity host its layout inside a SlidingMenu. onCreate installs the menu as the
 * real window content. From then on every setContentView overload fills the menu's content frame,
 * and setBehindContentView fills its left menu frame. The toggle and show methods forward to the
 * SlidingMenu.
 */
package com.jaltaren.shopping.myactivity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jaltaren.shopping.myinterface.SlidingActivityBase;
import com.jaltaren.shopping.myview.SlidingMenu;

/**
 * The window holds a SlidingMenu from onCreate on: setContentView fills its content, and
 * setBehindContentView its left menu, so fragments can be put into views of either at once.
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {
	private SlidingMenu slidingMenu = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
		// super is used here because this class's own setContentView would put the menu inside
		// itself. Subclasses must call this onCreate before any setContentView, or slidingMenu is
		// still null.
		super.setContentView(slidingMenu);
	}

	@Override
	public void setContentView(int id) {
		// The layout is inflated without a parent, so its root layout attributes are not applied
		// and the content frame gives it default params.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		slidingMenu.setContent(v);
	}

	@Override
	public void setContentView(View v, ViewGroup.LayoutParams params) {
		v.setLayoutParams(params);
		slidingMenu.setContent(v);
	}

	public void setBehindContentView(int id) {
		setBehindContentView(getLayoutInflater().inflate(id, null));
	}

	public void setBehindContentView(View v, ViewGroup.LayoutParams lp) {
		v.setLayoutParams(lp);
		slidingMenu.setMenu(v);
	}

	public void setBehindContentView(View v) {
		slidingMenu.setMenu(v);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}

	public void showContent() {
		slidingMenu.showContent();
	}

	public void showMenu() {
		slidingMenu.showMenu();
	}

	/**
	 * Moves the content only if the menu was given a right menu width through
	 * setRightBehindWidthRes; otherwise the offset is 0.
	 */
	public void showSecondaryMenu() {
		slidingMenu.showSecondaryMenu();
	}

	// 无标题栏，不需要随菜单移动
	public void setSlidingActionBarEnabled(boolean b) {
	}
}
