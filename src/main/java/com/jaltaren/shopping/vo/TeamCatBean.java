/*
 * Holds the display data for one product, or for a pair of products shown together, as plain
 * fields with getters and setters and no validation. Each of the three constructors fills a
 * different subset of fields, and every field it skips keeps its Java default: null for strings
 * and 0.0 for doubles. Prices and discounts are doubles, while the sales count is a string. The
 * is2 flag starts false, and only the fifteen-argument constructor and setIs2 change it.
 */
package com.jaltaren.shopping.vo;

public class TeamCatBean {
	   /**
	    * Boxed Boolean, so setIs2(null) is accepted, and a caller that unboxes the null result of
	    * getIs2 into a boolean gets a NullPointerException.
	    */
	   private Boolean is2 = false;  //是否显示两个
	  
       private String item_id;    //商品id
	   private String title;          //商品名称
	   private String pic_path;       //图片地址
	   private String sold;    //销量
	   private double price;     //优购价
	   private double price_with_rate;    //活动价
	   private double discount;  //当前折扣
	   /**
	    * The start, end and url fields are set only by the ten-argument constructor or by their
	    * setters, so beans built any other way return null for them.
	    */
	   private String start_data; 
	   private String end_data;  
	   private String item_url;
		
	   
	   /**
	    * The second product's fields are filled only by the fifteen-argument constructor or by the
	    * setters below, so single-product beans keep null strings and 0.0 prices here.
	    */
	   private String item_id2;    //商品id
	   private String title2;          //商品名称
	   private String pic_path2;       //图片地址
	   private String sold2;    //销量
	   private double price2;     //优购价
	   private double price_with_rate2;    //活动价
	   private double discount2;  //当前折扣
	   
	   /**
	    * Fills only the first product, leaving the dates, the url and the second product empty,
	    * and leaving is2 false.
	    */
	   public TeamCatBean(String item_id, String title, String pic_path,
			String sold, double price, double price_with_rate, double discount) {
		super();
		this.item_id = item_id;
		this.title = title;
		this.pic_path = pic_path;
		this.sold = sold;
		this.price = price;
		this.price_with_rate = price_with_rate;
		this.discount = discount;
	}

	   
       /**
        * Adds the dates and the url to the first product, while the second product stays empty and
        * is2 stays false.
        */
       public TeamCatBean(String item_id, String title, String pic_path,
			String sold, double price, double price_with_rate, double discount,
			String start_data, String end_data, String item_url) {
		super();
		this.item_id = item_id;
		this.title = title;
		this.pic_path = pic_path;
		this.sold = sold;
		this.price = price;
		this.price_with_rate = price_with_rate;
		this.discount = discount;
		this.start_data = start_data;
		this.end_data = end_data;
		this.item_url = item_url;
	}



	/**
	 * Takes is2 exactly as given and does not check it against the second product, so passing true
	 * with a null item_id2 is stored unchanged.
	 */
	public TeamCatBean(String item_id, String title, String pic_path,
			String sold, double price, double price_with_rate, double discount,
			String item_id2, String title2, String pic_path2,
			String sold2, double price2, double price_with_rate2,
			double discount2, Boolean is2) {
		super();
		this.item_id = item_id;
		this.title = title;
		this.pic_path = pic_path;
		this.sold = sold;
		this.price = price;
		this.price_with_rate = price_with_rate;
		this.discount = discount;
		this.item_id2 = item_id2;
		this.title2 = title2;
		this.pic_path2 = pic_path2;
		this.sold2 = sold2;
		this.price2 = price2;
		this.price_with_rate2 = price_with_rate2;
		this.discount2 = discount2;
		this.is2 = is2;
	}


	public Boolean getIs2() {
		return is2;
	}


	public void setIs2(Boolean is2) {
		this.is2 = is2;
	}


	public String getItem_id2() {
		return item_id2;
	}


	public void setItem_id2(String item_id2) {
		this.item_id2 = item_id2;
	}


	public String getTitle2() {
		return title2;
	}


	public void setTitle2(String title2) {
		this.title2 = title2;
	}


	public String getPic_path2() {
		return pic_path2;
	}


	public void setPic_path2(String pic_path2) {
		this.pic_path2 = pic_path2;
	}


	public String getSold2() {
		return sold2;
	}


	public void setSold2(String sold2) {
		this.sold2 = sold2;
	}


	/**
	 * Returns 0.0 when no second product was set, which looks the same as a real zero price, so
	 * check is2 or item_id2 first.
	 */
	public double getPrice2() {
		return price2;
	}


	public void setPrice2(double price2) {
		this.price2 = price2;
	}


	public double getPrice_with_rate2() {
		return price_with_rate2;
	}


	public void setPrice_with_rate2(double price_with_rate2) {
		this.price_with_rate2 = price_with_rate2;
	}


	public double getDiscount2() {
		return discount2;
	}


	public void setDiscount2(double discount2) {
		this.discount2 = discount2;
	}


	public String getItem_id() {
		return item_id;
	}
	
	


public void setItem_id(String item_id) {
		this.item_id = item_id;
	}


	public String getTitle() {
		return title;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public String getPic_path() {
		return pic_path;
	}


	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}


	public String getSold() {
		return sold;
	}


	public void setSold(String sold) {
		this.sold = sold;
	}


	public double getPrice() {
		return price;
	}


	public void setPrice(double price) {
		this.price = price;
	}


	public double getPrice_with_rate() {
		return price_with_rate;
	}


	public void setPrice_with_rate(double price_with_rate) {
		this.price_with_rate = price_with_rate;
	}


	public double getDiscount() {
		return discount;
	}


	public void setDiscount(double discount) {
		this.discount = discount;
	}





public String getStart_data() {
		return start_data;
	}


	public void setStart_data(String start_data) {
		this.start_data = start_data;
	}


	public String getEnd_data() {
		return end_data;
	}


	public void setEnd_data(String end_data) {
		this.end_data = end_data;
	}


	public String getItem_url() {
		return item_url;
	}


	/**
	 * For beans built with the first or third constructor, this setter is the only way to give the
	 * item a url.
	 */
	public void setItem_url(String item_url) {
		this.item_url = item_url;
	}


}
