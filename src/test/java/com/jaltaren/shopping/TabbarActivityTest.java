/*
 * Tests TabbarActivity's five tabs, the rules for hiding the splash ad panel, and that only the
 * first tab lets an edge drag open the sliding menu. launch() stops any running DealsServer and
 * can point the next one at a JSON file under src/test/resources through the deals.data property.
 * It then starts the server and builds a fresh TabbarActivity; tearDown stops the server and
 * clears the property. The splash tests clear FileDataCache before a timed launch and measure from
 * launch until the panel reaches GONE against the four-second timer.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.myview.SlidingMenu;
import com.jaltaren.shopping.util.AppFlag;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabbarActivityTest {
	/**
	 * Null until the first launch; tearDown stops it only if one ran.
	 */
	private DealsServer server = null;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		System.clearProperty("deals.data");
	}

	private TabbarActivity launch(String data) throws Exception {
		// The previous server is stopped first, so each launch has exactly one running.
		if (server != null) {
			server.stop();
		}
		// The property is set or cleared before start() so the new server sees it.
		if (data == null) {
			System.clearProperty("deals.data");
		} else {
			System.setProperty("deals.data", "src/test/resources/" + data);
		}
		server = DealsServer.start();
		return Robolectric.buildActivity(TabbarActivity.class).setup().get();
	}

	// five tabs, the first running BuyerActivity; the splash hides after its timer, at once without an ad
	@Test
	public void launchBuildsFiveTabsAndSplashHides() throws Exception {
		TabHost th = launch(null).findViewById(R.id.th);
		assertEquals(5, th.getTabWidget().getTabCount());
		assertTrue(screen(th) instanceof BuyerActivity);
		new FileDataCache(RuntimeEnvironment.getApplication()).clear();
		long t0 = System.currentTimeMillis();
		View panel = launch("deals-splash.json").findViewById(R.id.adb_rl);
		// After the splash image has been requested the panel is still visible, and it stays until
		// at least 4000 ms after t0.
		Waits.until(() -> server.requests().contains("http://img.dealsite.example/a/s.jpg"));
		assertEquals(View.VISIBLE, panel.getVisibility());
		Waits.until(() -> panel.getVisibility() == View.GONE);
		assertTrue(System.currentTimeMillis() - t0 >= 4000);
		// With deals-edge.json the panel hides in under 4000 ms.
		assertTrue(hidesBeforeTimer("deals-edge.json"));
	}

	// the splash also hides at once when the ad's app is installed (the stand-in's ad names this app)
	@Test
	public void splashHidesAtOnceWhenAdvertisedAppInstalled() throws Exception {
		launch(null);// Robolectric's first launch in a JVM takes seconds; the timed one must not
		assertTrue(hidesBeforeTimer(null));
	}

	/**
	 * True when the panel reaches GONE less than 4000 ms after a launch begun with an empty data
	 * cache, i.e. before the splash timer.
	 */
	private boolean hidesBeforeTimer(String data) throws Exception {
		new FileDataCache(RuntimeEnvironment.getApplication()).clear();
		long t0 = System.currentTimeMillis();
		View panel = launch(data).findViewById(R.id.adb_rl);
		Waits.until(() -> panel.getVisibility() == View.GONE);
		return System.currentTimeMillis() - t0 < 4000;
	}

	// each radio button shows its tab; only the first lets a drag from the edge open a menu
	@Test
	public void radioButtonsShowTabsAndSlidingOnlyOnFirst() throws Exception {
		TabbarActivity a = launch(null);
		int[] radios = { R.id.radio_nine, R.id.radio_discount, R.id.radio_shopping, R.id.radio_store, R.id.radio_me };
		String[] tags = { "buyer", "zhidemai", "chaozhi", "fenlei", "me" };
		Class<?>[] screens = { BuyerActivity.class, ZhideimaiActivity.class, ChaozhiActivity.class,
				CategoryActivity.class, MeActivity.class };
		// Clicks from the last tab back to the first.
		for (int i = tags.length - 1; i >= 0; i--) {
			((RadioButton) a.findViewById(radios[i])).performClick();
			TabHost th = AppFlag.getTabHost();
			assertEquals(tags[i], th.getCurrentTabTag());
			assertEquals(screens[i], screen(th).getClass());
			// The message names the tab; the drag must open the menu for "buyer" alone.
			assertEquals(tags[i], i == 0, edgeDragOpensMenu(AppFlag.getSlidingMenu()));
		}
	}

	// the embedded activity behind the current tab (its window's views carry a DecorContext)
	private static Object screen(TabHost th) {
		ViewGroup content = th.getCurrentView().findViewById(android.R.id.content);
		return content.getChildAt(0).getContext();
	}

	private static boolean edgeDragOpensMenu(SlidingMenu menu) {
		long t = SystemClock.uptimeMillis();
		float y = menu.getHeight() / 2f;
		// Down at x 5 near the left edge, moves at x 45, 85, 125, 165 and 205 each x ms later,
		// then up at 205.
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		for (int x = 45; x <= 205; x += 40) {
			menu.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 205, y, 0));
		boolean open = menu.isMenuShowing();
		// The menu is closed again so the next tab's check starts from the content.
		menu.showContent();
		return open;
	}
}
