/*
 * Holds one entry for an advertising image slot in one of two shapes: an image entry with picture,
 * link, name and optionally a package name, or a category entry carrying an int and a list of
 * ShoppingCat1 objects. Which shape an instance has depends only on the constructor used. The
 * fields of the other shape keep their defaults: null for the strings and the list, and -1 for
 * catHas. The getters and setters read and write each field with no checks.
 */
package com.jaltaren.shopping.vo;

import java.util.List;

/**
 * 实体类  广告图片类.
 */
public class ADBean {
    private String adImage = null;
    private String adLink = null;
    private String adName = null;
    private String packagename = null;
    /**
     * Starts at -1, and only the two-argument constructor or setCatHas changes it, so -1 means the
     * instance was built through an image constructor.
     */
    private int catHas = -1;
    private List<ShoppingCat1> shoppingCat1s = null;

    /**
     * Category form: image, link, name and package name all stay null.
     */
    public ADBean(int catHas, List<ShoppingCat1> shoppingCat1s) {
        this.catHas = catHas;
        this.shoppingCat1s = shoppingCat1s;
    }

    /**
     * 构造广告图片
     * @param adImage adImage
     * @param adLink adLink
     * @param adName adName
     */
    public ADBean(String adImage, String adLink, String adName) {
        super();
        this.adImage = adImage;
        this.adLink = adLink;
        this.adName = adName;
    }

    /**
     * 构造广告图片
     * @param adImage adImage
     * @param adLink adLink
     * @param adName adName
     * @param packagename packagename
     */
    public ADBean(String adImage, String adLink, String adName, String packagename) {
        super();
        this.adImage = adImage;
        this.adLink = adLink;
        this.adName = adName;
        // Only this constructor sets packagename; the three-argument form leaves it null.
        this.packagename = packagename;
    }

    public String getAdImage() {
        return adImage;
    }
    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }
    public String getAdLink() {
        return adLink;
    }
    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }
    public String getAdName() {
        return adName;
    }
    public void setAdName(String adName) {
        this.adName = adName;
    }
    public int getCatHas() {
        return catHas;
    }
    public void setCatHas(int catHas) {
        this.catHas = catHas;
    }
    public List<ShoppingCat1> getShoppingCat1s() {
        // Returns the stored list reference, not a copy, so changes made through it show up in
        // this object; it is null for image entries unless set.
        return shoppingCat1s;
    }
    public void setShoppingCat1s(List<ShoppingCat1> shoppingCat1s) {
        this.shoppingCat1s = shoppingCat1s;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
