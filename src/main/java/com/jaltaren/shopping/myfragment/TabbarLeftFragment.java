/*
 * Inflates the left menu layout without attaching it, leaving attachment to the fragment system.
 */
package com.jaltaren.shopping.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltaren.shopping.R;

/**
 * The left sliding menu: the app's logo and name.
 */
public class TabbarLeftFragment extends BasicFragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_tabbar_left, container, false);
	}
}
