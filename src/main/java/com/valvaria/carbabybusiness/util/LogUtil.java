/*
 * Logs debug, info and error messages under one fixed tag; String.valueOf turns a null message
 * into the text null.
 */
package com.valvaria.carbabybusiness.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
    private static final String TAG = "CarBabyBusiness";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
