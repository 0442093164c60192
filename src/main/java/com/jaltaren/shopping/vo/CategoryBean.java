/*
 * Immutable holder for one category cell: a name, an id string and an int image value, set once in
 * the constructor and only read afterwards.
 */
package com.jaltaren.shopping.vo;

/**
 * 分类实体类：分类名、分类ID、分类图片
 */
public class CategoryBean {
	private String name=null;
	private String cid=null;
	private int img=0;

	public CategoryBean(String name, String cid, int img) {
		this.name = name;
		this.cid = cid;
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public String getCid() {
		return cid;
	}

	public int getImg() {
		return img;
	}
}
