/*
 * Parses text into a Calendar using a pattern in the default locale; text not fitting the pattern
 * throws ParseException.
 */
package com.valvaria.carbabybusiness.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static Calendar stringToCalendar(String str, String pattern) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(pattern, Locale.getDefault()).parse(str));
        return calendar;
    }
}
