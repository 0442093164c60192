/*
 * Fetches JSON from server paths through DataLoader and turns it into the beans and values that
 * the shopping screens use. Each public method makes its own DataLoader from the caller's Context,
 * opens an InputStream for one path, and converts it with StreamTool into a JSONObject or
 * JSONArray. It then maps the array elements onto bean constructors and setters. The class keeps
 * no fields, so calls are independent and can run in any order. Several product lists pack two
 * consecutive items into one bean, using the "2" setters and setIs2. Every list-returning method
 * gives null instead of an empty list, both when no stream arrives and when no bean was built.
 */
package com.jaltaren.shopping.dataload;

import android.content.Context;

import com.jaltaren.shopping.db.DataHelper;
import com.jaltaren.shopping.util.HttpUrl;
import com.jaltaren.shopping.util.StreamTool;
import com.jaltaren.shopping.vo.ADBean;
import com.jaltaren.shopping.vo.CategoryBean;
import com.jaltaren.shopping.vo.ChoiceBean;
import com.jaltaren.shopping.vo.ChoiceCatDataBean;
import com.jaltaren.shopping.vo.ProductBean;
import com.jaltaren.shopping.vo.TeamCatBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParsing {

	// 找不到对应 app_id 的广告时，使用 app_id = 10086 的广告
	public ADBean getAdBlinkData(Context context, String app_id)
			throws Exception {
		// A null or empty app_id skips the download entirely, and the method falls through to
		// return null.
		if (app_id != null && !"".equals(app_id)) {
			DataLoader dataLoader = new DataLoader(context);
			InputStream inputStream = dataLoader.getData(HttpUrl.adBPath);
			ADBean adb = null;

			// A null stream means nothing could be loaded, so the method also falls through to the
			// final return null.
			if (inputStream != null) {
				JSONObject jsonObject = StreamTool
						.inputStream2JSONObject(inputStream);
				JSONArray jsonArray = jsonObject.getJSONArray("list");
				// The first pass keeps the first entry whose app_id equals the argument and whose
				// brand is "2". The break stops the loop there, so any later duplicates are
				// ignored.
				for (int cou = 0; cou < jsonArray.length(); cou++) {
					JSONObject obj = jsonArray.getJSONObject(cou);
					// getString throws a JSONException when a key is absent, and that exception
					// leaves the method through its throws clause instead of the entry being
					// skipped.
					if (app_id.equals(obj.getString("app_id"))
							&& "2".equals(obj.getString("brand"))) {
						adb = new ADBean(obj.getString("img"),
								obj.getString("url"),
								obj.getString("advertisement"),
								obj.getString("packagename"));
						break;
					}
				}
				// The second pass runs only when the first found nothing, and it applies the same
				// brand "2" test. If neither pass matches, adb is still null and null is returned.
				if (adb == null) {
					for (int cou = 0; cou < jsonArray.length(); cou++) {
						JSONObject obj = jsonArray.getJSONObject(cou);
						if ("10086".equals(obj.getString("app_id"))
								&& "2".equals(obj.getString("brand"))) {
							adb = new ADBean(obj.getString("img"),
									obj.getString("url"),
									obj.getString("advertisement"),
									obj.getString("packagename"));
							break;
						}
					}
				}
				return adb;
			}
		}
		return null;
	}

	// 搜索相似
	public String getProductCatData(Context context, String num_iid)
			throws Exception {
		// num_iid is appended directly to the search path with no encoding. A null or empty id
		// returns null without loading anything.
		if (num_iid != null && !"".equals(num_iid)) {
			DataLoader dataLoader = new DataLoader(context);
			InputStream inputStream = dataLoader.getData(HttpUrl.shopping_search_like_path
					+ num_iid);

			if (inputStream == null) {
				return null;
			} else {
				// The whole body is returned as a raw string, and parsing it is left to the
				// caller.
				String data = StreamTool.inputStream2String(inputStream);
				new DataHelper(context);
				return data;
			}
		}
		return null;
	}


	// nflag: 1 = 9.9 元及以下, 2 = 9.9 ~ 19.9 元, 3 = 19.9 元以上
	public List<ProductBean> getProductBean_Cat(String path, Context context,
			int nflag) throws Exception {
		// Filters the "list" items by price band, then packs the survivors two per ProductBean, so
		// the result has about half as many beans as there are matching items.
		List<ProductBean> productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(path);
		if (inputStream != null) {
			int flag = 0;
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				// now_price is parsed with Double.parseDouble, so a non-numeric price throws
				// NumberFormatException. For example, "9.9" falls in band 1 because it is not
				// above 9.9. "15" falls in band 2, "19.9" stays in band 2 rather than 3, and "20"
				// falls in band 3. Any nflag other than 1, 2 or 3 skips every item, and the method
				// then returns null.
				switch (nflag) {
				case 1:
					if (Double.parseDouble(obj.getString("now_price")) > 9.9) {
						continue;
					}
					break;
				case 2:
					if (Double.parseDouble(obj.getString("now_price")) > 19.9
							|| Double.parseDouble(obj.getString("now_price")) <= 9.9)
						continue;
					break;
				case 3:
					if (Double.parseDouble(obj.getString("now_price")) <= 19.9) {
						continue;
					}
					break;

				default:
					continue;
				}
				// flag 0 means the next surviving item opens a new bean, and flag 1 means an open
				// bean is waiting for its second item. For example, with survivors A, B and C, the
				// bean (A, B) is added and the bean for C is left open with flag 1.
				if (flag == 0) {
					flag = 1;
					productBean = new ProductBean(obj.getInt("rp_type"),
							obj.getString("num_iid"), obj.getString("title"),
							obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("origin_price"),
							obj.getString("discount"),
							obj.getString("start_discount"),
							obj.getString("is_onsale"),
							obj.getString("total_love_number"));
				} else {
					flag = 0;
					// The second item fills the "2" fields of the same object, and the bean joins
					// the list only after both halves are set.
					productBean.setRp_type2(obj.getInt("rp_type"));
					productBean.setNum_iid2(obj.getString("num_iid"));
					productBean.setTitle2(obj.getString("title"));
					productBean.setPic_url2(obj.getString("pic_url"));
					productBean.setNow_price2(obj.getString("now_price"));
					productBean.setOrigin_price2(obj.getString("origin_price"));
					productBean.setDiscount2(obj.getString("discount"));
					productBean.setStart_discount2(obj
							.getString("start_discount"));
					productBean.setIs_onsale2(obj.getString("is_onsale"));
					productBean.setTotal_love_number2(obj
							.getString("total_love_number"));
					productBean.setIs2(true);
					productBeans.add(productBean);
				}
			}
			// 最后一个单独的商品也要加入: the last item that passed the filter, wherever it stands
			// in the array.
			if (flag == 1) {
				// The leftover single bean is added here, and setIs2(false) marks it as holding
				// one item. Calling the setter after add still changes the entry, because the list
				// holds a reference to the same object.
				productBeans.add(productBean);
				productBean.setIs2(false);
			}
			// productBean stays null only when no item passed the filter, so the method returns
			// null rather than an empty list.
			if (productBean == null) {
				return null;
			}
			return productBeans;
		} else {
			return null;
		}
	}

	/**
	 * Reads the "data" array and makes one ADBean per element from iphoneimg, link and title, with
	 * no pairing.
	 */
	public List<ADBean> getNewAd(Context context, String path) throws Exception {
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(path);
		if (inputStream != null) {
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			List<ADBean> ads = new ArrayList<ADBean>();
			ADBean adBean = null;
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0, j = jsonArray.length(); i < j; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				adBean = new ADBean(obj.getString("iphoneimg"),
						obj.getString("link"), obj.getString("title"));
				ads.add(adBean);
			}
			// adBean holds the last bean built, so it is null only when "data" was empty.
			if (adBean == null) {
				return null;
			} else {
				return ads;
			}
		} else {
			return null;
		}
	}

	/**
	 * Works like getNewAd, but loads through getDataNoCache and first checks a "flag" field.
	 */
	public List<ADBean> getMiNewAd(Context context, String path)
			throws Exception {
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getDataNoCache(path);
		if (inputStream != null) {
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			// Only the exact string "false" stops parsing, and any other value, such as "true" or
			// "0", goes on to read "data". getString throws if "flag" is missing altogether.
			if (!"false".equals(jsonObject.getString("flag"))) {
				List<ADBean> ads = new ArrayList<ADBean>();
				ADBean adBean = null;
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				for (int i = 0, j = jsonArray.length(); i < j; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					adBean = new ADBean(obj.getString("iphoneimg"),
							obj.getString("link"), obj.getString("title"));
					ads.add(adBean);
				}
				if (adBean == null) {
					return null;
				} else {
					return ads;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	// 每两个商品合并为一个 ProductBean
	public List<ProductBean> getProductBean(String path, Context context)
			throws Exception {
		// Packs every item of "list" two per ProductBean, with no filtering. For example, 5 items
		// give the beans (0, 1), (2, 3) and a single bean for item 4.
		List<ProductBean> productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(path);
		if (inputStream != null) {
			int flag = 0;
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				if (flag == 0) {
					flag = 1;
					productBean = new ProductBean(obj.getInt("rp_type"),
							obj.getString("num_iid"), obj.getString("title"),
							obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("origin_price"),
							obj.getString("discount"),
							obj.getString("start_discount"),
							obj.getString("is_onsale"),
							obj.getString("total_love_number"));
					// An item that opens a bean and is also the last element has no partner, so it
					// is added alone with setIs2(false). This happens only when the count is odd.
					if (i + 1 == jsonArray.length()) {
						// 最后一个单独的商品也要加入
						productBeans.add(productBean);
						productBean.setIs2(false);
					}
				} else {
					// The second item completes the open bean, and only at this point is the pair
					// added to the list.
					flag = 0;
					productBean.setRp_type2(obj.getInt("rp_type"));
					productBean.setNum_iid2(obj.getString("num_iid"));
					productBean.setTitle2(obj.getString("title"));
					productBean.setPic_url2(obj.getString("pic_url"));
					productBean.setNow_price2(obj.getString("now_price"));
					productBean.setOrigin_price2(obj.getString("origin_price"));
					productBean.setDiscount2(obj.getString("discount"));
					productBean.setStart_discount2(obj
							.getString("start_discount"));
					productBean.setIs_onsale2(obj.getString("is_onsale"));
					productBean.setTotal_love_number2(obj
							.getString("total_love_number"));
					productBean.setIs2(true);
					productBeans.add(productBean);
				}
			}
			// productBean is null only when "list" was empty.
			if (productBean == null) {
				return null;
			}
			return productBeans;
		} else {
			return null;
		}
	}

	// 明日数据
	public List<ProductBean> getTomorrowData(String path, Context context)
			throws Exception {
		// Uses the same pairing as getProductBean, but builds beans with the 8-argument
		// constructor, which reads no rp_type or total_love_number. Those fields are also never
		// set on the second slot.
		List<ProductBean> productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(path);
		if (inputStream != null) {
			int flag = 0;
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				if (flag == 0) {
					flag = 1;
					productBean = new ProductBean(obj.getString("num_iid"),
							obj.getString("title"), obj.getString("pic_url"),
							obj.getString("now_price"),
							obj.getString("origin_price"),
							obj.getString("discount"),
							obj.getString("start_discount"),
							obj.getString("is_onsale"));
					// An odd final item is added alone, just as in getProductBean.
					if (i + 1 == jsonArray.length()) {
						// 最后一个单独的商品也要加入
						productBeans.add(productBean);
						productBean.setIs2(false);
					}
				} else {
					flag = 0;
					productBean.setNum_iid2(obj.getString("num_iid"));
					productBean.setTitle2(obj.getString("title"));
					productBean.setPic_url2(obj.getString("pic_url"));
					productBean.setNow_price2(obj.getString("now_price"));
					productBean.setOrigin_price2(obj.getString("origin_price"));
					productBean.setDiscount2(obj.getString("discount"));
					productBean.setStart_discount2(obj
							.getString("start_discount"));
					productBean.setIs_onsale2(obj.getString("is_onsale"));
					productBean.setIs2(true);
					productBeans.add(productBean);
				}
			}
			if (productBean == null) {
				return null;
			}
			return productBeans;
		} else {
			return null;
		}
	}

	/**
	 * Makes one ProductBean per element of "data", unpaired. Reading each field with optString
	 * returns an empty string for a missing key instead of throwing.
	 */
	public List<ProductBean> getZhideimai(Context context, String path)
			throws Exception {
		List<ProductBean> productBeans = new ArrayList<ProductBean>();
		ProductBean productBean = null;
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(path);
		if (inputStream != null) {
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			for (int i = 0, j = jsonArray.length(); i < j; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				// The description argument joins title_B and discribe with no separator. For
				// example, "A" and "B" become "AB", and a missing field adds nothing.
				productBean = new ProductBean(obj.optString("num_iid"),
						obj.optString("title"), obj.optString("pic_url"),
						obj.optString("now_price"), obj.optString("old_price"),
						obj.optString("sold"), obj.optString("time"),
						obj.optString("type"), obj.optString("title_B")
								+ obj.optString("discribe"),
						obj.optString("more"), obj.optString("source"));
				productBeans.add(productBean);
			}
			// null here means "data" had no elements.
			if (productBean == null) {
				return null;
			}
			return productBeans;
		} else {
			return null;
		}
	}

	// 获取是否有推荐商品信息
	public Boolean getRecommendFlag(Context context) throws Exception {
		// Loads through getDataNoCache. A missing stream gives false without parsing, and a
		// "state" that is absent or not readable as a boolean also yields false through the
		// optBoolean default.
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader
				.getDataNoCache(HttpUrl.jaltarenRecommendFlag);
		if (inputStream == null) {
			return false;
		}
		JSONObject jsonObject = StreamTool.inputStream2JSONObject(inputStream);
		return jsonObject.optBoolean("state", false);
	}

	/**
	 * optName chooses which array key to read, and intFlag, from 0 to 6, chooses which of the
	 * seven DataCenter image arrays supplies the icons.
	 */
	public List<CategoryBean> getCategoryBean(Context context, String url,
			String optName, int intFlag) throws Exception {
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(url);
		if (inputStream != null) {
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			JSONArray jsonArray = jsonObject.getJSONArray(optName);
			List<CategoryBean> categoryBeans = new ArrayList<CategoryBean>();
			CategoryBean categoryBean = null;
			DataCenter dc = new DataCenter();
			int[] img;
			// Element i is paired with img[i] by position, so the chosen image array must hold at
			// least length entries. Otherwise the indexing throws ArrayIndexOutOfBoundsException.
			int length = jsonArray.length();
			switch (intFlag) {
			case 0:
				img = dc.getCategoryImg1();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			case 1:
				img = dc.getCategoryImg2();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			case 2:
				img = dc.getCategoryImg3();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			case 3:
				img = dc.getCategoryImg4();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			case 4:
				img = dc.getCategoryImg5();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			case 5:
				img = dc.getCategoryImg6();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			case 6:
				img = dc.getCategoryImg7();
				for (int i = 0; i < length; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					categoryBean = new CategoryBean(obj.getString("name"),
							obj.getString("cid"), img[i]);
					categoryBeans.add(categoryBean);
				}
				break;
			// Any other intFlag builds nothing, categoryBean stays null, and the method returns
			// null even when the array has entries.
			default:
				break;
			}
			// null is also returned when the chosen array is empty.
			if (categoryBean == null) {
				return null;
			}
			return categoryBeans;
		} else {
			return null;
		}
	}

	// 获取团购商品
	public List<TeamCatBean> getCategoryTeamBeans(Context context, String url)
			throws Exception {
		// Packs the "list" items two per TeamCatBean, with bl playing the role of flag in the
		// product pairing methods. The price, price_with_rate and discount fields are read with
		// getDouble.
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(url);
		if (inputStream != null) {
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			List<TeamCatBean> teamCatBeans = new ArrayList<TeamCatBean>();
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			TeamCatBean teamCatBean = null;
			boolean bl = false;
			for (int i = 0, j = jsonArray.length(); i < j; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				if (!bl) {
					bl = true;
					teamCatBean = new TeamCatBean(obj.getString("item_id"),
							obj.getString("title"), obj.getString("pic_path"),
							obj.getString("sold"), obj.getDouble("price"),
							obj.getDouble("price_with_rate"),
							obj.getDouble("discount"));
					// An odd final item is added alone and marked with setIs2(false). For example,
					// 3 items give the beans (0, 1) and a single bean for item 2.
					if (i + 1 == jsonArray.length()) {
						// 最后一个单独的商品也要加入
						teamCatBeans.add(teamCatBean);
						teamCatBean.setIs2(false);
					}
				} else {
					// Resetting bl makes the next element open a new bean, and the finished pair
					// is added only after all of its second-slot fields are set.
					bl = false;
					teamCatBean.setItem_id2(obj.getString("item_id"));
					teamCatBean.setTitle2(obj.getString("title"));
					teamCatBean.setPic_path2(obj.getString("pic_path"));
					teamCatBean.setSold2(obj.getString("sold"));
					teamCatBean.setPrice2(obj.getDouble("price"));
					teamCatBean.setPrice_with_rate2(obj
							.getDouble("price_with_rate"));
					teamCatBean.setDiscount2(obj.getDouble("discount"));
					teamCatBean.setIs2(true);
					teamCatBeans.add(teamCatBean);
				}
			}
			// null here means "list" was empty.
			if (teamCatBean == null) {
				return null;
			}
			return teamCatBeans;
		} else {
			return null;
		}

	}

	/**
	 * The body is parsed as a top-level JSON array rather than an object with a named array, and
	 * each element becomes one ChoiceBean.
	 */
	public List<ChoiceBean> getChoiceBean(Context context, String url)
			throws Exception {
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(url);
		if (inputStream != null) {
			JSONArray jsonArray = StreamTool.inputStream2JSONArray(inputStream);
			List<ChoiceBean> choiceBeans = new ArrayList<ChoiceBean>();
			ChoiceBean choiceBean = null;
			for (int i = 0, j = jsonArray.length(); i < j; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				choiceBean = new ChoiceBean(obj.getString("item_pic"),
						obj.getString("love"), obj.getString("content_id"),
						obj.getString("count_num"));
				choiceBeans.add(choiceBean);
			}
			// choiceBean is null only when the array was empty.
			if (choiceBean == null) {
				return null;
			}
			return choiceBeans;
		} else {
			return null;
		}
	}

	/**
	 * Reads the "data" array and makes one ChoiceCatDataBean per element from num_iid, title,
	 * pic_url and price, all fetched with getString, so any missing key throws.
	 */
	public List<ChoiceCatDataBean> getChoiceCatDataBean(Context context,
			String url) throws Exception {
		DataLoader dataLoader = new DataLoader(context);
		InputStream inputStream = dataLoader.getData(url);
		if (inputStream != null) {
			JSONObject jsonObject = StreamTool
					.inputStream2JSONObject(inputStream);
			JSONArray jsonArray = jsonObject.getJSONArray("data");
			List<ChoiceCatDataBean> choiceCatDataBeans = new ArrayList<ChoiceCatDataBean>();
			ChoiceCatDataBean choiceCatDataBean = null;
			for (int i = 0, j = jsonArray.length(); i < j; i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				choiceCatDataBean = new ChoiceCatDataBean(
						obj.getString("num_iid"), obj.getString("title"),
						obj.getString("pic_url"), obj.getString("price"));
				choiceCatDataBeans.add(choiceCatDataBean);
			}
			// null here means "data" had no elements.
			if (choiceCatDataBean == null) {
				return null;
			}
			return choiceCatDataBeans;
		} else {
			return null;
		}

	}

}
