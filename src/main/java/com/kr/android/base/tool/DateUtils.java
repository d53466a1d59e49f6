/*
 * Turns a past epoch-millisecond timestamp into a short display string. Gaps of 30 days or more
 * get a full yyyy-MM-dd date, and gaps of at least one day get a month-day date. Shorter gaps get
 * an hour or minute count with a fixed suffix, and anything under one minute falls back to the
 * minute text.
 */
package com.kr.android.base.tool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String getDatePoor(long timeStamp) {
        String endTime = "1970-01-01";
        try {
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            endTime = s.format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zero and negative values return today's date formatted yyyy-MM-dd instead of a relative
        // text.
        if(timeStamp <= 0) return endTime;
        long diff = 0; // 获得两个时间的毫秒时间差异
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long nh = 1000 * 60 * 60;// 一小时的毫秒数
        long nm = 1000 * 60;// 一分钟的毫秒数
        long ns = 1000;// 一秒钟的毫秒数
        long ny = 365L * 24 * 60 * 60 * 1000;// 一年（365天）的毫秒数
        long nmo = 30L * 24 * 60 * 60 * 1000;// 一个月（30天）的毫秒数
        // Future timestamps give a negative diff, so every count is zero or negative and the final
        // minute branch is taken.
        diff = System.currentTimeMillis() - timeStamp;
        long year = diff/ny;
        long mouth = diff/nmo;
        long day = diff / nd;// 计算差多少天
        long hour = diff / nh;// 计算差多少小时
        long min = diff / nm;// 计算差多少分钟
        long second = diff / ns;// 计算差多少秒
        if (year > 0) {
            try {
                SimpleDateFormat sy = new SimpleDateFormat("yyyy-MM-dd");
                endTime = sy.format(new Date(timeStamp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (mouth > 0){
            try {
                SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                endTime = sm.format(new Date(timeStamp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (day > 0) {
            try {
                SimpleDateFormat sd = new SimpleDateFormat("MM-dd");
                endTime = sd.format(new Date(timeStamp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (hour > 0) {
            // For a timestamp 90 minutes old, diff is 5,400,000 ms, day is 0 and hour is 1, giving
            // 1 plus the suffix.
            endTime = hour + "小时前";
        } else if (min > 0) {
            endTime = min + "分钟前";
        } else if (second > 0) {
            endTime ="1分钟前";
        }else{
            endTime ="1分钟前";
        }
        return endTime;
    }
}
