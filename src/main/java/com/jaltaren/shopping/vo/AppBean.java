/*
 * Serializable record for one app entry with eight text fields: id, name, description, package
 * name, URL, image, a switch value and points. Every field is a String, including the switch and
 * the points, so any parsing into numbers or flags happens in the caller. The no-argument
 * constructor leaves all fields null for filling through the setters, and the full constructor
 * takes the values in declaration order.
 */
package com.jaltaren.shopping.vo;

import java.io.Serializable;

public class AppBean implements Serializable {
    
	private String app_id = null;
	private String app_name = null;
	private String app_description = null;
	private String app_packagename = null;
	private String app_url = null;
	private String app_image = null;
	private String app_switch = null;
	/**
	 * Points are kept as text exactly as supplied; no numeric check is made here.
	 */
	private String app_points = null;//积分
	
	public AppBean() {
		super();
	}

	/**
	 * Parameter order matches field order and all eight are Strings, so swapping two arguments
	 * still compiles and stores the values in the wrong fields.
	 */
	public AppBean(String app_id, String app_name, String app_description,
	        String app_packagename, String app_url, String app_image,
	        String app_switch,String app_points) {
		super();
		this.app_id = app_id;
		this.app_name = app_name;
		this.app_description = app_description;
		this.app_packagename = app_packagename;
		this.app_url = app_url;
		this.app_image = app_image;
		this.app_switch = app_switch;
		this.app_points = app_points;
	}
	public String getApp_id() {
		return app_id;
	}
	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}
	public String getApp_name() {
		return app_name;
	}
	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}
	public String getApp_description() {
		return app_description;
	}
	public void setApp_description(String app_description) {
		this.app_description = app_description;
	}
	public String getApp_packagename() {
		return app_packagename;
	}
	public void setApp_packagename(String app_packagename) {
		this.app_packagename = app_packagename;
	}
	public String getApp_url() {
		return app_url;
	}
	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}
	public String getApp_image() {
		return app_image;
	}
	public void setApp_image(String app_image) {
		this.app_image = app_image;
	}
	public String getApp_switch() {
		return app_switch;
	}
	public void setApp_switch(String app_switch) {
		this.app_switch = app_switch;
	}

	public String getApp_points() {
		return app_points;
	}

	/**
	 * Writes app_points, but the method is named setApp_point, so callers must use this exact name
	 * rather than one formed from the getter.
	 */
	public void setApp_point(String app_points) {
		this.app_points = app_points;
	}
	
	
}
