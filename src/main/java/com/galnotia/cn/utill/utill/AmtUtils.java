package com.galnotia.cn.utill.utill;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money between yuan (as typed and shown) and fen (as sent), both as text.
 */
public class AmtUtils {

    /**
     * "12.34" gives "1234", "0.5" gives "50"; fractions of a fen are rounded half up. Empty text
     * counts as zero.
     */
    public static String yuanToFen(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0";
        }
        return new BigDecimal(yuan.trim()).movePointRight(2)
                .setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * "1234" gives "12.34", "5" gives "0.05". Empty text counts as zero.
     */
    public static String fenToYuan(String fen) {
        if (TextUtils.isEmpty(fen)) {
            return "0.00";
        }
        return new BigDecimal(fen.trim()).movePointLeft(2)
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
