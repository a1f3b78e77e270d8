package com.symevel.business.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date patterns and formatting of millisecond timestamps in the device's time zone.
 */
public class DateUtil {
    public static final String dateFormat = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * Without separators, for file names.
     */
    public static final String dateFormatYMDHMS_f = "yyyyMMddHHmmss";
    /**
     * Without separators, for file names.
     */
    public static final String dateFormatMDHM = "MMddHHmm";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatHMS = "HH:mm:ss";
    public static final String dateFormatMDHMSofChinese = "MM月dd日 HH:mm:ss";

    public static String getStringByFormat(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static String dateFormatData(String format, long millis) {
        return getStringByFormat(millis, format);
    }

    public static String formatMillData(String format, long millis) {
        return getStringByFormat(millis, format);
    }

    /**
     * The current time in the given format.
     */
    public static String getDate(String format) {
        return getStringByFormat(System.currentTimeMillis(), format);
    }
}
