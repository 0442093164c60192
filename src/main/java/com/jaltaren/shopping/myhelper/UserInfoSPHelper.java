/*
 * Wraps two private SharedPreferences files: user_info holds the access token and list style, and
 * huodong holds per-id click flags. Each method opens its file fresh and writes synchronously with
 * commit, returning whether the write succeeded.
 */
package com.jaltaren.shopping.myhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class UserInfoSPHelper {
	/**
	 * SharedPreferences文件名
	 */
	public static final String SP_NAME = "user_info";
	public static final String SP_NAME2 = "huodong";
	
	
	public Boolean isHuodongClickFlag(String huodongId,Context context) {
		SharedPreferences userSP = context.getSharedPreferences(SP_NAME2, Context.MODE_PRIVATE);
		// Absent ids read as "-1", so only an id explicitly stored as "1" counts as clicked.
		String flag = userSP.getString(huodongId, "-1");
		if("1".equals(flag)){
			return true;
		}else{
			return false;
		}
	}
	public Boolean setHuodongClickFlag(String huodongId,Context context) {
		SharedPreferences userSP = context.getSharedPreferences(SP_NAME2, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userSP.edit();
		// The clear and the put go into one edit, and commit applies the clear first. Afterwards
		// the file holds only this id, and every earlier id reads as not clicked again.
		editor.clear();
		editor.putString(huodongId, "1");
		return editor.commit();
	}
	

	/**
	 * 设置SP中的rp_access_token
	 * 
	 * @param rp_access_token
	 * @param context
	 * @return 设置是否成功，成功为true。
	 */
	public Boolean setRpAccessToken(String rp_access_token, Context context) {
		SharedPreferences userSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userSP.edit();
		// Passing null removes the key, so getRpAccessToken then returns null.
		editor.putString("rp_access_token", rp_access_token);
		return editor.commit();
	}

	/**
	 * 获取SP中的rp_access_token
	 * 
	 * @param context
	 * @return 返回rp_access_token 如果不存在则返回null
	 */
	public String getRpAccessToken(Context context) {
		SharedPreferences userSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return userSP.getString("rp_access_token", null);
	}
	
	/**
	 * 设置SP中的list_style
	 * 
	 * @param list_style
	 * @param context
	 * @return 设置是否成功，成功为true。
	 */
	public Boolean setListStyle(int list_style, Context context) {
		SharedPreferences userSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = userSP.edit();
		editor.putInt("list_style", list_style);
		return editor.commit();
	}

	/**
	 * 获取SP中的list_style
	 * 
	 * @param context
	 * @return 返回list_style 如果不存在则返回0
	 */
	public int getListStyle(Context context) {
		SharedPreferences userSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		return userSP.getInt("list_style", 0);
	}	
	
}
