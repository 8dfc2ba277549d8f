/*
 * Gets a request token for a request type from MD5Client, which needs App's context, so it only
 * works after App.onCreate.
 */
package com.valvaria.carbabybusiness.util;

import com.valvaria.carbabybusiness.App;

import tk.welnemex.encrypt.MD5Client;

/**
 * 请求token：由MD5Client对请求类型加盐加密
 */
public class MD5Utils {
    private static final String SALT = "carbaby";

    public static String getToken(String type) {
        return MD5Client.MD5Encrypt(App.getContext(), type, SALT);
    }
}
