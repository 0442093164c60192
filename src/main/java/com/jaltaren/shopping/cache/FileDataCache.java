/*
 * Uses the same per-URL file scheme as FileCache, but in the data folder.
 */
package com.jaltaren.shopping.cache;

import android.content.Context;

/**
 * 接口数据（JSON）缓存：应用缓存目录下的 data 文件夹，每个URL一个文件
 */
public class FileDataCache extends FileCache {

	public FileDataCache(Context context) {
		super(context, "data");
	}
}
