package com.jaltaren.shopping.myinterface;

import android.view.View;
import android.view.ViewGroup;

import com.jaltaren.shopping.myview.SlidingMenu;

/**
 * Abstract interface that any {@link android.app.Activity} that wants to support {@link SlidingMenu} should implement.
 */
public interface SlidingActivityBase {
    /**
     * The behind view can be given three ways: as a layout id, as a view, or as a view with layout
     * params.
     */
    public void setBehindContentView(int id);
    public void setBehindContentView(View v, ViewGroup.LayoutParams lp);
    public void setBehindContentView(View v);
    public SlidingMenu getSlidingMenu();
    public void toggle();
    public void showContent();
    public void showMenu();
    public void showSecondaryMenu();
    public void setSlidingActionBarEnabled(boolean b);
}
