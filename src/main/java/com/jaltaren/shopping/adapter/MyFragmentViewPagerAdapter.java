/*
 * Serves a fixed list of Fragments to a ViewPager, one per page, with tab titles taken by position
 * from a built-in array.
 */
package com.jaltaren.shopping.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/** 
 * Pager adapter that serves one Fragment per page, with fixed category titles.
 */  
public class MyFragmentViewPagerAdapter extends FragmentStatePagerAdapter {  
      
    private List<Fragment> fragments; // 每个Fragment对应一个Page  
    private FragmentTransaction mCurTransaction = null;  
    public MyFragmentViewPagerAdapter(FragmentManager fm,  
            List<Fragment> fragments) {  
        super(fm);  
        //fm open open transaction
        this.mCurTransaction = fm.beginTransaction();
        this.fragments = fragments;  
    }  
  

    @Override  
    public int getCount() {  
        return (fragments!=null&&fragments.size() != 0) ? fragments.size() : 0 ;  
    }  
  
    @Override  
    public Fragment getItem(int position) {  
        return fragments.get(position);  
    } 
    /**
     * Only 11 titles exist, so a pager holding more than 11 fragments would throw
     * ArrayIndexOutOfBoundsException when the title past the last one is requested.
     */
    private final String[] titles = { "新品","数 码", "女 装","男 装", "居家",   
	   										        "母 婴", "鞋 包","配 饰", "美 妆","美 食","百货"};
    @Override
    public CharSequence getPageTitle(int position) {
    	return titles[position];
    }
  
}
