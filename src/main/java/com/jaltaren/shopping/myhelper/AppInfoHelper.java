/*
 * Static helpers that read install-time identifiers and return the string "Error" instead of null
 * when a value is missing.
 */
package com.jaltaren.shopping.myhelper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

public class AppInfoHelper {
	/**
	 * 获取程序在发布时指定的渠道(UMENG_CHANNEL)，获取失败则返回Error。
	 */
	public static String getAppUmengChannel(Context context) {
        String channel = "Error";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = null;
            // If the manifest has no meta-data, the bundle stays null and the initial "Error" is
            // returned.
            if (appInfo != null) {
                bundle = appInfo.metaData;
            }
            if (bundle != null) {
                channel = bundle.getString("UMENG_CHANNEL");
                //判断，如果获取结果为null
                if(channel == null){
                	channel = "Error";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            channel = "Error";
        }
        return channel;
	}
	public static String getAppoid(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String app_oid = tm.getDeviceId();
		// A null or empty device id is reported as "Error", so the result is never empty.
		if(app_oid == null || app_oid.length() == 0){
			app_oid = "Error";
		}
		return app_oid;
	}
}
