/*
 * Groups a picture, a content id and a count with the list of ChoiceCatDataBean entries under
 * them. There is no empty constructor, so every instance receives its list when it is built. The
 * three-argument constructor has no content id, which stays null until setContent_id is called.
 */
package com.jaltaren.shopping.vo;

import java.util.List;

public class ChoiceCatBean {
    private String item_pic;
    private String content_id;
    private String count_num;
    /**
     * Holds the list reference given to the constructor or setter, not a copy, so the caller and
     * this object share one list.
     */
    private List<ChoiceCatDataBean> choiceCatDataBeans;

    /**
     * Arguments are picture, count and list; content_id stays null.
     */
    public ChoiceCatBean(String item_pic, String count_num, List<ChoiceCatDataBean> choiceCatDataBeans) {
        this.item_pic = item_pic;
        this.count_num = count_num;
        this.choiceCatDataBeans = choiceCatDataBeans;
    }

    /**
     * Same as the shorter form, with content_id placed between the picture and the count.
     */
    public ChoiceCatBean(String item_pic, String content_id, String count_num, List<ChoiceCatDataBean> choiceCatDataBeans) {
        this.item_pic = item_pic;
        this.content_id = content_id;
        this.count_num = count_num;
        this.choiceCatDataBeans = choiceCatDataBeans;
    }

    public String getItem_pic() {
        return item_pic;
    }

    public void setItem_pic(String item_pic) {
        this.item_pic = item_pic;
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

    public List<ChoiceCatDataBean> getChoiceCatDataBeans() {
        return choiceCatDataBeans;
    }

    public void setChoiceCatDataBeans(List<ChoiceCatDataBean> choiceCatDataBeans) {
        this.choiceCatDataBeans = choiceCatDataBeans;
    }
}
