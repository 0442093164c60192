/*
 * Serializable group of second-level categories: one name and int flag, with the list of CatBean
 * entries that belong to it. CatBean is also Serializable, so a whole group can be serialized at
 * once as long as the list implementation itself is serializable.
 */
package com.jaltaren.shopping.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 实体类,二级分类类.
 *
 */
public class IntentCatBean implements Serializable{
    private String catName = null;
    private int catFlag = 0;
    /**
     * Holds the caller's list reference; when the empty constructor is used, it stays null until
     * set.
     */
    private List<CatBean> catBeans = null;

    public IntentCatBean() {
            super();
        }

    public IntentCatBean(String catName, int catFlag, List<CatBean> catBeans) {
            super();
            this.catName = catName;
            this.catFlag = catFlag;
            this.catBeans = catBeans;
        }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public int getCatFlag() {
        return catFlag;
    }

    public void setCatFlag(int catFlag) {
        this.catFlag = catFlag;
    }

    public List<CatBean> getCatBeans() {
        return catBeans;
    }

    public void setCatBeans(List<CatBean> catBeans) {
        this.catBeans = catBeans;
    }



}
