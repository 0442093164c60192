/*
 * Serializable description of a second-level category: a display name, a cid identifier, two int
 * background values, an int flag and a text flag. Five constructors fill different subsets, and
 * fields that are not passed keep null or 0. No constructor sets flag, so it changes only through
 * setFlag.
 */
package com.jaltaren.shopping.vo;

import java.io.Serializable;

/**
 * 实体类，二级分类类.
 */
public class CatBean implements Serializable {
    private String name = null;
    private String cid = null;
    /**
     * Defaults to 0 and is set by no constructor; setFlag is the only way to change it.
     */
    private int flag = 0;
    /**
     * bg and bg_s are set together only by the four-argument constructor and otherwise stay 0.
     */
    private int bg = 0;
    private int bg_s = 0;
    /**
     * Set only by the three-String constructor; this string and the int flag are independent, and
     * nothing keeps them in step.
     */
    private String flagString = null;

    public CatBean() {
        super();
    }

    /**
     * Name only: cid stays null.
     */
    public CatBean(String name) {
        super();
        this.name = name;
    }

    /**
     * 构造二级分类
     * @param name name
     * @param cid cid
     */
    public CatBean(String name, String cid) {
        super();
        this.name = name;
        this.cid = cid;
    }

    /**
     * 构造二级分类.
     * @param name 二级分类名
     * @param cid 二级分类标识
     * @param bg   背景一
     * @param bg_s 背景二
     */
    public CatBean(String name, String cid, int bg, int bg_s) {
        super();
        this.name = name;
        this.cid = cid;
        this.bg = bg;
        this.bg_s = bg_s;
    }

    /**
     * 构造二级分类
     * @param name name
     * @param cid cid
     * @param flagString flagString
     */
    public CatBean(String name, String cid, String flagString) {
        super();
        this.name = name;
        this.cid = cid;
        this.flagString = flagString;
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

    public int getBg() {
        return bg;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public int getBg_s() {
        return bg_s;
    }

    public void setBg_s(int bg_s) {
        this.bg_s = bg_s;
    }

    public String getFlagString() {
        return flagString;
    }

    public void setFlagString(String flagString) {
        this.flagString = flagString;
    }
}
