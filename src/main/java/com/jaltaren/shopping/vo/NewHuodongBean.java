/*
 * Carries one activity entry for a product: status, phone, item id, title, picture, original and
 * current price, item count, participant count, times, read count, a join marker and an array of
 * start times. Four constructors fill growing subsets. Only the thirteen-argument one sets isJoin,
 * and only the twelve- and thirteen-argument ones set startime. Fields a constructor does not take
 * stay null. Every value is kept as a String or String array exactly as given, so prices and
 * counts must be parsed by the caller.
 */
package com.jaltaren.shopping.vo;

/**
 * 实体类，活动Bean.
 */
public class NewHuodongBean {
    /**
     * Set only by the thirteen-argument constructor or setisJoin; its accessors are spelled
     * getisJoin and setisJoin, with a lower-case i.
     */
    private String isJoin = null;
    private String statu = null;// 状态
    private String phone = null;
    private String num_iid = null;
    private String title = null;
    private String pic_url = null;
    /**
     * Prices are text, so working out a discount, for example from "99.00" down to "59.00", needs
     * both values parsed to numbers first.
     */
    private String origin_price = null;// 原价
    private String now_price = null;// 现价
    private String item_count = null;
    /**
     * Participant count as text; it is null when the nine-argument constructor is used.
     */
    private String joinNum = null; // 参与人数
    private String times = null;
    private String read = null;// 阅读数
    /**
     * Array reference shared with the caller: the constructors and setStartime store it without
     * copying, so later changes to the array show through getStartime.
     */
    private String[] startime = null;


    /**
     * Nine-argument form: item_count, joinNum, isJoin and startime stay null.
     */
    public NewHuodongBean(String statu, String phone, String num_iid,
                          String title, String pic_url, String origin_price,
                          String now_price, String times, String read) {
        super();
        this.statu = statu;
        this.phone = phone;
        this.num_iid = num_iid;
        this.title = title;
        this.pic_url = pic_url;
        this.origin_price = origin_price;
        this.now_price = now_price;
        this.times = times;
        this.read = read;
    }



    /**
     * Eleven-argument form adds item_count and joinNum between now_price and times; isJoin and
     * startime stay null.
     */
    public NewHuodongBean(String statu, String phone, String num_iid,
                          String title, String pic_url, String origin_price,
                          String now_price, String item_count, String joinNum,
                          String times, String read) {
        super();
        this.statu = statu;
        this.phone = phone;
        this.num_iid = num_iid;
        this.title = title;
        this.pic_url = pic_url;
        this.origin_price = origin_price;
        this.now_price = now_price;
        this.item_count = item_count;
        this.joinNum = joinNum;
        this.times = times;
        this.read = read;
    }


    /**
     * The only constructor that sets isJoin, which comes first; the remaining arguments match the
     * twelve-argument form.
     */
    public NewHuodongBean(String isJoin, String statu, String phone, String num_iid,
                          String title, String pic_url, String origin_price,
                          String now_price, String item_count, String joinNum,
                          String times, String read, String[] startime) {
        super();
        this.isJoin = isJoin;
        this.statu = statu;
        this.phone = phone;
        this.num_iid = num_iid;
        this.title = title;
        this.pic_url = pic_url;
        this.origin_price = origin_price;
        this.now_price = now_price;
        this.item_count = item_count;
        this.joinNum = joinNum;
        this.times = times;
        this.read = read;
        this.startime = startime;
    }




    /**
     * Same as the thirteen-argument form without isJoin, which stays null. All parameters but the
     * last are Strings, so these overloads are told apart only by their count, and arguments must
     * follow exactly this order.
     */
    public NewHuodongBean(String statu, String phone, String num_iid,
                          String title, String pic_url, String origin_price,
                          String now_price, String item_count, String joinNum,
                          String times, String read, String[] startime) {
        super();
        this.statu = statu;
        this.phone = phone;
        this.num_iid = num_iid;
        this.title = title;
        this.pic_url = pic_url;
        this.origin_price = origin_price;
        this.now_price = now_price;
        this.item_count = item_count;
        this.joinNum = joinNum;
        this.times = times;
        this.read = read;
        this.startime = startime;
    }

    public String getisJoin() {
        return isJoin;
    }

    public void setisJoin(String isJoin) {
        this.isJoin = isJoin;
    }


    /**
     * Returns the stored array itself, so a caller that modifies it changes this object.
     */
    public String[] getStartime() {
        return startime;
    }

    public void setStartime(String[] startime) {
        this.startime = startime;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    /**
     * Participant count as text; callers parse it before comparing or adding.
     */
    public String getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    /**
     * Read count as text, stored exactly as given.
     */
    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

}
