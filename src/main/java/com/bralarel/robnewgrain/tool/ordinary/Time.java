/*
 * Turns server Unix-second strings into local date text in several fixed patterns. It can also
 * test whether a "yyyy-MM-dd HH:mm:ss" string falls on today or yesterday. The private format
 * helper accepts only digit strings and throws ParseException otherwise. isDaysAgo compares year
 * and day of year against the current date shifted back.
 */
package com.bralarel.robnewgrain.tool.ordinary;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。服务器给的时间是字符串形式的 Unix 秒数，例如 "1500000000"。
 */
public class Time {

    /** timeStamp2Date 不给格式时用的格式，IsToday / IsYesterday 按它解析 */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 秒数转成日期字符串；format 为 null 或空时用 "yyyy-MM-dd HH:mm:ss"。
     * seconds 为 null 或空时返回 ""。
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Only null and empty get the "" answer; other non-numeric text reaches Long.valueOf,
        // which throws NumberFormatException.
        if (seconds == null || seconds.isEmpty()) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = DEFAULT_FORMAT;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        // Seconds become milliseconds for Date, e.g. "1500000000" becomes 1500000000000.
        return sdf.format(new Date(Long.valueOf(seconds) * 1000));
    }

    /** 秒数转成 "yyyy-MM-dd HH:mm"（评论、广场的发表时间） */
    public static String stringToDateTwo(String time) throws ParseException {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** 秒数转成 "yyyy-MM-dd"（截止、消费、过期日期） */
    public static String stringToDateThree(String time) throws ParseException {
        return format(time, "yyyy-MM-dd");
    }

    /** 秒数转成 "MM-dd HH:mm"（朋友圈里昨天以前的动态） */
    public static String stringToDatefour(String time) throws ParseException {
        return format(time, "MM-dd HH:mm");
    }

    /** day 为 "yyyy-MM-dd HH:mm:ss" 格式，判断是否是今天 */
    public static boolean IsToday(String day) throws ParseException {
        return isDaysAgo(day, 0);
    }

    /** day 为 "yyyy-MM-dd HH:mm:ss" 格式，判断是否是昨天 */
    public static boolean IsYesterday(String day) throws ParseException {
        return isDaysAgo(day, 1);
    }

    /** 当前时间，到毫秒，用作不重复的文件名 */
    public static String systemTimeData() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    private static String format(String time, String pattern) throws ParseException {
        // Only unsigned digit strings pass, so "", "-1" or "12a" throw ParseException with error
        // offset 0.
        if (time == null || !time.matches("\\d+")) {
            throw new ParseException("not a Unix time: " + time, 0);
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(time) * 1000));
    }

    private static boolean isDaysAgo(String day, int daysAgo) throws ParseException {
        Calendar target = Calendar.getInstance();
        target.setTime(new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA).parse(day));
        Calendar wanted = Calendar.getInstance();
        // Calendar.add crosses year boundaries: on January 1, minus one day is December 31 of the
        // previous year, and YEAR and DAY_OF_YEAR both come from that date.
        wanted.add(Calendar.DAY_OF_YEAR, -daysAgo);
        // Both calendars use the default time zone, so "today" means the device's local day.
        return target.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
                && target.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR);
    }
}
