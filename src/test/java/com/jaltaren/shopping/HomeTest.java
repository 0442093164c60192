/*
 * Robolectric tests of the home screen inside the tab activity, each started by launch against a
 * fresh DealsServer. launch finds the home activity as the context of the current tab's content
 * view, so the tests reach its views directly. rows and firstRow unwrap the HeaderViewListAdapter
 * so header and footer rows are not counted. Some tests switch the server's data file through the
 * deals.data property, and tearDown clears it so later tests get the default data.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.myview.SlidingMenu;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	private DealsServer server = null;
	private TabbarActivity tabbar = null;
	private BuyerActivity buyer = null;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
		System.clearProperty("deals.data");
	}

	private void launch() throws Exception {
		server = DealsServer.start();
		tabbar = Robolectric.buildActivity(TabbarActivity.class).setup().get();
		ViewGroup content = AppFlag.getTabHost().getCurrentView().findViewById(android.R.id.content);
		buyer = (BuyerActivity) content.getChildAt(0).getContext();
	}

	private static int rows(ListView lv) {
		// Zero while no adapter is set, so polling on rows(lv) > 0 works before the first load.
		return lv.getAdapter() == null ? 0 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String firstRow(ListView lv, int id) {
		View row = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getView(0, null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private ListView homeList() {
		ListView lv = buyer.findViewById(R.id.mylv);
		Waits.until(() -> rows(lv) > 0);
		return lv;
	}

	// the home list shows cid 0's products two a row; the banner gets its pages and dots
	@Test
	public void homeListShowsProductsInPairsAndBanner() throws Exception {
		launch();
		ListView lv = homeList();
		assertTrue(server.requests().contains(HttpUrl.today_path + "0"));
		// The default data for cid 0 gives 15 rows; tv1_1 and tv2_1 are the left and right product
		// of the first row.
		assertEquals(15, rows(lv));
		assertEquals("蓝牙无线耳机 入耳式运动款", firstRow(lv, R.id.tv1_1));
		assertEquals("20000毫安充电宝 双口快充", firstRow(lv, R.id.tv2_1));
		ViewPager pager = buyer.findViewById(R.id.mvpager);
		Waits.until(() -> pager.getAdapter() != null);
		assertEquals(4, pager.getAdapter().getCount());
		int[] dots = { R.id.dot1, R.id.dot2, R.id.dot3, R.id.dot4, R.id.dot5, R.id.dot6, R.id.dot7, R.id.dot8 };
		int shown = 0;
		for (int id : dots) {
			View dot = buyer.findViewById(id);
			// A dot counts only when both the dot and its row are visible, so a hidden dot row
			// gives 0 rather than 8.
			shown += dot.getVisibility() == View.VISIBLE && ((View) dot.getParent()).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		assertEquals(4, shown);
	}

	// the banner: a swipe only turns it, a tap opens its ad page
	@Test
	public void bannerTapOpensPageSwipeDoesNot() throws Exception {
		launch();
		homeList();
		ViewPager pager = buyer.findViewById(R.id.mvpager);
		Waits.until(() -> pager.getAdapter() != null && pager.getWidth() > 0);
		// w and y are the pager's width and vertical middle; the swipe runs from 10 px inside the
		// right edge to 10 px from the left.
		float w = pager.getWidth(), y = pager.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 10, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, w / 2, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10, y, 0));
		// The swipe must not start any activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2, y, 0));
		// A press and release at one point 50 ms apart; the banner must take it as a tap and start
		// the ad page.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, w / 2, y, 0));
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
		assertEquals(SomeFlagCode.WEB_AD, i.getIntExtra("flag", 0));
		// Which ad opens depends on the banner page showing at the time, so any of the four titles
		// is accepted.
		assertTrue(Arrays.asList("夏日清凉专场", "数码好物节", "美妆满减", "零食囤货季").contains(i.getStringExtra("titleContent")));
	}

	// a pull on the home list reloads it (a new adapter) and the refresh header closes again; an
	// empty answer shows no_products until a later pull brings products
	@Test
	public void pullRefreshesHomeList() throws Exception {
		launch();
		ListView lv = homeList();
		View none = buyer.findViewById(R.id.no_products);
		// a finger on the screen puts a device in touch mode; events sent to a view here do not
		Method touchMode = ViewRootImpl.class.getDeclaredMethod("ensureTouchMode", boolean.class);
		touchMode.setAccessible(true);
		touchMode.invoke(lv.getViewRootImpl(), true);
		// The first round uses the edge data, whose answer is empty; the null round goes back to
		// the default data, so the final pull brings products back.
		for (String data : new String[] { "src/test/resources/deals-edge.json", null }) {
			server.stop();
			if (data != null) {
				System.setProperty("deals.data", data);
			} else {
				System.clearProperty("deals.data");
			}
			server = DealsServer.start();
			// Clearing the data cache makes the reload reach the restarted server instead of
			// returning a cached list.
			new FileDataCache(RuntimeEnvironment.getApplication()).clear();
			Object before = lv.getAdapter();
			long t = SystemClock.uptimeMillis();
			// DOWN at y 20, MOVEs to 60 and 200, UP at 200: a 180 px downward pull at x 100, with
			// 20 ms between events.
			int[] ys = { 20, 60, 200, 200 };
			int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
			for (int k = 0; k < ys.length; k++) {
				lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * k, actions[k], 100, ys[k], 0));
			}
			// The header is open: the list is at its top and its first child has a height.
			Waits.until(() -> lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getHeight() > 0);
			// The default data must produce a new adapter; the edge data must show no_products
			// instead.
			Waits.until(() -> data == null ? lv.getAdapter() != before : none.getVisibility() == View.VISIBLE);
			// The header has closed again: the list has scrolled past it or it has collapsed to
			// zero height.
			Waits.until(() -> lv.getFirstVisiblePosition() > 0 || lv.getChildAt(0).getHeight() == 0);
		}
		// After the last round brought products, no_products must be hidden again.
		assertEquals(View.GONE, none.getVisibility());
	}

	// more than eight banner ads hide the dot row (only eight dots exist)
	@Test
	public void moreThanEightBannersHideDotRow() throws Exception {
		System.setProperty("deals.data", "src/test/resources/deals-edge.json");
		launch();
		View dotRow = buyer.findViewById(R.id.ll_dot);
		// The edge data has more than eight ads, so the whole dot row is hidden.
		Waits.until(() -> dotRow.getVisibility() == View.GONE);
	}

	// cat_iv opens the category menu; a pick closes it and reloads the home list with that cid
	@Test
	public void categoryPickReloadsHomeList() throws Exception {
		launch();
		ListView lv = homeList();
		SlidingMenu menu = AppFlag.getSlidingMenu();
		buyer.findViewById(R.id.cat_iv).performClick();
		ListView cats = tabbar.findViewById(R.id.cat_lv);
		assertTrue(menu.isMenuShowing());
		assertTrue(cats.isShown());
		// Picks the category at position 2; its products come from today_path + "2" and fill two
		// rows.
		cats.performItemClick(cats.getAdapter().getView(2, null, cats), 2, 2);
		assertFalse(menu.isMenuShowing());
		Waits.until(() -> rows(lv) == 2);
		assertTrue(server.requests().contains(HttpUrl.today_path + "2"));
		assertEquals("碎花雪纺连衣裙 夏季新款", firstRow(lv, R.id.tv1_1));
	}

	private Intent started(int id, Class<?> cls) {
		buyer.findViewById(id).performClick();
		// Takes the next started activity from the shadow application and consumes it, so each
		// call sees the activity its own click started.
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return i;
	}

	private static void fills(ListView lv, int n) {
		Waits.until(() -> rows(lv) > 0);
		// Waits for the first load, then requires the exact row count.
		assertEquals(n, rows(lv));
	}

	// the header's shortcuts open the top list, the recharge page, tomorrow's list and the outfits
	@Test
	public void headerShortcutsOpenTheirScreens() throws Exception {
		launch();
		homeList();
		TopActivity top = Robolectric.buildActivity(TopActivity.class, started(R.id.tv1, TopActivity.class)).setup().get();
		fills(top.findViewById(R.id.lv), 10);
		assertTrue(server.requests().contains(HttpUrl.top_path + "?cid=0"));
		WebActivity web = Robolectric.buildActivity(WebActivity.class, started(R.id.tv2, WebActivity.class)).setup().get();
		assertEquals("手机充值", ((TextView) web.findViewById(R.id.title)).getText().toString());
		assertEquals(HttpUrl.me_chongzhi, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		Intent tomorrowIntent = started(R.id.tv3, TomorrowActivity.class);
		TomorrowActivity tomorrow = Robolectric.buildActivity(TomorrowActivity.class, tomorrowIntent).setup().get();
		fills(tomorrow.findViewById(R.id.lv), 3);
		// a failed download takes the loading view away and says so
		new FileDataCache(RuntimeEnvironment.getApplication()).clear();
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		// A second TomorrowActivity built from the same intent, created after the failure has been
		// set up.
		View pb = Robolectric.buildActivity(TomorrowActivity.class, tomorrowIntent).setup().get().findViewById(R.id.relativeLayoutPB);
		Waits.until(() -> pb.getVisibility() == View.GONE);
		assertEquals("网络较差，请稍后重试！", ShadowToast.getTextOfLatestToast());
		started(R.id.tv4, Match_WomanActivity.class);
	}

	// back on the home screen asks; 取消 only closes the dialog, 确定 kills the process
	@Test
	public void backAsksAndConfirmKillsProcess() throws Exception {
		launch();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// onKeyDown must consume back and show the exit dialog instead of finishing.
		assertTrue(buyer.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("退出 买手街？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the work the click queued before the dialog and process are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		buyer.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// ShadowProcess records the kill instead of ending the test JVM, so it can be asserted.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
