/*
 * Converts between day strings, Calendars and Dates for the health screens: most helpers parse
 * through calendar(), move or set one field, then format the result back or return the Date.
 * Server times are parsed as UTC in utcToLocal and formatted again in the phone's zone.
 */
package com.welneren.geozoncare.utils;

import android.content.Context;

import com.welneren.geozoncare.Constant;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date helpers of the health screens. Days come as "dd-MM-yyyy"; weeks start on Monday.
 */
public class ToolsClassNew {
    private static final String DAY = "dd-MM-yyyy";

    /**
     * Needs a parsable day, because strToDateFan returns null for anything else and setTime cannot
     * take null.
     */
    private static Calendar calendar(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strToDateFan(day));
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(DAY).format(calendar.getTime());
    }

    /**
     * Monday 0 ... Sunday 6.
     */
    private static int weekIndex(Calendar calendar) {
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so Monday (2) gives 0 and Sunday (1) gives
        // 6.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static Date strToDateFan(String day) {
        // This form of parse returns null rather than throwing, and the default lenient parsing
        // rolls 32-01-2024 over to 01-02-2024.
        return new SimpleDateFormat(DAY).parse(day, new ParsePosition(0));
    }

    public static String dateToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getCurrentTime() {
        return format(Calendar.getInstance());
    }

    public static Date getFirstDayOfWeek(String day) {
        Calendar calendar = calendar(day);
        // For Wednesday 10-01-2024, weekIndex is 2, so going two days back gives Monday
        // 08-01-2024.
        calendar.add(Calendar.DATE, -weekIndex(calendar));
        return calendar.getTime();
    }

    public static Date getLastDayOfWeek(String day) {
        Calendar calendar = calendar(day);
        // For the same Wednesday, 6 - 2 = 4 days forward gives Sunday 14-01-2024.
        calendar.add(Calendar.DATE, 6 - weekIndex(calendar));
        return calendar.getTime();
    }

    public static Date getFirstDayOfMonth(String day) {
        Calendar calendar = calendar(day);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getLastDayOfMonth(String day) {
        Calendar calendar = calendar(day);
        // getActualMaximum follows both month and year, e.g. 29 for any day of February 2024.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    public static String getWeekTimeQuantumStr(String start, String end) {
        return start + " ~ " + end;
    }

    /**
     * "MM-yyyy" of the day.
     */
    public static String getMonthStr(String day) {
        // Drops the "dd-" prefix, so 10-01-2024 gives 01-2024.
        return day.substring(3);
    }

    public static int getMonthDayCount(String day) {
        return calendar(day).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Name of the day's weekday.
     */
    public static String getTodayWeekStr(String day, Context context) {
        return Constant.WEEK_SINGLE_TWO[weekIndex(calendar(day))];
    }

    public static String getSpecifiedDayAfter(String day) throws ParseException {
        return addDays(day, 1);
    }

    public static String getSpecifiedDayBefore(String day) throws ParseException {
        return addDays(day, -1);
    }

    /**
     * Unlike strToDateFan, this parse throws ParseException on bad text; Calendar.add carries into
     * the next month and year, so 31-12-2024 plus one day gives 01-01-2025.
     */
    private static String addDays(String day, int days) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat(DAY).parse(day));
        calendar.add(Calendar.DATE, days);
        return format(calendar);
    }

    /**
     * True when day comes after otherDay.
     */
    public static boolean DateCompare(String day, String otherDay) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(DAY);
        return format.parse(day).after(format.parse(otherDay));
    }

    /**
     * The watch's UTC time "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
     */
    public static String getStringToCal(String utcTime) {
        return utcToLocal(utcTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A UTC time "MM-dd HH:mm" of this year in the phone's time zone.
     */
    public static String getStringToCalHome(String utcTime) {
        String year = new SimpleDateFormat("yyyy-").format(new Date());
        // The year comes from the phone's current date; the parse needs it and substring(5) drops
        // it again, e.g. 03-05 22:00 at UTC+8 gives 03-06 06:00.
        return utcToLocal(year + utcTime, "yyyy-MM-dd HH:mm").substring(5);
    }

    /**
     * Unparsable text is returned as it came.
     */
    private static String utcToLocal(String time, String pattern) {
        SimpleDateFormat utc = new SimpleDateFormat(pattern);
        // Only the parser is set to UTC; the default-zone formatter below does the shift.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = utc.parse(time, new ParsePosition(0));
        return date == null ? time : new SimpleDateFormat(pattern).format(date);
    }
}
