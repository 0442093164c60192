/*
 * Robolectric tests of the outfit feed (Match_WomanActivity) and an outfit's item screen
 * (Match_ChoiceActivity), run against a DealsServer that setUp starts and tearDown stops for each
 * test. Each test builds an activity and waits with Waits.until for tiles or adapter rows to
 * appear. It then checks the shown views and the request URLs the server recorded. Tiles are
 * counted by walking the view tree for R.id.iv1 views, and a pull is simulated by sending a
 * down/up touch pair straight to the ScrollView.
 */
package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.deals.DealsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OutfitTest {
	/**
	 * A new server is started per test by setUp; asked() searches the requests it recorded.
	 */
	private DealsServer server;

	@Before
	public void setUp() throws Exception {
		server = DealsServer.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Depth-first walk that collects every view in the subtree whose id matches, v itself
	 * included; the instanceof check sits in the loop condition, so a leaf view runs no
	 * iterations.
	 */
	private static void find(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			find(((ViewGroup) v).getChildAt(i), id, out);
		}
	}

	/**
	 * Counts tiles by their R.id.iv1 image view, so the size is the number of tiles the feed
	 * currently shows, e.g. 3 once page 1 has loaded.
	 */
	private static List<View> tiles(View lv) {
		List<View> out = new ArrayList<View>();
		find(lv, R.id.iv1, out);
		return out;
	}

	// likes on the first tile: 120 is outfit 5001, the first of page 1
	private static String firstLikes(View lv) {
		// Takes the first tv_like in tree order, which belongs to the first tile; get(0) throws
		// when no tile exists yet, so callers wait for tiles first.
		List<View> out = new ArrayList<View>();
		find(lv, R.id.tv_like, out);
		return ((TextView) out.get(0)).getText().toString();
	}

	/**
	 * Plain substring match over every recorded URL, so "page=1" would also match a URL containing
	 * "page=10".
	 */
	private boolean asked(String part) {
		return server.requests().stream().anyMatch(u -> u.contains(part));
	}

	/**
	 * Single-pointer event at x 10 with both times set to now; it is recycled once dispatched.
	 */
	private static void touch(View v, int action, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	// the feed lists page 1, load-more asks page 2, a pull reloads page 1, a tile opens its outfit's items
	@Test
	public void feedPagesAndTileOpensOutfit() {
		Match_WomanActivity feed = Robolectric.buildActivity(Match_WomanActivity.class).setup().get();
		ScrollView lv = feed.findViewById(R.id.mclv);
		// Waiting on the tile count rather than a fixed delay lets the background load of page 1
		// finish at its own pace.
		Waits.until(() -> tiles(lv).size() == 3);
		assertTrue(asked("zuimei_jingxuan_json.php?page=1"));
		assertEquals("120", firstLikes(lv));

		// getNextStartedActivity only reads the intent Robolectric recorded; the outfit screen is
		// built from it further down.
		tiles(lv).get(0).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Match_ChoiceActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("5001", intent.getStringExtra("content_id"));

		// load-more: scroll to the end, the activity waits 2 s before asking
		Waits.until(() -> lv.getChildAt(0).getHeight() > lv.getHeight());
		lv.scrollTo(0, lv.getChildAt(0).getHeight());
		// Six tiles shows page 2 was appended to page 1 rather than replacing it.
		Waits.until(() -> tiles(lv).size() == 6);
		assertTrue(asked("zuimei_jingxuan_json.php?page=2"));

		// pull down from the top: page 1 again
		lv.scrollTo(0, 0);
		// A 60 dp drag in pixels; at a density of 1.5 that is 90 px, so the up event lands at y
		// 95.
		float dy = 60 * feed.getResources().getDisplayMetrics().density;
		touch(lv, MotionEvent.ACTION_DOWN, 5);
		touch(lv, MotionEvent.ACTION_UP, 5 + dy);
		// Back to three tiles shows the pull replaced the list with page 1 instead of appending.
		Waits.until(() -> tiles(lv).size() == 3);
		assertEquals("120", firstLikes(lv));

		// Reuses the intent captured from the tile click, so the item screen receives content_id
		// 5001.
		Match_ChoiceActivity outfit = Robolectric.buildActivity(Match_ChoiceActivity.class, intent).setup().get();
		ListView items = outfit.findViewById(R.id.lv);
		// the header plus the outfit's three items
		Waits.until(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
		assertTrue(asked("zuimei_jingxuan_json.php?content_id=5001"));
		// Position 1 skips the header at 0; a null convertView makes the adapter inflate a fresh
		// row.
		View row = items.getAdapter().getView(1, null, items);
		assertEquals("通勤简约风 · 白色衬衫", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
	}

	// opened offline, the feed stays empty; back online, a pull up at its end shows page 1
	@Test
	public void loadMoreAfterEmptyFirstPageShowsIt() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored after the offline launch.
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		ShadowConnectivityManager cm = shadowOf(connectivity);
		cm.setActiveNetworkInfo(null);
		Match_WomanActivity feed = Robolectric.buildActivity(Match_WomanActivity.class).setup().get();
		View pb = feed.findViewById(R.id.relativeLayoutPB);
		ScrollView lv = feed.findViewById(R.id.mclv);
		// The progress panel reaching GONE marks the end of the failed first load, so the
		// zero-tile check after it is meaningful.
		Waits.until(() -> pb.getVisibility() == View.GONE);
		assertEquals(0, tiles(lv).size());
		cm.setActiveNetworkInfo(online);
		// An upward drag of 60 dp starting at y 200 counts as a pull up at the end of the empty
		// feed, which must then show page 1.
		touch(lv, MotionEvent.ACTION_DOWN, 200);
		touch(lv, MotionEvent.ACTION_UP, 200 - 60 * feed.getResources().getDisplayMetrics().density);
		Waits.until(() -> tiles(lv).size() == 3);
		assertEquals("120", firstLikes(lv));
	}
}
