/*
 * Stand-in for the app's deals server (the hosts under .example named in util/HttpUrl.java),
 * which cannot be had. A com.sun.net.httpserver.HttpServer on 127.0.0.1 with a free port;
 * start() points the JVM's http.proxyHost/http.proxyPort at it, so the app's HttpURLConnection
 * sends "GET http://host/path?query" here unchanged, and each request is routed by host and path.
 * It serves from stubs/deals-data.json (or -Ddeals.data=<file>) and a small PNG for every
 * picture the data names. Unknown hosts and paths get 404.
 */
package com.example.deals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Construction parses the data file, expands each category_generate template into numbered
 * products (for example, count 3 and item_id A gives A001 to A003 with prices price+1 to price+3)
 * and records every image-host path found anywhere in the data, so the image host answers only
 * those paths, with any _WxH size suffix ignored. The constructor is private, so start() is the
 * entry point, and it also starts the listener. stop() closes the listener and clears the proxy
 * properties so later connections go direct. After construction, data, catProducts and pictures
 * are only read, by the four pool threads. Each request URL goes into the synchronized requests
 * list before routing, and requests() returns a copy in arrival order. Any exception while routing
 * gives a 500. JSON results go out as application/json, the similar-title text as text/plain, and
 * generated images as image/png.
 */
public class DealsServer {
	private static final String IMG_HOST = "img.dealsite.example";
	private static final int CAT_PAGE = 60;// 分类商品每页条数
	private static final int CHOICE_PAGE = 3;// 美搭每页条数

