/*
 * Static helpers for converting between seconds, minutes, days and milliseconds, and between
 * formatted date strings and Unix timestamps. SimpleDateFormat uses the device's default time
 * zone.
 */
package com.norvovex.zennorio.sdk.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {


    public static int secondToMinute(int second)
    {
        // Rounds up, so 61 seconds gives 2 and 60 gives 1; a partial minute counts as a whole one.
        return (int) Math.ceil(second / 60.0);
    }

    public static int secondToMinute(long second)
    {
        return (int) Math.ceil(second / 60.0);
    }

    public static int milliSecondToSecond(long millisecond)
    {
        // Truncates toward zero, so 1999 ms gives 1.
        return (int)(millisecond / 1000);
    }

    public static int secondToDay(long second)
    {
        // Rounds up over 86400-second days, so 86401 seconds gives 2.
        return (int)Math.ceil(second / (3600 * 24.0));
    }

    public static long secondToMilliSecond(int second)
    {
        // The long literal keeps the product from overflowing int; 3,000,000 s gives 3,000,000,000
        // ms.
        return second * 1000l;
    }

    public static long getCurrentSecond()
    {
        return System.currentTimeMillis() / 1000;
    }

    public static long getCurrentMilliSecond() {return System.currentTimeMillis();}

    /**
     * 时间转换成时间戳
     */
    public static String date2TimeStamp(String time, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            // Parsed milliseconds are divided down to whole seconds.
            return String.valueOf(sdf.parse(time).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unparseable input or a bad pattern yields an empty string.
        return "";
    }

    /**
     * 时间戳转换成时间
     */
    public static String timeStamp2Date(long time, String pattern) {
        // A null or empty pattern falls back to this default.
        String parttern = "yyyy-MM-dd HH:mm:ss";
        if (pattern != null && !pattern.isEmpty()) {
            parttern = pattern;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(parttern);
        return sdf.format(new Date(Long.valueOf(time)));
    }

    public static String secondTimeStamp2Date(long time, String pattern)
    {
        return timeStamp2Date(time * 1000, pattern);
    }
}
