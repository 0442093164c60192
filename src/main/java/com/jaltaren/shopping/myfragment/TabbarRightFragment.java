/*
 * A category list for the sliding side menu. It loads the category list and marks one entry as
 * selected through its flag. On a tap it moves that mark, redraws the list, closes the sliding
 * menu and asks the main fragment to load the tapped category.
 */
package com.jaltaren.shopping.myfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jaltaren.shopping.R;
import com.jaltaren.shopping.adapter.MainCatlvAdapter;
import com.jaltaren.shopping.dataload.DataCenter;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.vo.CatBean;

import java.util.List;

public class TabbarRightFragment extends BasicFragment{
	private LinearLayout.LayoutParams lp=null;
	private ListView cat_lv=null;
	private DataCenter dataCenter=new DataCenter();
	private List<CatBean> catBeans=null;
	private MainCatlvAdapter mainCatlvAdapter=null;
	private int catFlag=0;//初始化的时候为第一个
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_tabbar_right, null);
		// Each row is two fifths of the screen wide and one seventh tall; on a 1080 px wide screen
		// that is 432 by 154.
		lp=new LinearLayout.LayoutParams(AppFlag.getPhoneWidth()*2/5, AppFlag.getPhoneWidth()/7);
		cat_lv=(ListView)view.findViewById(R.id.cat_lv);
		catBeans=dataCenter.getNineRightCat();
		catBeans.get(catFlag).setFlag(1);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		loadingData();
		allListener();
		super.onActivityCreated(savedInstanceState);
	}
	private void allListener() {
		cat_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The old mark is cleared before catFlag changes, otherwise two rows would show as
				// selected.
				catBeans.get(catFlag).setFlag(0);
				catFlag=position;
				catBeans.get(catFlag).setFlag(1);
				mainCatlvAdapter.notifyDataSetChanged();
				AppFlag.getSlidingMenu().toggle();
				AppFlag.getMainFragment().updateCatData(position);
			}
		});
	}

	private void loadingData() {
		mainCatlvAdapter=new MainCatlvAdapter(getActivity(),catBeans, lp);
		cat_lv.setAdapter(mainCatlvAdapter);
	}
}
