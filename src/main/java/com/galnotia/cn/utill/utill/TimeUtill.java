package com.galnotia.cn.utill.utill;

/**
 * Time spans as text.
 */
public class TimeUtill {

    /**
     * A span in milliseconds as days, hours, minutes, seconds and milliseconds, leaving out the
     * leading zero units: 3723004 gives "1小时2分3秒4毫秒", 250 gives "250毫秒".
     */
    public static String formatDuring(long mss) {
        long days = mss / (1000L * 60 * 60 * 24);
        long hours = (mss % (1000L * 60 * 60 * 24)) / (1000L * 60 * 60);
        long minutes = (mss % (1000L * 60 * 60)) / (1000L * 60);
        long seconds = (mss % (1000L * 60)) / 1000;
        long millis = mss % 1000;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (sb.length() > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (sb.length() > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        if (sb.length() > 0 || seconds > 0) {
            sb.append(seconds).append("秒");
        }
        sb.append(millis).append("毫秒");
        return sb.toString();
    }
}
