/*
 * Toast helpers for support Fragments, shown through getActivity(), which is null while the
 * fragment is detached, so call them only while it is attached.
 */
package com.jaltaren.shopping.myfragment;

import android.support.v4.app.Fragment;
import android.widget.Toast;

public class BasicFragment extends Fragment {

	protected void displayNoData() {
		Toast.makeText(getActivity(), "没有数据，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	protected void displayPoorNet() {
		Toast.makeText(getActivity(), "网络较差，请稍后重试！", Toast.LENGTH_SHORT).show();
	}

	protected void displayMessage(String info) {
		Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
	}

}