	private HttpServer server = null;
	private ExecutorService pool = null;
	private JSONObject data = null;
	private List<JSONObject> catProducts = new ArrayList<JSONObject>();
	private Set<String> pictures = new HashSet<String>();
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public static DealsServer start() throws IOException {
		System.setProperty("java.awt.headless", "true");
		String file = System.getProperty("deals.data", "stubs/deals-data.json");
		DealsServer s = new DealsServer(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.server.getAddress().getPort()));
		return s;
	}

	private DealsServer(String json) throws IOException {
		try {
			data = new JSONObject(json);
			catProducts.addAll(items(data.optJSONArray("category_products")));
			// 分类商品模板：按 count 生成，价格在 price 到 price+9 之间
			for (JSONObject g : items(data.optJSONArray("category_generate"))) {
				for (int n = 1; n <= g.getInt("count"); n++) {
					String id = g.getString("item_id") + String.format("%03d", n);
					double price = g.getDouble("price") + n % 10, rate = g.getDouble("rate");
					catProducts.add(new JSONObject().put("cid", g.getString("cid")).put("item_id", id)
							.put("title", g.getString("title") + " " + n + "号")
							.put("pic_path", "http://" + IMG_HOST + "/c/" + id + ".jpg")
							.put("sold", String.valueOf(n * 37 % 500 + 20)).put("price", price)
							.put("price_with_rate", Math.round(price * rate * 10) / 10.0).put("discount", rate * 10));
				}
			}
		} catch (Exception e) {
			throw new IOException("bad data file", e);
		}
		collectPictures(data);
		for (JSONObject o : catProducts) {
			collectPictures(o);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pool = Executors.newFixedThreadPool(4);
		server.setExecutor(pool);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		URI uri = ex.getRequestURI();
		String host = uri.getHost();
		if (host == null) {
			host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
		}
		String query = uri.getRawQuery();
		requests.add("http://" + host + uri.getRawPath() + (query == null ? "" : "?" + query));
		Object body;
		try {
			body = route(host, uri.getRawPath(), params(query));
		} catch (Exception e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
			ex.close();
			return;
		}
		if (body == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] out = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png"
				: body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private Object route(String host, String path, Map<String, String> q) throws Exception {
		if (IMG_HOST.equals(host)) {
			// 图片地址可带尺寸后缀，如 xxx.jpg_300x300.jpg
			return pictures.contains(path.replaceFirst("_\\d+x\\d+[a-z]*\\.jpg$", "")) ? png(path) : null;
		}
		List<JSONObject> products = items(data.optJSONArray("products"));
		switch (host + path) {
		case "zhekou.dealsite.example/jkjby/view/devtwo/api/show.php":// 开屏广告
			return wrap("list", ads(q.get("app_id")));
		case "jkjby.dealsite.example/jkjby/view/list_api.php":// 今日商品
			return wrap("list", byCid(products, q.get("cid"), true));
		case "zhekou.dealsite.example/jkjby/view/tmzk19_9_api.php":// 19.9 元以下
			List<JSONObject> cheap = new ArrayList<JSONObject>();
			for (JSONObject o : byCid(products, q.get("cid"), true)) {
				if (Double.parseDouble(o.getString("now_price")) <= 19.9) {
					cheap.add(o);
				}
			}
			return wrap("list", cheap);
		case "cloud.dealsite.example/yunying/zhuanti.php":// 首页大广告
			return wrap("data", byCid(items(data.optJSONArray("banners")), q.get("cid"), false));
		case "jkjby.dealsite.example/jkjby/view/tomorrow_api.php":// 明日预告
			return wrap("list", byCid(items(data.optJSONArray("tomorrow")), q.get("cid"), true));
		case "app.api.shopapp.example/sx/devone/xjbd/qita/sptiqu/xj_json_gai.php":// top：按喜欢人数排序，前 20
			List<JSONObject> top = byCid(products, q.get("cid"), true);
			Collections.sort(top, Comparator.comparingInt((JSONObject o) -> -num(o.optString("total_love_number"))));
			return wrap("list", top.subList(0, Math.min(20, top.size())));
		case "app.api.shopapp.example/sx/devone/jiekou/chaozhigou/zhidemai_show.php":// 值得买，type 为分组
			String type = q.get("type");
			return wrap("data", items(type == null ? data.optJSONArray("zhidemai")
					: data.getJSONObject("zhidemai_groups").optJSONArray(type)));
		case "app.api.shopapp.example/sx/devone/jiekou/jifenqiang_switch/shopRecommend.php":// 推荐开关
			return new JSONObject().put("state", data.optBoolean("recommend"));
		case "jkjby.dealsite.example/jkjby/view/tmzk_menu_api.php":// 分类目录
			return data.getJSONObject("category");
		case "jkjby.dealsite.example/jkjby/view/tmzk_api.php":// 分类商品
			return wrap("list", categoryProducts(q));
		case "app.api.shopapp.example/sx/devone/jiekou/zuimei_jingxuan/zuimei_jingxuan_json.php":// 美搭
			return choice(q);
		case "app.api.shopapp.example/sx/devone/xjbd/xj_bannar/bannar_json.php":// 弹窗广告
			return data.getJSONObject("popups");
		case "cloud.dealsite.example/items/mainkey.php":// 搜索相似：同类其他商品标题，每行一个
			return similar(products, q.get("id"), q.containsKey("number") ? Integer.parseInt(q.get("number")) : 2);
		default:
			return null;
		}
	}

	// app_id 有对应广告时只给它的和 10086 的，否则给全部
	private List<JSONObject> ads(String appId) {
		List<JSONObject> all = items(data.optJSONArray("ads")), mine = new ArrayList<JSONObject>();
		for (JSONObject o : all) {
			if (o.optString("app_id").equals(appId)) {
				mine.add(o);
			}
		}
		if (mine.isEmpty()) {
			return all;
		}
		for (JSONObject o : all) {
			if ("10086".equals(o.optString("app_id"))) {
				mine.add(o);
			}
		}
		return mine;
	}

	// price=lo,hi 按券后价过滤；sort=s 按销量，sort=p 按价格；从 start 起 60 条
	private List<JSONObject> categoryProducts(Map<String, String> q) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		String[] range = q.containsKey("price") ? q.get("price").split(",") : null;
		for (JSONObject o : catProducts) {
			double p = o.optDouble("price_with_rate");
			if (o.optString("cid").equals(q.get("cid")) && (range == null
					|| (p >= Double.parseDouble(range[0]) && p <= Double.parseDouble(range[1])))) {
				list.add(o);
			}
		}
		if ("s".equals(q.get("sort"))) {
			Collections.sort(list, Comparator.comparingInt((JSONObject o) -> -num(o.optString("sold"))));
		} else if ("p".equals(q.get("sort"))) {
			Collections.sort(list, Comparator.comparingDouble((JSONObject o) -> o.optDouble("price_with_rate")));
		}
		int start = q.containsKey("start") ? Integer.parseInt(q.get("start")) : 0;
		return list.subList(Math.min(start, list.size()), Math.min(start + CAT_PAGE, list.size()));
	}

	// page=N 给第 N 页搭配（裸数组）；content_id=X 给该搭配的单品
	private Object choice(Map<String, String> q) throws Exception {
		List<JSONObject> outfits = items(data.optJSONArray("outfits"));
		if (q.containsKey("content_id")) {
			for (JSONObject o : outfits) {
				if (o.getString("content_id").equals(q.get("content_id"))) {
					return new JSONObject().put("data", o.getJSONArray("items"));
				}
			}
			return wrap("data", new ArrayList<JSONObject>());
		}
		int page = q.containsKey("page") ? Integer.parseInt(q.get("page")) : 1;
		JSONArray arr = new JSONArray();
		for (int i = (page - 1) * CHOICE_PAGE; i >= 0 && i < Math.min(page * CHOICE_PAGE, outfits.size()); i++) {
			JSONObject o = outfits.get(i);
			arr.put(new JSONObject().put("item_pic", o.getString("item_pic")).put("love", o.getString("love"))
					.put("content_id", o.getString("content_id")).put("count_num", o.getString("count_num")));
		}
		return arr;
	}

	private String similar(List<JSONObject> products, String id, int number) {
		String cid = null;
		for (JSONObject o : products) {
			if (o.optString("num_iid").equals(id)) {
				cid = o.optString("cid");
			}
		}
		StringBuilder sb = new StringBuilder();
		for (JSONObject o : products) {
			if (number > 0 && o.optString("cid").equals(cid) && !o.optString("num_iid").equals(id)) {
				sb.append(o.optString("title")).append('\n');
				number--;
			}
		}
		return sb.toString();
	}

	// cid 为空时给全部；allOnZero 时 cid=0 也给全部
	private static List<JSONObject> byCid(List<JSONObject> list, String cid, boolean allOnZero) {
		if (cid == null || (allOnZero && "0".equals(cid))) {
			return list;
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject o : list) {
			if (cid.equals(o.optString("cid"))) {
				out.add(o);
			}
		}
		return out;
	}

	private static JSONObject wrap(String key, List<JSONObject> list) throws Exception {
		return new JSONObject().put(key, new JSONArray(list));
	}

	private static List<JSONObject> items(JSONArray arr) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; arr != null && i < arr.length(); i++) {
			list.add(arr.optJSONObject(i));
		}
		return list;
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> map = new HashMap<String, String>();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			int eq = kv.indexOf('=');
			if (eq > 0) {
				map.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
			}
		}
		return map;
	}

	// 数据里出现的每个图片地址（只记路径）
	private void collectPictures(Object node) {
		if (node instanceof JSONObject) {
			JSONArray names = ((JSONObject) node).names();
			for (int i = 0; names != null && i < names.length(); i++) {
				collectPictures(((JSONObject) node).opt(names.optString(i)));
			}
		} else if (node instanceof JSONArray) {
			for (int i = 0; i < ((JSONArray) node).length(); i++) {
				collectPictures(((JSONArray) node).opt(i));
			}
		} else if (node instanceof String && ((String) node).startsWith("http://" + IMG_HOST + "/")) {
			pictures.add(URI.create((String) node).getPath());
		}
	}

	// 64x64 纯色图，颜色由路径决定
	private static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = 0x606060 | (path.hashCode() & 0x9f9f9f);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
