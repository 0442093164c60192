/*
 * Holds three text settings for an activity: a switch value, a duration and an opening time, each
 * stored as given. The only constructor takes all three, so every instance starts with each value
 * supplied, even if some are null.
 */
package com.jaltaren.shopping.vo;

public class HuodongSwitchBean {

    /**
     * Capitalised as Switch because switch is a reserved word in Java; getSwitch and setSwitch map
     * to it.
     */
    private String Switch;
    /**
     * Duration and opening time are strings; no unit or format is checked here.
     */
    private String conTinue;
    private String openTime;

    /**
     *活动开关
     * @param Switch 开关
     * @param conTinue 持续时间
     * @param openTime 开启时间
     */
    public HuodongSwitchBean(String Switch, String conTinue, String openTime) {
        this.Switch = Switch;
        this.conTinue = conTinue;
        this.openTime = openTime;
    }

    public String getSwitch() {
        return Switch;
    }

    public void setSwitch(String Switch) {
        this.Switch = Switch;
    }

    public String getConTinue() {
        return conTinue;
    }

    public void setConTinue(String conTinue) {
        this.conTinue = conTinue;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }
}
