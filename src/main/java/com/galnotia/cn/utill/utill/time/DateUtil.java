package com.galnotia.cn.utill.utill.time;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates to text and back, in the {@link DateStyle} forms. Text whose form is not given is read in
 * whichever DateStyle matches all of it ("2024-3-5" reads as YYYY_MM_DD); text no style matches
 * gives null.
 */
public class DateUtil {

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        return format;
    }

    /** The date, or null when the whole text is not in the pattern. */
    private static Date parse(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        ParsePosition position = new ParsePosition(0);
        Date parsed = format(pattern).parse(date.trim(), position);
        if (parsed == null || position.getIndex() != date.trim().length()) {
            return null;
        }
        return parsed;
    }

    public static String DateToString(Date date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        return format(pattern).format(date);
    }

    public static String DateToString(Date date, DateStyle dateStyle) {
        return dateStyle == null ? null : DateToString(date, dateStyle.getValue());
    }

    /** Reads the text in whichever style matches it. */
    public static Date StringToDate(String date) {
        DateStyle style = getDateStyle(date);
        return style == null ? null : parse(date, style.getValue());
    }

    public static Date StringToDate(String date, DateStyle dateStyle) {
        return dateStyle == null ? null : parse(date, dateStyle.getValue());
    }

    /** The style that reads the whole text, or null. */
    public static DateStyle getDateStyle(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        for (DateStyle style : DateStyle.values()) {
            if (parse(date, style.getValue()) != null) {
                return style;
            }
        }
        return null;
    }

    /** Text in any style rewritten in the given one; null when the text is not a date. */
    public static String StringToString(String date, DateStyle dateStyle) {
        return DateToString(StringToDate(date), dateStyle);
    }

    /**
     * A time stamp in milliseconds ("1700000000000") in the given style. Text that is already a
     * date is rewritten in the style; empty text gives "".
     */
    public static String StampToDate(String stamp, DateStyle dateStyle) {
        if (TextUtils.isEmpty(stamp)) {
            return "";
        }
        String s = stamp.trim();
        if (s.matches("-?\\d+") && getDateStyle(s) == null) {
            return DateToString(new Date(Long.parseLong(s)), dateStyle);
        }
        String text = StringToString(s, dateStyle);
        return text == null ? "" : text;
    }

    public static Date getNowDate() {
        return new Date();
    }

    /** Now moved by amount in the Calendar field, e.g. (Calendar.DAY_OF_YEAR, 1) is this time tomorrow. */
    public static Date getDateFromNow(int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return calendar.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    public static Date addDay(Date date, int amount) {
        return add(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static Date addMonth(Date date, int amount) {
        return add(date, Calendar.MONTH, amount);
    }

    /**
     * Whether date2 is later than date1; with equalIsBigger, the same moment counts as later too.
     */
    public static boolean isDate2Bigger(Date date1, Date date2, boolean equalIsBigger) {
        if (date1 == null || date2 == null) {
            return false;
        }
        return equalIsBigger ? !date2.before(date1) : date2.after(date1);
    }

    /** The day of the date as "yyyy-MM-dd". */
    public static String getDate(Date date) {
        return DateToString(date, DateStyle.YYYY_MM_DD);
    }
}
