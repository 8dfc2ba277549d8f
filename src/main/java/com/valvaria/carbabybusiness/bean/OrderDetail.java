/*
 * Extends the listed order with an end time, appeal text and up to three picture addresses, each a
 * separate string field that stays null until set.
 */
package com.valvaria.carbabybusiness.bean;

/**
 * 订单详情：账单中的订单，加上结束时间和申诉内容
 */
public class OrderDetail extends HtyOrder {
    private String endTime;
    private String detail;
    /**
     * Three fixed fields rather than a list; each holds at most one picture address.
     */
    private String imgs1;
    private String imgs2;
    private String imgs3;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getImgs1() {
        return imgs1;
    }

    public void setImgs1(String imgs1) {
        this.imgs1 = imgs1;
    }

    public String getImgs2() {
        return imgs2;
    }

    public void setImgs2(String imgs2) {
        this.imgs2 = imgs2;
    }

    public String getImgs3() {
        return imgs3;
    }

    public void setImgs3(String imgs3) {
        this.imgs3 = imgs3;
    }
}
