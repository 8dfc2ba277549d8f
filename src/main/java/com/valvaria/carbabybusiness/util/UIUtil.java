/*
 * Opens a date picker that takes a 1-based month, so month 11 reaches the dialog as 10, and any
 * day below 1 becomes 1.
 */
package com.valvaria.carbabybusiness.util;

import android.app.Activity;
import android.app.DatePickerDialog;

public class UIUtil {

    /**
     * 日期选择框
     *
     * @param month 1-12
     * @param day   小于1时不选日，取当月1日
     */
    public static void showDateDialog(Activity activity, DatePickerDialog.OnDateSetListener listener, int year, int month, int day) {
        new DatePickerDialog(activity, listener, year, month - 1, day < 1 ? 1 : day).show();
    }
}
