/*
 * Checks user input against fixed formats; every check returns false for null, and isEmpty returns
 * true, while String.matches tests the whole string.
 */
package com.valvaria.carbabybusiness.util;

/**
 * 字符串校验工具类
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 11位手机号码
     */
    public static boolean isMobileNO(String mobile) {
        // For example, 13800000001 passes, while twelve digits or a leading plus sign fails.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * 6到16位，必须包含英文和数字
     */
    public static boolean isPassword(String password) {
        // The two lookaheads demand at least one digit and one letter anywhere: abc123 passes,
        // abcdef fails, and other symbols count toward the length.
        return password != null && password.matches("(?=.*\\d)(?=.*[A-Za-z]).{6,16}");
    }

    /**
     * 车牌号：省份简称 + 字母 + 5位字母或数字
     */
    public static boolean isLicenseNumber(String number) {
        return number != null && number.matches("[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{5}");
    }
}
