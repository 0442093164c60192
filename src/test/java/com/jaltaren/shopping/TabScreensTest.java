/*
 * Robolectric tests for the zhidemai and chaozhi tabs of TabbarActivity, run against a DealsServer
 * started before each test. tab() launches the tab bar, clicks a radio button and returns the
 * current tab's view from AppFlag's TabHost. Rows are inflated straight from the adapter with
 * getView, and started intents are read from Robolectric's record rather than launched. The tests
 * check row texts, the intent each entry fires and the request paths the server saw.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.SomeFlagCode;
import com.jaltaren.shopping.vo.ProductBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
	private DealsServer server = null;

	@Before
	public void setUp() throws Exception {
		server = DealsServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Launches a new TabbarActivity on every call and reads the current tab through AppFlag after
	 * the click.
	 */
	private static View tab(int radio) {
		TabbarActivity t = Robolectric.buildActivity(TabbarActivity.class).setup().get();
		((RadioButton) t.findViewById(radio)).performClick();
		return AppFlag.getTabHost().getCurrentView();
	}

	/**
	 * A null convertView makes each call inflate a new row view.
	 */
	private static View row(ListView lv, int i) {
		return lv.getAdapter().getView(i, null, lv);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the next intent from Robolectric's record of started activities, so consecutive clicks
	 * are read back in order.
	 */
	private static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	// rows show the server's count; "0" entries open the product page, others open the group's product list
	@Test
	public void zhidemaiEntriesOpenProductOrGroup() {
		ListView lv = (ListView) tab(R.id.radio_discount).findViewById(R.id.lv);
		Waits.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);
		assertEquals("1820", text(row(lv, 0), R.id.tv4));
		// Row 0's entry is "0", so it opens WebActivity with flag WEB_PRODUCT, the pItem URL for
		// 800001 and the product as a serializable bean.
		row(lv, 0).findViewById(R.id.ll0).performClick();
		Intent web = next();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(SomeFlagCode.WEB_PRODUCT, web.getIntExtra("flag", 0));
		assertEquals(HttpUrl.pItem + "800001", web.getStringExtra("url"));
		assertEquals("800001", ((ProductBean) web.getSerializableExtra("bean")).getNum_iid());

		// Row 1 is a group entry: it opens the group's product list with "more" set to chuyou.
		row(lv, 1).findViewById(R.id.ll0).performClick();
		Intent group = next();
		assertEquals(Zhidemai_jinxuanProductActivity.class.getName(), group.getComponent().getClassName());
		assertEquals("chuyou", group.getStringExtra("more"));
		Zhidemai_jinxuanProductActivity p = Robolectric.buildActivity(Zhidemai_jinxuanProductActivity.class, group).setup().get();
		assertEquals("精选", text(p.getWindow().getDecorView(), R.id.title));
		ListView plv = (ListView) p.findViewById(R.id.lv);
		// The adapter is set once the load finishes; its three rows carry the group's texts in
		// order.
		Waits.until(() -> plv.getAdapter() != null);
		assertEquals(3, plv.getAdapter().getCount());
		String[] shown = { "凉感面料，出游必备", "可折叠收纳，仅重200g", "弹盖吸管两用" };
		for (int i = 0; i < 3; i++) {
			assertEquals(shown[i], text(row(plv, i), R.id.tv0));
		}
		// The group list asks for zhideimai_path with type=chuyou.
		assertTrue(server.requests().contains(HttpUrl.zhideimai_path + "?type=chuyou"));
	}

	// the strip's title tap selects a category page, which lists that category's products
	@Test
	public void chaozhiPageListsItsCategory() {
		View page = tab(R.id.radio_shopping);
		// The tab strip's first child holds one title view per category, eleven here.
		ViewGroup strip = (ViewGroup) ((ViewGroup) page.findViewById(R.id.pstabs)).getChildAt(0);
		assertEquals(11, strip.getChildCount());
		// Tapping title 4 moves the pager to page 4.
		strip.getChildAt(4).performClick();
		ViewPager vp = (ViewPager) page.findViewById(R.id.vpager);
		assertEquals(4, vp.getCurrentItem());
		Fragment f = ((FragmentStatePagerAdapter) vp.getAdapter()).getItem(4);
		Waits.until(() -> f.getView() != null);
		ListView lv = (ListView) f.getView().findViewById(R.id.mylv);
		// Header count taken once; data rows start at position h.
		int h = lv.getHeaderViewsCount();
		Waits.until(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > h);
		// One data row whose two cells hold the category's two products.
		assertEquals(h + 1, lv.getAdapter().getCount());
		View r = row(lv, h);
		assertEquals("加厚珊瑚绒地垫", text(r, R.id.tv1_1));
		assertEquals("抽屉式收纳盒 三件套", text(r, R.id.tv2_1));
		// Category 4 is requested as value_path followed by 4.
		assertTrue(server.requests().contains(HttpUrl.value_path + "4"));

		// pages that the system makes again (empty constructor, their load fails) hide their progress view
		ChaozhiActivity again = Robolectric.buildActivity(ChaozhiActivity.class).setup().recreate().get();
		for (Fragment made : again.getSupportFragmentManager().getFragments()) {
			View pb = made.getView().findViewById(R.id.relativeLayoutPB);
			// Each restored page's progress view must reach GONE even though its load fails.
			Waits.until(() -> pb.getVisibility() == View.GONE);
		}
	}

	// zhidemai labels follow the same "0" rule as the click; a group the server lacks shows no list
	@Test
	public void zhidemaiLabelsAndEmptyGroup() {
		ListView lv = (ListView) tab(R.id.radio_discount).findViewById(R.id.lv);
		Waits.until(() -> lv.getAdapter() != null);
		// Row 0 ("0") is labelled "点击购买", row 1 "更多推荐", matching which screen each opens.
		assertEquals("点击购买", text(row(lv, 0), R.id.tv6));
		assertEquals("更多推荐", text(row(lv, 1), R.id.tv6));

		// A group name the server has no data for.
		Intent none = new Intent(RuntimeEnvironment.getApplication(), Zhidemai_jinxuanProductActivity.class)
				.putExtra("more", "nosuch").putExtra("type", "x");
		Zhidemai_jinxuanProductActivity p = Robolectric.buildActivity(Zhidemai_jinxuanProductActivity.class, none).setup().get();
		View pb = p.findViewById(R.id.relativeLayoutPB);
		Waits.until(() -> pb.getVisibility() == View.GONE);
		// No adapter is set, and a toast says there is no data.
		assertNull(((ListView) p.findViewById(R.id.lv)).getAdapter());
		assertEquals("没有数据，请稍后重试！", ShadowToast.getTextOfLatestToast());
	}
}
