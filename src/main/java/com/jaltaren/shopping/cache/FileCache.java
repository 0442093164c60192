/*
 * Maps each URL to a file named by its hashCode inside a folder of the app's cache dir, creating
 * the folder if it is missing, and can delete the files in that folder.
 */
package com.jaltaren.shopping.cache;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存：应用缓存目录下的 images 文件夹，每个URL一个文件
 */
public class FileCache {
	private File cacheDir=null;

	public FileCache(Context context) {
		this(context, "images");
	}

	// folder: 缓存目录下的文件夹名
	protected FileCache(Context context, String folder) {
		cacheDir = new File(context.getCacheDir(), folder);
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	// 以URL的hashCode作文件名
	public File getFile(String url) {
		// Two URLs with the same hashCode map to the same file.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	// 清除缓存
	public void clear() {
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the folder is missing or can't be read.
		if (files == null) {
			return;
		}
		for (File f : files) {
			f.delete();
		}
	}
}
