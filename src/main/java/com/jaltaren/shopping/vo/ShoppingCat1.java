/*
 * Holds a first-level category's name and id, set once by the constructor.
 */
package com.jaltaren.shopping.vo;

/**
 * 实体类，导购一级分类：分类名和ID
 */
public class ShoppingCat1 {
	private String name=null;
	private String id=null;

	public ShoppingCat1(String name, String id) {
		this.name = name;
		this.id = id;
	}
}
