package com.galnotia.cn.utill.utill.time;

/**
 * The date forms the app reads and writes, each with its SimpleDateFormat pattern.
 */
public enum DateStyle {

    YYYYMMDD("yyyyMMdd"),
    YYYY_MM("yyyy-MM"),
    YYYY_MM_CN("yyyy年MM月"),
    YYYY_MM_DD("yyyy-MM-dd"),
    YYYY_MM_DD_CN("yyyy年MM月dd日"),
    YYYY_MM_DD_P("yyyy.MM.dd"),
    YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
    YYYY_MM_DD_HH_MM_SS_CN("yyyy年MM月dd日 HH:mm:ss");

    private final String value;

    DateStyle(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
