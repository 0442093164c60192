/*
 * Immutable holder for one item in an outfit: the four string fields are set only by the
 * constructor and exposed through getters, with no parsing or checking.
 */
package com.jaltaren.shopping.vo;

/**
 * 搭配里的单个商品
 */
public class ChoiceCatDataBean {
	private String num_iid=null;
	private String title=null;
	private String pic_url=null;
	private String price=null;

	public ChoiceCatDataBean(String num_iid, String title, String pic_url, String price) {
		this.num_iid = num_iid;
		this.title = title;
		this.pic_url = pic_url;
		this.price = price;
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

	public String getPrice() {
		return price;
	}
}
