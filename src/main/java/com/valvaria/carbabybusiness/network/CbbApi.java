/*
 * Sends every request as a form POST through the application's Volley queue. Each named call
 * builds a parameter map with type plus its own key and value pairs, and the shared post adds a
 * token made from that type before queueing; replies go to the given ResponseListener. Paths are
 * turned into full addresses by UrlConfig.
 */
package com.valvaria.carbabybusiness.network;

import com.valvaria.carbabybusiness.App;
import com.valvaria.carbabybusiness.config.UrlConfig;
import com.valvaria.carbabybusiness.util.MD5Utils;
import com.valvaria.carbabybusiness.util.SharedPrfUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器接口：每个请求带上type对应的token
 */
public class CbbApi {

    public static void post(String path, Map<String, String> params, ResponseListener listener) {
        // Writes into the caller's map, so a map passed here comes back holding token too; a map
        // without type passes null to getToken.
        params.put("token", MD5Utils.getToken(params.get("type")));
        App.getInstance().getRequestQueue().add(new VolleyStringRequest(UrlConfig.getAbsoluteUrl(path), params, listener));
    }

    /**
     * @param keyValues 参数名和参数值交替排列
     */
    private static void post(String path, String type, ResponseListener listener, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        // Pairs are read two at a time, so the arguments must come in pairs, or an odd count
        // throws ArrayIndexOutOfBoundsException; a later key equal to an earlier one, type
        // included, overwrites it.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        post(path, params, listener);
    }

    public static void login(String phone, String password, ResponseListener listener) {
        post(UrlConfig.SELLER_PATH, "sellerLogin", listener, "loginName", phone, "loginPass", password);
    }

    public static void getCode(String phone, ResponseListener listener) {
        post(UrlConfig.USER_PATH, "getCode", listener, "phone", phone);
    }

    public static void validateCode(String phone, String code, ResponseListener listener) {
        post(UrlConfig.USER_PATH, "validateCode", listener, "phone", phone, "code", code);
    }

    public static void updateSellerPass(String phone, String password, ResponseListener listener) {
        post(UrlConfig.SELLER_PATH, "updateSellerPass", listener, "phone", phone, "password", password);
    }

    public static void getSellerOrder(String tab, String date, ResponseListener listener) {
        // sellerId comes from the seller_id preference, which reads as 0 if it was never stored.
        post(UrlConfig.ORDER_PATH, "getSellerOrder", listener,
                "sellerId", String.valueOf(SharedPrfUtil.getInt("seller_id")), "tab", tab, "date", date);
    }

    public static void getSellerOrderDetail(String orderId, String userType, ResponseListener listener) {
        post(UrlConfig.ORDER_PATH, "getSellerOrderDetail", listener, "orderId", orderId, "userType", userType);
    }
}
