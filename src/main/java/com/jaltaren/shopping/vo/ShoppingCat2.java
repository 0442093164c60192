/*
 * Describes a second-level category entry in one of several shapes. One shape is a name, cid and
 * int flag, optionally with an int default picture or a picture URL. The other is a name with a
 * picture URL and a target link. Each constructor fills one shape and leaves the rest at null or
 * 0. pic_default is declared after its accessors but behaves like the other fields.
 */
package com.jaltaren.shopping.vo;

/**
 * 实体类，二级分类类.
 */
public class ShoppingCat2 {
    private String name = null;
    private String cid = null;
    private int flag = 0;
    private String pic_url = null;// 图片Url
    private String detailLink = null;// 目标URL

    /**
     * Returns 0 unless the four-argument constructor with an int or setPic_default supplied a
     * value.
     */
    public int getPic_default() {
        return pic_default;
    }

    public void setPic_default(int pic_default) {
        this.pic_default = pic_default;
    }

    /**
     * Set only by the int four-argument constructor or setPic_default; 0 otherwise.
     */
    private int pic_default = 0;

    public ShoppingCat2() {
        super();
    }

    public ShoppingCat2(String name, String cid, int flag) {
        super();
        this.name = name;
        this.cid = cid;
        this.flag = flag;
    }

    /**
     * 构造二级分类.
     *
     * @param name name
     * @param cid cid
     * @param flag flag
     * @param pic_default pic_default
     */
    public ShoppingCat2(String name, String cid, int flag, int pic_default) {
        super();
        this.name = name;
        this.cid = cid;
        this.flag = flag;
        this.pic_default = pic_default;
    }

    /**
     * Overloads are chosen by the type of the fourth argument: a String stores pic_url, while an
     * int stores pic_default.
     */
    public ShoppingCat2(String name, String cid, int flag, String pic_url) {
        super();
        this.name = name;
        this.cid = cid;
        this.flag = flag;
        this.pic_url = pic_url;
    }

    /**
     * Link form: cid stays null and flag stays 0, so flag alone cannot tell this form from a
     * flag-0 entry built another way.
     */
    public ShoppingCat2(String name, String pic_url, String detailLink) {
        super();
        this.name = name;
        this.pic_url = pic_url;
        this.detailLink = detailLink;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }
}
