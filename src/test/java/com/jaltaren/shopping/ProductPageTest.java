/*
 * Robolectric tests for the product page (WebActivity), its collect button and the favourites
 * screen (CollectActivity). DataHelper is read and written directly to check what the screens save
 * and what they show. Only the first test starts a DealsServer, so tearDown stops one only when it
 * exists. One flow runs from a home-tab row through the intent it fires into WebActivity and
 * toggles collect. The other tests seed the favourites table and pause and resume CollectActivity,
 * or build it anew, so it reads the table again.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.db.DataHelper;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
	/**
	 * Stays null in tests that need no network, which is why tearDown checks before stopping.
	 */
	private DealsServer server = null;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	// a home row opens WebActivity with its title and url; collect saves, a second tap removes
	@Test
	public void homeRowOpensProductPageAndCollectToggles() throws Exception {
		server = DealsServer.start();
		Robolectric.buildActivity(TabbarActivity.class).setup();
		// The current tab's view is reached through the TabHost that AppFlag returns after the tab
		// bar is set up.
		ListView lv = (ListView) AppFlag.getTabHost().getCurrentView().findViewById(R.id.mylv);
		// Waits for at least one row beyond the headers, i.e. until product data has arrived.
		Waits.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
		// The first data row sits at position getHeaderViewsCount(); its ll1 area is the clicked
		// product cell.
		lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).findViewById(R.id.ll1).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());

		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		assertEquals("蓝牙无线耳机 入耳式运动款", text(web.getWindow().getDecorView(), R.id.title));
		// The WebView's last loaded URL is HttpUrl.pItem followed by the product id, 601001 here.
		assertEquals(HttpUrl.pItem + "601001", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		DataHelper db = new DataHelper(web);
		View collect = web.findViewById(R.id.collect);
		// The first tap saves the product under its id; the second tap deletes it, so select then
		// returns null.
		collect.performClick();
		assertEquals("蓝牙无线耳机 入耳式运动款", db.select("601001").getTitle());
		collect.performClick();
		assertNull(db.select("601001"));
	}

	// favourites two a row, the placeholder when there are none
	@Test
	public void favouritesTwoARowOrPlaceholder() {
		// The controller is kept so the activity can be paused and resumed after rows are
		// inserted.
		ActivityController<CollectActivity> c = Robolectric.buildActivity(CollectActivity.class).setup();
		CollectActivity a = c.get();
		ListView lv = (ListView) a.findViewById(R.id.lv);
		View none = a.findViewById(R.id.no_collect_iv);
		// With an empty table the placeholder image is shown and the list hidden.
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(View.GONE, lv.getVisibility());

		DataHelper db = new DataHelper(a);
		// Three rows, an odd count, to see how the last row is filled.
		for (String id : new String[] { "1", "2", "3" }) {
			db.insert(id, "t" + id, "http://img.dealsite.example/p/" + id + ".jpg", "9.9", "19.9", "5");
		}
		// Pausing and resuming makes the activity reload, as the swapped visibilities and the
		// adapter count confirm.
		c.pause().resume();
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(View.VISIBLE, lv.getVisibility());
		// Three favourites fill two rows: ids 1 and 2 share row 0 and id 3 is alone in row 1.
		assertEquals(2, lv.getAdapter().getCount());
		View row0 = lv.getAdapter().getView(0, null, lv);
		View row1 = lv.getAdapter().getView(1, null, lv);
		assertEquals("t1", text(row0, R.id.tv1_1));
		assertEquals("t2", text(row0, R.id.tv2_1));
		assertEquals(View.VISIBLE, row0.findViewById(R.id.ll2_1).getVisibility());
		assertEquals("t3", text(row1, R.id.tv1_1));
		// The second cell of the last row is hidden because the odd count left it without a
		// product.
		assertEquals(View.GONE, row1.findViewById(R.id.ll2_1).getVisibility());
	}

	// only product pages (flag WEB_PRODUCT) get the collect button, which starts from the saved state;
	// a saved "-1" discount shows no label in the favourites, others get "折"
	@Test
	public void collectButtonAndLabelRules() {
		Intent ad = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("flag", SomeFlagCode.WEB_AD).putExtra("url", "http://cloud.dealsite.example/a.html").putExtra("titleContent", "ad");
		WebActivity page = Robolectric.buildActivity(WebActivity.class, ad).setup().get();
		// An ad page (flag WEB_AD) hides the collect button.
		assertEquals(View.GONE, page.findViewById(R.id.collect).getVisibility());

		DataHelper db = new DataHelper(page);
		// Two saved rows for the label rule: id 7 with discount "-1" and id 8 with "3.5".
		db.insert("7", "t7", "p", "9.9", "19.9", "-1");
		db.insert("8", "t8", "p", "9.9", "19.9", "3.5");
		// The bean is for id 7, already saved above, so the button opens in its saved state "已收藏".
		ProductBean bean = new ProductBean("7", "t7", "p", "9.9", "19.9", "-1", "-1", "-1", "-1");
		Intent product = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
				.putExtra("flag", SomeFlagCode.WEB_PRODUCT).putExtra("url", HttpUrl.pItem + "7").putExtra("titleContent", "t7").putExtra("bean", bean);
		page = Robolectric.buildActivity(WebActivity.class, product).setup().get();
		TextView collect = (TextView) page.findViewById(R.id.collect);
		assertEquals(View.VISIBLE, collect.getVisibility());
		assertEquals("已收藏", collect.getText().toString());

		CollectActivity list = Robolectric.buildActivity(CollectActivity.class).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv);
		// Row 0 pairs id 7 in its first cell and id 8 in its second, in insertion order.
		View row = lv.getAdapter().getView(0, null, lv);
		// The "-1" discount leaves tv1_4 empty, while tv2_4 shows "3.5" with "折" appended.
		assertEquals("", text(row, R.id.tv1_4));
		assertEquals("3.5折", text(row, R.id.tv2_4));
	}
}
