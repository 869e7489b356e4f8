package com.seltanix.common.utill;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Parsing and formatting of the numbers, money amounts, dates and codes the server sends as text.
 * Amounts travel in fen (cents) and are shown in yuan.
 */
public class StringParse {

    /**
     * The whole number in text, or 0 when it is empty or not a whole number.
     */
    public static int stringToInt(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Fen to yuan with two decimals: "1234" gives "12.34". Empty or bad input gives "0.00".
     */
    public static String fenToYuan(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /** Fen given as a number; null gives "0.00". */
    public static String fenToYuan(Long fen) {
        return fenToYuan(fen == null ? "" : String.valueOf(fen));
    }

    /**
     * Yuan to whole fen: "12.34" gives "1234". Empty or bad input gives "0".
     */
    public static String yuanToFen(String yuan) {
        try {
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * A yuan amount with two decimals: "12.3" gives "12.30". Empty or bad input gives "0.00".
     */
    public static String formatMoney(String money) {
        try {
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * Password strength: at least 8 characters with at least one letter and one digit.
     */
    public static boolean checkPass(String pass) {
        if (pass == null || pass.length() < 8) return false;
        boolean letter = false, digit = false;
        for (int i = 0; i < pass.length(); i++) {
            char c = pass.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = true;
            else if (c >= '0' && c <= '9') digit = true;
        }
        return letter && digit;
    }

    /**
     * True for a plain decimal number such as "12", "-3" or "12.50".
     */
    public static boolean isNumber(String text) {
        return text != null && text.trim().matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * True for digits only, such as "123456".
     */
    public static boolean isInteger(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * A yyyyMMdd date (time after it is ignored) written with the separator, "-" when separator is
     * null: getDate(ctx, "20240105", ".") gives "2024.01.05". Text that is not such a date comes back as it is.
     */
    public static String getDate(Context context, String date, String separator) {
        if (date == null) return "";
        String digits = date.trim();
        if (digits.length() < 8 || !digits.substring(0, 8).matches("\\d{8}")) return date;
        String sep = separator == null ? "-" : separator;
        return digits.substring(0, 4) + sep + digits.substring(4, 6) + sep + digits.substring(6, 8);
    }

    /**
     * Text of an order status code. Only the payment states are known by code; the order status is
     * shown as the server sends it.
     */
    public static String getOrderStatus(Context context, String status) {
        return status == null ? "" : status;
    }

    /**
     * Text of an order payment status: "0" unpaid, "1" paid, "2" payment being confirmed.
     */
    public static String getOrderPayStatus(Context context, String status) {
        if ("0".equals(status)) return "未支付";
        if ("1".equals(status)) return "已支付";
        if ("2".equals(status)) return "支付确认中";
        return status == null ? "" : status;
    }
}
