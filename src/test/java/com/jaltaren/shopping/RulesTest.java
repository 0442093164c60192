package com.jaltaren.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.jaltaren.shopping.dataload.DataCenter;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.db.DataHelper;
import com.jaltaren.shopping.jpush.JPushSet;
import com.jaltaren.shopping.util.SomeUtil;
import com.jaltaren.shopping.vo.CatBean;
import com.jaltaren.shopping.vo.CategoryBean;
import com.jaltaren.shopping.vo.ProductBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final DataParsing parsing = new DataParsing();
	/**
	 * Request path to response body, filled by serve() before the code under test fetches it.
	 */
	private final Map<String, String> bodies = new HashMap<String, String>();
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Port 0 makes the OS pick a free port, which is read back below for the proxy setting.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// An unregistered path makes get return null and the handler throw, so each URL must
			// be served before it is fetched.
			byte[] b = bodies.get(ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, b.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(b);
			}
		});
		server.start();
		// A proxied request carries the full URL, and getPath() strips the host, so the bodies map
		// is keyed by path alone.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		// Delay 0 stops at once; clearing the properties keeps later tests from sending requests
		// to a closed port.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	// serves {"list":[items]} at http://rules.example/<path>, each item's num_iid being its price
	private String serve(String path, String key, String... items) {
		// For example serve("cat", "list", a, b) stores {"list":[a,b]} under "/cat".
		bodies.put("/" + path, "{\"" + key + "\":[" + String.join(",", items) + "]}");
		return "http://rules.example/" + path;
	}

	private static String item(String price) {
		return "{\"rp_type\":0,\"num_iid\":\"" + price + "\",\"title\":\"t\",\"pic_url\":\"p\",\"now_price\":\"" + price
				+ "\",\"origin_price\":\"1\",\"discount\":\"1\",\"start_discount\":\"s\",\"is_onsale\":\"1\",\"total_love_number\":\"1\"}";
	}

	private static List<String> rows(List<ProductBean> beans) {
		List<String> out = new ArrayList<String>();
		for (ProductBean b : beans) {
			// A bean holding two products reads "5+6"; a bean with one reads "9.9".
			out.add(b.getNum_iid() + (b.getIs2() ? "+" + b.getNum_iid2() : ""));
		}
		return out;
	}

	// keyword history, getProductBean_Cat's price bands, JPushSet.setTag's check
	@Test
	public void publicCallsWithoutScreen() throws Exception {
		DataHelper db = new DataHelper(app);
		// Eleven distinct keywords, then "k5" again.
		for (int i = 1; i <= 11; i++) {
			db.insertGuessForTen("k" + i);
		}
		db.insertGuessForTen("k5");
		List<String> names = new ArrayList<String>();
		for (CatBean c : db.selectGuessAll()) {
			names.add(c.getName());
		}
		// Ten are kept: k1, the oldest, is gone, and adding k5 again moves it to the end instead
		// of storing it twice.
		assertEquals(Arrays.asList("k2", "k3", "k4", "k6", "k7", "k8", "k9", "k10", "k11", "k5"), names);

		// Seven prices; the expected lists show band 1 takes 5, 6 and 9.9, band 2 takes 10 and
		// 19.9, band 3 takes 20 and 25.5, each paired two a bean in order.
		String url = serve("cat", "list", item("5"), item("6"), item("9.9"), item("10"), item("19.9"), item("20"), item("25.5"));
		assertEquals(Arrays.asList("5+6", "9.9"), rows(parsing.getProductBean_Cat(url, app, 1)));
		assertEquals(Arrays.asList("10+19.9"), rows(parsing.getProductBean_Cat(url, app, 2)));
		assertEquals(Arrays.asList("20+25.5"), rows(parsing.getProductBean_Cat(url, app, 3)));
		// intFlag 4 has no band and returns null.
		assertNull(parsing.getProductBean_Cat(url, app, 4));

		JPushSet push = new JPushSet(app);
		// The space makes the tag invalid, so a toast shows and nothing is logged under
		// JPushInterface.
		push.setTag("bad tag");
		assertEquals("Tag格式不合法", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowLog.getLogsForTag("JPushInterface").isEmpty());
		// The comma-separated string is sent as two tags, as the logged setAliasAndTags call
		// shows.
		push.setTag("v1,中文");
		String sent = ShadowLog.getLogsForTag("JPushInterface").get(0).msg;
		assertTrue(sent, sent.startsWith("setAliasAndTags") && sent.endsWith("tags=[v1, 中文]"));
	}

	// DataParsing.getProductBean pairs two items a bean; no items or no stream give null
	@Test
	public void productPairingAndNulls() throws Exception {
		String url = serve("five", "list", item("1"), item("2"), item("3"), item("4"), item("5"));
		// Five items pair as 1+2, 3+4 and a lone 5.
		assertEquals(Arrays.asList("1+2", "3+4", "5"), rows(parsing.getProductBean(url, app)));
		// An empty list gives null, not an empty result.
		assertNull(parsing.getProductBean(serve("none", "list"), app));
		// Offline, with a URL never fetched before, there is no stream and null comes back.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(parsing.getProductBean("http://rules.example/uncached", app));
	}

	// getCategoryBean: intFlag k takes DataCenter.getCategoryImg(k+1) by position, others give null
	@Test
	public void categoryImageSets() throws Exception {
		DataCenter dc = new DataCenter();
		// The seven image arrays in order; set k is expected for intFlag k.
		int[][] sets = { dc.getCategoryImg1(), dc.getCategoryImg2(), dc.getCategoryImg3(), dc.getCategoryImg4(),
				dc.getCategoryImg5(), dc.getCategoryImg6(), dc.getCategoryImg7() };
		String url = serve("cats", "c", "{\"name\":\"a\",\"cid\":\"1\"}", "{\"name\":\"b\",\"cid\":\"2\"}", "{\"name\":\"c\",\"cid\":\"3\"}");
		for (int k = 0; k < sets.length; k++) {
			List<CategoryBean> beans = parsing.getCategoryBean(app, url, "c", k);
			for (int i = 0; i < 3; i++) {
				// Category i takes element i of its set, by position.
				assertEquals(sets[k][i], beans.get(i).getImg());
			}
			assertEquals("3", beans.get(2).getCid());
		}
		// intFlag 7 is past the last set and gives null.
		assertNull(parsing.getCategoryBean(app, url, "c", 7));
	}

	// SomeUtil's tag rule: letters, digits, _, Chinese and @!#$&*+=.| only
	@Test
	public void tagRule() {
		for (String ok : new String[] { "中文", "@!#$&*+=.|", "a_Z9" }) {
			assertTrue(ok, SomeUtil.isValidTagAndAlias(ok));
		}
		// A space, a hyphen and the empty string are each rejected.
		for (String bad : new String[] { "a b", "a-b", "" }) {
			assertFalse(bad, SomeUtil.isValidTagAndAlias(bad));
		}
	}

	// DataHelper.selectAll pairs two rows a bean; an empty table gives null
	@Test
	public void favouritesPairing() {
		DataHelper db = new DataHelper(app);
		// An empty table gives null, not an empty list.
		assertNull(db.selectAll());
		for (String id : new String[] { "1", "2", "3" }) {
			db.insert(id, "t" + id, "p", "9.9", "19.9", "5");
		}
		// Three rows pair as 1+2 and a lone 3.
		assertEquals(Arrays.asList("1+2", "3"), rows(db.selectAll()));
	}
}
