/*
 * Builds endpoint URLs by filling the single %s slot of the root template with one of the action
 * path names declared here.
 */
package com.valvaria.carbabybusiness.config;

public class UrlConfig {
    public static final String ROOT_URL = "http://203.0.113.10/cbbpro/%s";
    public static final String USER_PATH = "userAction";
    public static final String ORDER_PATH = "orderAction";
    public static final String SYSTEM_PATH = "systemAction";
    public static final String SELLER_PATH = "sellerAction";

    /**
     * For example, passing ORDER_PATH yields the root template with %s replaced by orderAction.
     */
    public static String getAbsoluteUrl(String path) {
        // 系统属性cbb.root_url可把请求指向别的服务器（如本机的替身服务器）
        return String.format(System.getProperty("cbb.root_url", ROOT_URL), path);
    }
}
