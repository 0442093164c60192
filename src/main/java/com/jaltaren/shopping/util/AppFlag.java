/*
 * Holds app-wide mutable state in static fields: a network flag, a screen width, references to
 * shared UI objects (TabHost, RadioGroup, MainFragment, SlidingMenu), three strings, a
 * NewHuodongBean and a height. Each field is read and written only through its own static getter
 * and setter, which do no checks, so the value set last is what every caller sees. Until a setter
 * runs, the references and strings are null, isConnectInternet is false, phoneWidth is 720 and
 * touHeight is 0.
 */
package com.jaltaren.shopping.util;

import android.widget.RadioGroup;
import android.widget.TabHost;

import com.jaltaren.shopping.myfragment.MainFragment;
import com.jaltaren.shopping.myview.SlidingMenu;
import com.jaltaren.shopping.vo.NewHuodongBean;

public class AppFlag {
	/**
	 * Boxed Boolean, so the setter accepts null; a caller that unboxes the getter's result would
	 * then throw NullPointerException.
	 */
	private static Boolean isConnectInternet = false;
	/**
	 * Default returned by getPhoneWidth until setPhoneWidth is called.
	 */
	private static int phoneWidth = 720;
	private static TabHost tabHost;
	private static RadioGroup radioGroup;
	/**
	 * Null until setMainFragment runs, so readers must handle null.
	 */
	private static MainFragment mainFragment = null;
	private static SlidingMenu slidingMenu = null;
	/**
	 * The three strings below start as null and stay so until their setters run.
	 */
	private static String swith;
	private static String conTinue;
	private static String openTime;
	private static NewHuodongBean newHuodongBean = null;// 最近的活动
	/**
	 * Stays 0 until setTouHeight is called.
	 */
	private static int touHeight = 0;

	public static int getTouHeight() {
		return touHeight;
	}

	public static void setTouHeight(int touHeight) {
		AppFlag.touHeight = touHeight;
	}

	public static NewHuodongBean getNewHuodongBean() {
		return newHuodongBean;
	}

	public static void setNewHuodongBean(NewHuodongBean newHuodongBean) {
		AppFlag.newHuodongBean = newHuodongBean;
	}

	public static String getSwith() {
		return swith;
	}

	public static void setSwith(String swith) {
		AppFlag.swith = swith;
	}

	public static String getConTinue() {
		return conTinue;
	}

	public static void setConTinue(String conTinue) {
		AppFlag.conTinue = conTinue;
	}

	public static String getOpenTime() {
		return openTime;
	}

	public static void setOpenTime(String openTime) {
		AppFlag.openTime = openTime;
	}

	public static Boolean getIsConnectInternet() {
		return isConnectInternet;
	}

	public static void setIsConnectInternet(Boolean isConnectInternet) {
		AppFlag.isConnectInternet = isConnectInternet;
	}

	public static int getPhoneWidth() {
		return phoneWidth;
	}

	public static void setPhoneWidth(int phoneWidth) {
		AppFlag.phoneWidth = phoneWidth;
	}

	public static TabHost getTabHost() {
		return tabHost;
	}

	public static void setTabHost(TabHost tabHost) {
		AppFlag.tabHost = tabHost;
	}

	public static RadioGroup getRadioGroup() {
		return radioGroup;
	}

	public static void setRadioGroup(RadioGroup radioGroup) {
		AppFlag.radioGroup = radioGroup;
	}

	public static MainFragment getMainFragment() {
		return mainFragment;
	}

	public static void setMainFragment(MainFragment mainFragment) {
		AppFlag.mainFragment = mainFragment;
	}

	public static SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public static void setSlidingMenu(SlidingMenu slidingMenu) {
		AppFlag.slidingMenu = slidingMenu;
	}
}
