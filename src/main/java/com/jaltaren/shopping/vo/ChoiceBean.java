/*
 * Plain holder for one choice item with four text fields: a picture, a love value, a content id
 * and a count. The empty constructor leaves all four null, and the full one takes them in
 * declaration order.
 */
package com.jaltaren.shopping.vo;

public class ChoiceBean {
    private String item_pic;
    private String love;
    private String content_id;
    /**
     * The count is a String, so any numeric use needs parsing by the caller.
     */
    private String count_num;

    public ChoiceBean() {

    }

    /**
     * All four parameters are Strings in field order, so the compiler does not catch arguments
     * passed in the wrong order.
     */
    public ChoiceBean(String item_pic, String love, String content_id, String count_num) {
        this.item_pic = item_pic;
        this.love = love;
        this.content_id = content_id;
        this.count_num = count_num;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public void setItem_pic(String item_pic) {
        this.item_pic = item_pic;
    }

    public String getLove() {
        return love;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getCount_num() {
        return count_num;
    }

    public void setCount_num(String count_num) {
        this.count_num = count_num;
    }
}
