/*
 * Checks that launching BuyerActivity empties both the image cache and the data cache only when
 * the MobclickAgent "clear_cache" parameter is "1". Each launch runs offline so the home list
 * writes no files. Before it, one file is created in each cache, and the files are checked
 * afterwards. tearDown sets the parameter back to null.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jaltaren.shopping.cache.FileCache;
import com.jaltaren.shopping.cache.FileDataCache;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private File image;
	private File data;

	@Before
	public void setUp() throws Exception {
		// offline: the home list's loaders then write nothing
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Each cache's file for an arbitrary URL, created before launch and inspected after.
		image = new FileCache(app).getFile("http://img.example/old.jpg");
		data = new FileDataCache(app).getFile("http://data.example/old");
	}

	@After
	public void tearDown() {
		MobclickAgent.setConfigParams("clear_cache", null);
	}

	private void launchWithCaches(String clearCache) throws Exception {
		MobclickAgent.setConfigParams("clear_cache", clearCache);
		// createNewFile returns false when the file already exists, so a file left by an earlier
		// launch fails this check.
		assertTrue(image.createNewFile() && data.createNewFile());
		Robolectric.buildActivity(BuyerActivity.class).setup();
	}

	// clear_cache "1" makes BuyerActivity empty both caches
	@Test
	public void clearCacheParameterEmptiesBothCaches() throws Exception {
		launchWithCaches("1");
		assertFalse(image.exists());
		assertFalse(data.exists());
		// The toast confirms the clearing branch ran.
		assertEquals("缓存太多，已清理！O(∩_∩)O", ShadowToast.getTextOfLatestToast());
	}

	// unset or any other value leaves the caches alone
	@Test
	public void otherValuesKeepCaches() throws Exception {
		for (String value : new String[] { null, "0" }) {
			launchWithCaches(value);
			// delete returning true proves the file survived the launch and lets the next pass
			// create it again.
			assertTrue(image.delete());
			assertTrue(data.delete());
		}
	}
}
