/*
 * Converts between "yyyy-MM-dd HH:mm" text and epoch-millisecond strings in the JVM default time
 * zone.
 */
package com.welneren.geozoncare.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    /**
     * 将时间转化为时间搓
     *@param date 时间（格式为:xxxx-xx-xx xx:xx）
     * */
    public static String dateToStamp(String date) throws ParseException {
        // A fresh formatter per call avoids sharing the non-thread-safe SimpleDateFormat; the
        // default time zone means hosts may produce different stamps.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parsed = simpleDateFormat.parse(date);
        // Milliseconds since the epoch, with seconds and milliseconds zero because the pattern
        // stops at minutes.
        return String.valueOf(parsed.getTime());
    }

    /**
     * 将时间搓转化为时间
     *@param time 时间搓
     * */
    public static String stampToDate(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Null or non-numeric input throws NumberFormatException.
        long stamp = new Long(time);
        return format.format(new Date(stamp));
    }

    /**
     * 将时间搓转化为时间
     *@param time 时间搓
     * */
    public static String stampToDateYmd(String time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long stamp = new Long(time);
        return format.format(new Date(stamp));
    }

    /**
     * 将时间搓转化为时间
     *@param time 时间搓
     * */
    public static String stampToDateHm(String time){
        // Only hour and minute remain; the day is dropped.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long stamp = new Long(time);
        return format.format(new Date(stamp));
    }
}
