/*
 * Pairs an activity id with its URL, both as strings. The empty constructor leaves both null for
 * the setters to fill, and the two-argument constructor takes the id first, then the URL.
 */
package com.jaltaren.shopping.vo;

/**
 * 实体类,活动类.
 *
 */
public class HuodongBean {

    /**
     * Nothing links the id and the URL; either one may be null independently.
     */
    private String huodong_id = null;
    private String huodong_url = null;

    public HuodongBean() {
            super();
        }

    public HuodongBean(String huodong_id, String huodong_url) {
            super();
            this.huodong_id = huodong_id;
            this.huodong_url = huodong_url;
        }

    public String getHuodong_id() {
        return huodong_id;
    }

    public void setHuodong_id(String huodong_id) {
        this.huodong_id = huodong_id;
    }

    public String getHuodong_url() {
        return huodong_url;
    }

    public void setHuodong_url(String huodong_url) {
        this.huodong_url = huodong_url;
    }
}
