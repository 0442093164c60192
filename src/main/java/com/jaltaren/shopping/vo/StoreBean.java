/*
 * Holds a shop's details together with a page of its products. The shop fields cover ids, URL,
 * title, logo, short title, description, images, discount and message texts. The paging fields are
 * the current page, page size, total pages and an end marker, with a list of ProductBean entries.
 * Five constructors serve different uses: shop details only, details with two extra images,
 * details with a product page, a page with totals, and an end marker with products. Every value is
 * a String or list kept as given, and fields a constructor does not take stay null.
 */
package com.jaltaren.shopping.vo;

import java.util.List;

/**
 * 实体类 商家信息.
 *
 */
public class StoreBean {

    /**
     * suid and scid are set by the three shop-detail constructors; the two paging-only
     * constructors leave them null.
     */
    private String suid = null;
    private String scid = null;
    private String shop_title = null;// 店铺名
    private String shop_logo = null;// 店铺LOGO
    private String shop_short_title = null;// 店铺简称
    private String shop_desc = null;// 描述
    private String shop_img = null;// 图片
    private String shop_low_discount = null;// 低折扣
    private String shop_message = null;// 消息
    private String shop_date_message = null;// 日期消息
    /**
     * page, pageSize and totalPage are text, so comparing "10" with "9" as strings puts them in
     * the wrong order; numeric checks need parsing first.
     */
    private String page = null;// 当前页码
    /**
     * Only the fifteen-argument constructor or setPageSize sets this field.
     */
    private String pageSize = null;
    private String totalPage = null;// 页码总数
    /**
     * Set only by the two-argument constructor or setIs_end. The constructors that take totalPage
     * leave it null, so a page carries either a total or an end marker, depending on how it was
     * built.
     */
    private String is_end = null;
    /**
     * shop_img1 and shop_img2 are filled only by the thirteen-argument constructor or their
     * setters.
     */
    private String shop_img1 = null;
    private String shop_img2 = null;
    /**
     * Reference to the caller's list, not a copy, shared by both sides.
     */
    private List<ProductBean> productBeans = null;
    /**
     * Declared last without an initializer, but it still defaults to null, and each shop-detail
     * constructor takes it as the third argument.
     */
    private String shop_url;

    public StoreBean() {
        super();
    }

    /**
     * Shop details only; the paging fields, extra images and product list stay null. Argument
     * order is suid, scid, shop_url and then the title fields, so shop_url comes before the title
     * even though it is declared last.
     */
    public StoreBean(String suid, String scid, String shop_url, String shop_title, String shop_logo,
               String shop_short_title, String shop_desc, String shop_img,
               String shop_low_discount, String shop_message,
               String shop_date_message) {
        super();
        this.suid = suid;
        this.scid = scid;
        this.shop_url = shop_url;
        this.shop_title = shop_title;
        this.shop_logo = shop_logo;
        this.shop_short_title = shop_short_title;
        this.shop_desc = shop_desc;
        this.shop_img = shop_img;
        this.shop_low_discount = shop_low_discount;
        this.shop_message = shop_message;
        this.shop_date_message = shop_date_message;
    }


    /**
     * Adds shop_img1 and shop_img2 after shop_date_message; the paging fields and products stay
     * null.
     */
    public StoreBean(String suid, String scid, String shop_url, String shop_title, String shop_logo,
                     String shop_short_title, String shop_desc, String shop_img,
                     String shop_low_discount, String shop_message,
                     String shop_date_message, String shop_img1,
                     String shop_img2) {
            super();
            this.suid = suid;
            this.scid = scid;
            this.shop_url = shop_url;
            this.shop_title = shop_title;
            this.shop_logo = shop_logo;
            this.shop_short_title = shop_short_title;
            this.shop_desc = shop_desc;
            this.shop_img = shop_img;
            this.shop_low_discount = shop_low_discount;
            this.shop_message = shop_message;
            this.shop_date_message = shop_date_message;
            this.shop_img1 = shop_img1;
            this.shop_img2 = shop_img2;
        }


    /**
     * Adds a product page: page, pageSize, totalPage and the list follow the shop fields, while
     * is_end and the two extra images stay null.
     */
    public StoreBean(String suid, String scid, String shop_url, String shop_title, String shop_logo,
               String shop_short_title, String shop_desc, String shop_img,
               String shop_low_discount, String shop_message,
               String shop_date_message, String page, String pageSize,
               String totalPage, List<ProductBean> productBeans) {
        super();
        this.suid = suid;
        this.scid = scid;
        this.shop_url = shop_url;
        this.shop_title = shop_title;
        this.shop_logo = shop_logo;
        this.shop_short_title = shop_short_title;
        this.shop_desc = shop_desc;
        this.shop_img = shop_img;
        this.shop_low_discount = shop_low_discount;
        this.shop_message = shop_message;
        this.shop_date_message = shop_date_message;
        this.page = page;
        this.pageSize = pageSize;
        this.totalPage = totalPage;
        this.productBeans = productBeans;
    }

    /**
     * 构造商家.
     * @param page 当前页码
     * @param totalPage 总页码
     * @param productBeans 商品实体集合
     */
    public StoreBean(String page, String totalPage,
               List<ProductBean> productBeans) {
        super();
        this.page = page;
        this.totalPage = totalPage;
        // In this form, every shop field, pageSize and is_end stay null.
        this.productBeans = productBeans;
    }

    /**
     * End-marker form holding only is_end and the products; Java inserts the implicit super() call
     * here, just as the other constructors make it explicitly.
     */
    public StoreBean(String is_end, List<ProductBean> productBeans) {
        this.is_end = is_end;
        this.productBeans = productBeans;
    }

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public String getShop_url() {
        return shop_url;
    }

    public void setShop_url(String shop_url) {
        this.shop_url = shop_url;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getShop_short_title() {
        return shop_short_title;
    }

    public void setShop_short_title(String shop_short_title) {
        this.shop_short_title = shop_short_title;
    }

    public String getShop_desc() {
        return shop_desc;
    }

    public void setShop_desc(String shop_desc) {
        this.shop_desc = shop_desc;
    }

    public String getShop_img() {
        return shop_img;
    }

    public void setShop_img(String shop_img) {
        this.shop_img = shop_img;
    }

    public String getShop_low_discount() {
        return shop_low_discount;
    }

    public void setShop_low_discount(String shop_low_discount) {
        this.shop_low_discount = shop_low_discount;
    }

    public String getShop_message() {
        return shop_message;
    }

    public void setShop_message(String shop_message) {
        this.shop_message = shop_message;
    }

    public String getShop_date_message() {
        return shop_date_message;
    }

    public void setShop_date_message(String shop_date_message) {
        this.shop_date_message = shop_date_message;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<ProductBean> getProductBeans() {
        return productBeans;
    }

    public void setProductBeans(List<ProductBean> productBeans) {
        this.productBeans = productBeans;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getShop_img1() {
        return shop_img1;
    }

    public void setShop_img1(String shop_img1) {
        this.shop_img1 = shop_img1;
    }

    public String getShop_img2() {
        return shop_img2;
    }

    public void setShop_img2(String shop_img2) {
        this.shop_img2 = shop_img2;
    }
}
