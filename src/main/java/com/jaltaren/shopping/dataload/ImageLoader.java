/*
 * Loads images into ImageViews without blocking the UI thread. display records which URL each view
 * wants and answers from a soft-reference memory cache if it can; otherwise it shows the stub and
 * queues a task on a shared three-thread pool. The task reads the FileCache file or downloads into
 * it, decodes at reduced size, caches the bitmap and posts it back through the Activity. Each step
 * checks that the view still wants that URL, so recycled rows don't show stale images.
 */
package com.jaltaren.shopping.dataload;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltaren.shopping.cache.FileCache;
import com.jaltaren.shopping.util.StreamTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步加载图片：先显示占位图，后台线程从文件缓存或网络取图，缩小后回到UI线程显示。
 */
public class ImageLoader {

	// 所有 ImageLoader 共用的下载线程（守护线程）
	private static final ExecutorService executorService = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ImageLoader");
			t.setDaemon(true);
			return t;
		}
	});

	private FileCache fileCache=null;
	// 每个 ImageView 当前要显示的URL（列表行会被复用）
	private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	// 内存缓存
	private Map<String, SoftReference<Bitmap>> memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	public void DisplayImage(String url, Activity activity, ImageView imageView, int requiredSize, int stubId) {
		// A width of 0 means the view keeps its own layout size.
		display(url, activity, imageView, requiredSize, stubId, 0);
	}

	// flag：调用方都传 "0"，不影响加载
	public void DisplayImage(String url, Activity activity, ImageView imageView, int requiredSize, int stubId,
			String flag) {
		display(url, activity, imageView, requiredSize, stubId, 0);
	}

	// 搭配图片：按 width 定宽，高度随图片比例。flag：调用方都传 3，不影响加载
	public void DisplayImage_choice(String url, Activity activity, ImageView imageView, int requiredSize,
			int stubId, int flag, int width) {
		display(url, activity, imageView, requiredSize, stubId, width);
	}

	private void display(final String url, final Activity activity, final ImageView imageView,
			final int requiredSize, int stubId, final int width) {
		// Recorded before anything else, so a later call for the same view overrides this one in
		// isReused.
		imageViews.put(imageView, url);
		SoftReference<Bitmap> ref = memoryCache.get(url);
		// The SoftReference may have been cleared under memory pressure; that counts as a miss and
		// the image is loaded again.
		Bitmap bitmap = (ref == null) ? null : ref.get();
		if (bitmap != null) {
			show(imageView, bitmap, width);
			return;
		}
		// The stub stays until the task delivers, and stays for good if loading fails.
		imageView.setImageResource(stubId);
		executorService.submit(new Runnable() {
			@Override
			public void run() {
				// Skips the work if the view was rebound while this task waited in the queue.
				if (isReused(imageView, url)) {
					return;
				}
				final Bitmap bmp = getBitmap(url, requiredSize);
				if (bmp == null) {
					return;// 失败时保留占位图
				}
				// Cached even when the view has been rebound, so the next request for this URL is
				// served from memory.
				memoryCache.put(url, new SoftReference<Bitmap>(bmp));
				// ImageView may only be touched on the UI thread, hence the post through the
				// Activity.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Checked again because the view may have been rebound during the
						// download.
						if (!isReused(imageView, url)) {
							show(imageView, bmp, width);
						}
					}
				});
			}
		});
	}

	// ImageView 已改为显示别的URL
	private boolean isReused(ImageView imageView, String url) {
		return !url.equals(imageViews.get(imageView));
	}

	private void show(ImageView imageView, Bitmap bitmap, int width) {
		imageView.setImageBitmap(bitmap);
		if (width > 0) {
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			lp.width = width;
			// The height keeps the bitmap's aspect ratio: width 300 with a 600x400 bitmap gives
			// 300*400/600 = 200.
			lp.height = width * bitmap.getHeight() / bitmap.getWidth();
			imageView.setLayoutParams(lp);
		}
	}

	// 先读文件缓存，没有再下载到文件缓存
	private Bitmap getBitmap(String url, int requiredSize) {
		File f = fileCache.getFile(url);
		// A file that exists but won't decode falls through to a fresh download that overwrites
		// it.
		if (f.exists()) {
			Bitmap b = decodeFile(f, requiredSize);
			if (b != null) {
				return b;
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(6 * 1000);
			conn.setReadTimeout(10 * 1000);
			byte[] data = StreamTool.read(conn.getInputStream());
			FileOutputStream os = new FileOutputStream(f);
			os.write(data);
			os.close();
		} catch (Exception e) {
			// A partial or failed download leaves no file behind, so the next call tries the
			// network again.
			f.delete();
			return null;
		}
		Bitmap b = decodeFile(f, requiredSize);
		if (b == null) {
			// Data that won't decode is deleted so it is not read as a cache hit next time.
			f.delete();
		}
		return b;
	}

	// 按 requiredSize 缩小解码（inSampleSize 取2的幂）
	private Bitmap decodeFile(File f, int requiredSize) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions and allocates no pixels.
			o.inJustDecodeBounds = true;
			InputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			int scale = 1;
			// Example with requiredSize 100 and an 800x600 image: 400 and 300 pass, giving 2; 200
			// and 150 pass, giving 4; 100 and 75 stop the loop, so scale is 4 and the bitmap is
			// 200x150.
			while (o.outWidth / scale / 2 >= requiredSize && o.outHeight / scale / 2 >= requiredSize) {
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = new FileInputStream(f);
			Bitmap b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
			return b;
		} catch (Exception e) {
			return null;
		}
	}
}
