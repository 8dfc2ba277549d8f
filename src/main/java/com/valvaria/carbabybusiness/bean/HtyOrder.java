/*
 * Holds one order as shown in the bill history and appeal lists, as plain fields with getters and
 * setters; price and start time are kept as strings and displayed unchanged.
 */
package com.valvaria.carbabybusiness.bean;

/**
 * 账单列表中的订单
 */
public class HtyOrder {
    /**
     * orderId and userType carry the same names as the two parameters CbbApi.getSellerOrderDetail
     * sends.
     */
    private String orderId;
    private String userType;
    private String favCarNumber;
    private String description;
    private String totalPrice;
    private String startTime;
    /**
     * Index into the order_status string array used for the status label, so the first status is
     * 0.
     */
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getFavCarNumber() {
        return favCarNumber;
    }

    public void setFavCarNumber(String favCarNumber) {
        this.favCarNumber = favCarNumber;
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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
