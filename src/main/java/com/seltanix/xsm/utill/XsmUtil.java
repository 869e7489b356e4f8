package com.seltanix.xsm.utill;

import android.text.TextUtils;

import com.seltanix.xsm.bean.Order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and state helpers of the ordering screens. Dates of the ordering server are yyyyMMdd,
 * times HH:mm or HH:mm:ss.
 */
public class XsmUtil {

    /**
     * True when now lies inside [begin, end]; both are "yyyyMMdd HH:mm" or "yyyyMMdd HH:mm:ss".
     * A value that does not parse gives false.
     */
    public static boolean checkOrderingTime(String begin, String end) {
        Date b = parseDateTime(begin);
        Date e = parseDateTime(end);
        if (b == null || e == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        return now >= b.getTime() && now <= e.getTime();
    }

    /**
     * An order can still be changed or deleted while it is in the add state (status "10") and
     * not paid.
     */
    public static boolean isAddStateOrder(Order order) {
        if (order == null) {
            return false;
        }
        return "10".equals(order.getStatus())
                && (TextUtils.isEmpty(order.getPmtStatus()) || "0".equals(order.getPmtStatus()));
    }

    /**
     * Label of a customer level, e.g. 5 gives "5档".
     */
    public static String getCustSeq(int seq) {
        return seq + "档";
    }

    /**
     * Compares two yyyyMMdd dates down to the given Calendar field: Calendar.YEAR (1) the year,
     * Calendar.MONTH (2) year and month, any other value year, month and day.
     */
    public static boolean isSameDate(String a, String b, int mode) {
        Date da = parseDate(a);
        Date db = parseDate(b);
        if (da == null || db == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(da);
        Calendar cb = Calendar.getInstance();
        cb.setTime(db);
        boolean year = ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR);
        if (mode == Calendar.YEAR) {
            return year;
        }
        boolean month = year && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
        if (mode == Calendar.MONTH) {
            return month;
        }
        return month && ca.get(Calendar.DAY_OF_MONTH) == cb.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days from date a to date b (yyyyMMdd): 0 the same day, positive when b is later, negative
     * when b is earlier. A date that does not parse gives -1.
     */
    public static int compareDate(String a, String b) {
        Date da = parseDate(a);
        Date db = parseDate(b);
        if (da == null || db == null) {
            return -1;
        }
        long day = 24L * 60 * 60 * 1000;
        return (int) Math.floor((db.getTime() - da.getTime()) / (double) day);
    }

    private static Date parseDate(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String v = s.trim();
        if (v.length() > 8) {
            v = v.substring(0, 8);
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            format.setLenient(false);
            return format.parse(v);
        } catch (ParseException e) {
            return null;
        }
    }

    private static Date parseDateTime(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String v = s.trim();
        String pattern = v.length() > 14 ? "yyyyMMdd HH:mm:ss" : "yyyyMMdd HH:mm";
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            return format.parse(v);
        } catch (ParseException e) {
            return null;
        }
    }
}
