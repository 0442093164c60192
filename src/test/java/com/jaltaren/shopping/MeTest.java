/*
 * Robolectric tests of the 我的 tab and the settings, about and recommended-apps screens. meTab
 * builds the tab activity and switches to the me tab; next consumes the next started activity from
 * the shadow application and checks its class, so each click is matched to the activity it
 * started. Only the first test starts a DealsServer; the second runs without one, so the seller
 * entry's flag stays unset.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.deals.DealsServer;
import com.jaltaren.shopping.cache.FileCache;
import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.util.AppFlag;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.vo.AppBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private DealsServer server;

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	private View meTab() {
		TabbarActivity tabbar = Robolectric.buildActivity(TabbarActivity.class).setup().get();
		((RadioButton) tabbar.findViewById(R.id.radio_me)).performClick();
		return AppFlag.getTabHost().getCurrentView();
	}

	private Intent next(Class<?> expected) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	// entries open their pages; 商家报名 opens the seller page once the server's flag (true) has loaded
	@Test
	public void entriesOpenPagesAndSellerFollowsFlag() throws Exception {
		server = DealsServer.start();
		View me = meTab();
		me.findViewById(R.id.tv3).performClick();
		next(CollectActivity.class);
		me.findViewById(R.id.tv1).performClick();
		Intent web = next(WebActivity.class);
		assertEquals(HttpUrl.me_book_path, web.getStringExtra("url"));
		assertEquals("我的淘宝订单", web.getStringExtra("titleContent"));
		// the flag arrives on a worker thread: tap until the page opens
		Waits.until(() -> {
			me.findViewById(R.id.tv8).performClick();
			return shadowOf(app).peekNextStartedActivity() != null;
		});
		assertEquals(HttpUrl.jaltaren_seller_app_path, next(WebActivity.class).getStringExtra("url"));
		// Confirms the flag request reached the server.
		assertTrue(server.requests().stream().anyMatch(u -> u.contains("shopRecommend.php")));
	}

	// with no server the flag stays false and 商家报名 only toasts; offline it says so
	@Test
	public void sellerWithoutFlagOrNetworkToasts() {
		View me = meTab();
		// Waits half a second before the tap so the screen has settled; with no server the flag
		// stays false.
		Waits.run(500);
		me.findViewById(R.id.tv8).performClick();
		assertEquals("尚未开始...", ShadowToast.getTextOfLatestToast());
		// Removing the active network switches the same tap to the offline toast.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		me.findViewById(R.id.tv8).performClick();
		assertEquals("网络未打开！请检查网络连接...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	// settings (from 我的 › 设置): 清除缓存 empties both caches, 关于 shows name and version
	@Test
	public void settingsClearCachesAndOpenAbout() throws Exception {
		meTab().findViewById(R.id.tv9).performClick();
		SetActivity set = Robolectric.buildActivity(SetActivity.class, next(SetActivity.class)).setup().get();
		// getFile only maps a URL to a path; createNewFile below puts one file in each cache
		// before clearing.
		File image = new FileCache(app).getFile("http://img.example/a.jpg");
		File data = new FileDataCache(app).getFile("http://data.example/a");
		assertTrue(image.createNewFile() && data.createNewFile());
		set.findViewById(R.id.tv_1).performClick();
		// Both cache directories must end up empty, the data cache as well as the image cache.
		assertEquals(0, image.getParentFile().list().length);
		assertEquals(0, data.getParentFile().list().length);
		assertEquals("缓存已清除！", ShadowToast.getTextOfLatestToast());

		set.findViewById(R.id.tv_4).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(AboutActivity.class)).setup().get();
		assertEquals("买手街", ((TextView) about.findViewById(R.id.name_tv)).getText().toString());
		assertEquals("版本 1.0.2", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());
	}

	// TuijianActivity lists a passed list, shows the placeholder without one
	@Test
	public void recommendedAppsListOrPlaceholder() {
		ArrayList<AppBean> apps = new ArrayList<AppBean>();
		apps.add(new AppBean("1", "记账本", "每天记一笔", "a.b", "http://x.example/a", "http://x.example/a.png", "1", "10"));
		apps.add(new AppBean("2", "天气通", "看天气", "c.d", "http://x.example/c", "http://x.example/c.png", "1", "5"));
		// The list goes in as the "list" extra of the starting intent.
		TuijianActivity listed = Robolectric.buildActivity(TuijianActivity.class,
				new Intent(app, TuijianActivity.class).putExtra("list", apps)).setup().get();
		ListView lv = listed.findViewById(R.id.lv);
		assertEquals(2, lv.getAdapter().getCount());
		// Row 1 must be the second app, so the order of the list is kept.
		assertEquals("天气通", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_name)).getText().toString());
		assertEquals(View.GONE, listed.findViewById(R.id.no_tuijian_iv).getVisibility());

		// Built with no extras, so there is no list: the placeholder shows and no adapter is set.
		TuijianActivity empty = Robolectric.buildActivity(TuijianActivity.class).setup().get();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.no_tuijian_iv).getVisibility());
		assertNull(((ListView) empty.findViewById(R.id.lv)).getAdapter());
	}
}
