package com.valvaria.carbabybusiness.bean;

/**
 * 订单详情
 */
public class OrderDetail {
    private String orderId;
    private String description;
    private String totalPrice;
    private String favCarNumber;
    private int status;
    private String startTime;
    private String endTime;
    private String detail;
    private String imgs1;
    private String imgs2;
    private String imgs3;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFavCarNumber() {
        return favCarNumber;
    }

    public void setFavCarNumber(String favCarNumber) {
        this.favCarNumber = favCarNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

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
