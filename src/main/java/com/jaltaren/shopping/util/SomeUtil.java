/*
 * Two independent static helpers: one asks the PackageManager whether a package is installed, the
 * other checks a push tag or alias against a fixed character pattern.
 */
package com.jaltaren.shopping.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class SomeUtil {

	// 推送的 tag 和 alias：只能是字母、数字、下划线、汉字和 @!#$&*+=.|
	private static final Pattern TAG_ALIAS = Pattern.compile("^[\\u4E00-\\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

	// 是否已安装某个应用
	public static boolean isInstalledOfApp(Context context, String packageName) {
		if (packageName == null || "".equals(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 校验 tag 和 alias
	public static boolean isValidTagAndAlias(String s) {
		// matches() needs the whole string to fit and the + needs at least one character, so
		// "vip_1" passes while "" and "a b" fail.
		return TAG_ALIAS.matcher(s).matches();
	}
}
