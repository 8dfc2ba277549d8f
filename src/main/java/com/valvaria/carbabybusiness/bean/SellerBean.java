/*
 * Holds a seller's account data as plain fields: id, name, a float named overplus, a list of
 * service names, and the login name and password strings.
 */
package com.valvaria.carbabybusiness.bean;

import java.util.List;

/**
 * 商家信息
 */
public class SellerBean {
    /**
     * CbbApi sends the seller_id stored in preferences with order requests, not this field.
     */
    private int sellerId;
    private String sellerName;
    private float overplus;
    /**
     * Kept as given and may be null until set; nothing here copies or checks it.
     */
    private List<String> services;
    private String loginName;
    private String loginPass;

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public float getOverplus() {
        return overplus;
    }

    public void setOverplus(float overplus) {
        this.overplus = overplus;
    }

    public List<String> getServices() {
        return services;
    }

    public void setServices(List<String> services) {
        this.services = services;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPass() {
        return loginPass;
    }

    public void setLoginPass(String loginPass) {
        this.loginPass = loginPass;
    }
}
