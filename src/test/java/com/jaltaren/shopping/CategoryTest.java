/*
 * Robolectric test that runs the tab activity against a local DealsServer and walks the category
 * tab end to end: group tabs refill the grid, a cell opens the product list, and the list pages on
 * end-scrolls. setUp gives each test its own server and tearDown stops it. The helpers read a grid
 * cell's name or image by building the cell through the adapter, and asked counts server requests
 * whose URL contains a given piece, which lets the test prove each page was fetched exactly once.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.SomeFlagCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
	private DealsServer server;

	@Before
	public void setUp() throws Exception {
		server = DealsServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static String cellName(GridView gv, int i) {
		return ((TextView) gv.getAdapter().getView(i, null, gv).findViewById(R.id.tv)).getText().toString();
	}

	private static int cellImage(GridView gv, int i) {
		View cell = gv.getAdapter().getView(i, null, gv);
		// getCreatedFromResId gives the drawable resource the image came from, so the checks
		// compare resource ids rather than pixels.
		return shadowOf(((ImageView) cell.findViewById(R.id.iv)).getDrawable()).getCreatedFromResId();
	}

	private long asked(String part) {
		return server.requests().stream().filter(u -> u.contains(part)).count();
	}

	// group tabs fill the grid, a cell opens its product list, paging asks start=60 and stops at the end
	@Test
	public void groupTabFillsGridAndCellPagesProducts() throws Exception {
		TabbarActivity tabbar = Robolectric.buildActivity(TabbarActivity.class).setup().get();
		((RadioButton) tabbar.findViewById(R.id.radio_store)).performClick();
		View page = AppFlag.getTabHost().getCurrentView();
		GridView gv = page.findViewById(R.id.GridView);
		// The store tab opens on a group of six cells; waiting for that count first makes sure the
		// first load has finished before tabs are switched.
		Waits.until(() -> gv.getAdapter() != null && gv.getAdapter().getCount() == 6);
		// tab, cell count, first and last names in the data, first and last image of the group's set
		Object[][] groups = { { R.id.nanren, 4, "男士T恤", "夹克", R.drawable.cate_101, R.drawable.cate_104 },
				{ R.id.nvren, 6, "连衣裙", "外套", R.drawable.cate_001, R.drawable.cate_006 } };
		for (Object[] g : groups) {
			page.findViewById((Integer) g[0]).performClick();
			int n = (Integer) g[1];
			// Waiting on the first name as well as the count keeps a stale grid of the same size
			// from passing.
			Waits.until(() -> gv.getAdapter().getCount() == n && cellName(gv, 0).equals(g[2]));
			assertEquals(g[3], cellName(gv, n - 1));
			assertEquals(g[4], cellImage(gv, 0));
			assertEquals(g[5], cellImage(gv, n - 1));
		}

		// a cell tapped while another tab's list is on its way opens the cell on screen
		CategoryActivity screen = (CategoryActivity) gv.getContext();
		page.findViewById(R.id.nanren).performClick();
		// Polls up to 1500 times at 10 ms, about 15 s, until the men's list result is queued on
		// the screen's handler but not yet handled, so the tap below lands while the women's cells
		// are still shown.
		for (int i = 0; i < 1500 && !screen.handler.hasMessages(SomeFlagCode.HANDLE_CAT_PRODUCT); i++) {
			Thread.sleep(10);
		}
		gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Category_Cat_productActivity.class.getName(), intent.getComponent().getClassName());
		// Cell 0 of the women's group that is on screen, not of the men's group still pending.
		assertEquals("1001", intent.getStringExtra("Cid"));
		assertEquals("连衣裙", intent.getStringExtra("Name"));

		Category_Cat_productActivity products = Robolectric.buildActivity(Category_Cat_productActivity.class, intent).setup().get();
		assertEquals("连衣裙", ((TextView) products.findViewById(R.id.title)).getText().toString());
		ListView lv = products.findViewById(R.id.lv);
		// 60 products two a row, plus the footer
		Waits.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 31);
		assertEquals(1, asked("cid=1001&start=0&"));
		View row = lv.getAdapter().getView(0, null, lv);
		assertTrue(((TextView) row.findViewById(R.id.tv1_1)).getText().toString().startsWith("夏季新款连衣裙"));

		// a page that fails while the network goes away is asked again at the next end-scroll
		String port = System.getProperty("http.proxyPort");
		// Binding port 0 picks a free port; closing it at once leaves a port nothing listens on,
		// so requests sent through that proxy port are refused.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		lv.setSelection(lv.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Waits until the failed page's HANDLE_ERROR is queued, then restores the proxy port and
		// lets the main looper handle the error while no network is active, so the offline branch
		// shows its toast.
		for (int i = 0; i < 1500 && !products.handler.hasMessages(SomeFlagCode.HANDLE_ERROR); i++) {
			Thread.sleep(10);
		}
		System.setProperty("http.proxyPort", port);
		ConnectivityManager connectivity = (ConnectivityManager) products.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		ShadowConnectivityManager cm = shadowOf(connectivity);
		cm.setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idle();
		// The network is back before the next scroll, so the retry below can reach the server.
		cm.setActiveNetworkInfo(online);
		assertEquals("当前网络不稳定，请稍后……", ShadowToast.getTextOfLatestToast());

		// end of page 1 asks start=60 (15 more: 8 rows)
		lv.setSelection(lv.getAdapter().getCount() - 1);
		// 15 more products need ceil(15 / 2) = 8 rows, so 31 + 8 = 39; a single start=60 request
		// shows the failed page was asked again, not skipped.
		Waits.until(() -> lv.getAdapter().getCount() == 39);
		assertEquals(1, asked("cid=1001&start=60&"));
		// end of page 2 asks start=120, which is empty: paging stops
		lv.setSelection(lv.getAdapter().getCount() - 1);
		Waits.until(() -> "亲！我们已经到底了...".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, asked("cid=1001&start=120&"));
		// a further end-scroll loads nothing (not even from the cache): no request, no new toast
		int toasts = ShadowToast.shownToastCount();
		lv.setSelection(0);
		Waits.until(() -> lv.getFirstVisiblePosition() == 0);
		lv.setSelection(lv.getAdapter().getCount() - 1);
		Waits.until(() -> lv.getLastVisiblePosition() == lv.getAdapter().getCount() - 1);
		Waits.run(500);
		// Three requests in all, for start=0, 60 and 120; the refused attempt never reached the
		// server, and the last scroll adds none.
		assertEquals(3, asked("tmzk_api.php"));
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(39, lv.getAdapter().getCount());
	}
}
