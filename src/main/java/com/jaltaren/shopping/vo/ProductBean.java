/*
 * Holds the data for one list row, which may carry two products side by side. The constructors
 * fill only the first product; the second product and the is2 flag are filled only through setters
 * afterwards, so a row built by a constructor alone holds one product. Prices, discounts and
 * counts are kept as the strings given and never parsed here. The class is Serializable, so a row
 * can be put into an Intent or Bundle as a Serializable extra.
 */
package com.jaltaren.shopping.vo;

import java.io.Serializable;

/**
 * 商品实体类。列表里一行放两个商品：第二个商品放在 ...2 字段里，is2 为 true 时才有。
 */
public class ProductBean implements Serializable {
	/**
	 * Stays 0 unless the ten-argument constructor sets it; both shorter chained constructors pass
	 * 0.
	 */
	private int rp_type=0;
	private String num_iid=null;
	private String title=null;
	private String pic_url=null;
	private String now_price=null;
	private String origin_price=null;
	private String discount=null;
	private String start_discount=null;
	private String is_onsale=null;
	private String total_love_number=null;
	// 值得买商品
	private String time=null;
	private String type=null;
	private String discribe=null;
	private String more=null;
	private String source=null;
	// 第二个商品
	private int rp_type2=0;
	private String num_iid2=null;
	private String title2=null;
	private String pic_url2=null;
	private String now_price2=null;
	private String origin_price2=null;
	private String discount2=null;
	private String start_discount2=null;
	private String is_onsale2=null;
	private String total_love_number2=null;
	/**
	 * False by default; only setIs2 changes it, and it does not change on its own when the ...2
	 * fields are set.
	 */
	private boolean is2=false;

	/**
	 * Full form for the first product; the two shorter constructors below delegate here, so the
	 * field assignments live in one place.
	 */
	public ProductBean(int rp_type, String num_iid, String title, String pic_url, String now_price, String origin_price,
			String discount, String start_discount, String is_onsale, String total_love_number) {
		this.rp_type = rp_type;
		this.num_iid = num_iid;
		this.title = title;
		this.pic_url = pic_url;
		this.now_price = now_price;
		this.origin_price = origin_price;
		this.discount = discount;
		this.start_discount = start_discount;
		this.is_onsale = is_onsale;
		this.total_love_number = total_love_number;
	}

	public ProductBean(String num_iid, String title, String pic_url, String now_price, String origin_price,
			String discount, String start_discount, String is_onsale, String total_love_number) {
		// Delegates with rp_type 0, so getRp_type() on such a row returns 0.
		this(0, num_iid, title, pic_url, now_price, origin_price, discount, start_discount, is_onsale, total_love_number);
	}

	// 明日数据：没有 total_love_number
	public ProductBean(String num_iid, String title, String pic_url, String now_price, String origin_price,
			String discount, String start_discount, String is_onsale) {
		// Passing null leaves total_love_number null, so getTotal_love_number() returns null for
		// these rows.
		this(0, num_iid, title, pic_url, now_price, origin_price, discount, start_discount, is_onsale, null);
	}

	// 值得买
	public ProductBean(String num_iid, String title, String pic_url, String now_price, String origin_price,
			String sold, String time, String type, String discribe, String more, String source) {
		// Does not chain to the full constructor: rp_type stays 0, and discount, start_discount
		// and is_onsale stay null for these rows.
		this.num_iid = num_iid;
		this.title = title;
		this.pic_url = pic_url;
		this.now_price = now_price;
		this.origin_price = origin_price;
		// The sold count is kept in total_love_number, so getTotal_love_number() returns the sold
		// figure for rows built by this constructor.
		this.total_love_number = sold;
		this.time = time;
		this.type = type;
		this.discribe = discribe;
		this.more = more;
		this.source = source;
	}

	public int getRp_type() {
		return rp_type;
	}

	public String getNum_iid() {
		return num_iid;
	}

	public String getTitle() {
		return title;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getNow_price() {
		return now_price;
	}

	public String getOrigin_price() {
		return origin_price;
	}

	public String getDiscount() {
		return discount;
	}

	public String getStart_discount() {
		return start_discount;
	}

	public String getIs_onsale() {
		return is_onsale;
	}

	public String getTotal_love_number() {
		return total_love_number;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getDiscribe() {
		return discribe;
	}

	public String getMore() {
		return more;
	}

	public int getRp_type2() {
		return rp_type2;
	}

	public void setRp_type2(int rp_type2) {
		this.rp_type2 = rp_type2;
	}

	public String getNum_iid2() {
		return num_iid2;
	}

	public void setNum_iid2(String num_iid2) {
		this.num_iid2 = num_iid2;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public String getPic_url2() {
		return pic_url2;
	}

	public void setPic_url2(String pic_url2) {
		this.pic_url2 = pic_url2;
	}

	public String getNow_price2() {
		return now_price2;
	}

	public void setNow_price2(String now_price2) {
		this.now_price2 = now_price2;
	}

	public String getOrigin_price2() {
		return origin_price2;
	}

	public void setOrigin_price2(String origin_price2) {
		this.origin_price2 = origin_price2;
	}

	public String getDiscount2() {
		return discount2;
	}

	public void setDiscount2(String discount2) {
		this.discount2 = discount2;
	}

	public String getStart_discount2() {
		return start_discount2;
	}

	public void setStart_discount2(String start_discount2) {
		this.start_discount2 = start_discount2;
	}

	public String getIs_onsale2() {
		return is_onsale2;
	}

	public void setIs_onsale2(String is_onsale2) {
		this.is_onsale2 = is_onsale2;
	}

	public String getTotal_love_number2() {
		return total_love_number2;
	}

	public void setTotal_love_number2(String total_love_number2) {
		this.total_love_number2 = total_love_number2;
	}

	public boolean getIs2() {
		return is2;
	}

	public void setIs2(boolean is2) {
		this.is2 = is2;
	}
}
