/*
 * Null-safe emptiness checks and a byte count shown in the largest binary unit it reaches.
 */
package com.galnotia.cn.utill.utill;

import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    /** null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /**
     * A byte count for people: 512 gives "512B", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    public static String getDataSize(long size) {
        // The unit is the first bound the size falls under, and rounding happens after that
        // choice. So 1048575 stays in KB and reads "1024.00KB". Negative sizes give plain "B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1024f / 1024f / 1024f);
    }
}
