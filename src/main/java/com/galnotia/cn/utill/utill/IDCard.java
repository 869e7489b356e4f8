/*
 * Validates an identity card number with checks in a fixed order: length, digits, birth date,
 * region prefix, and for 18-character numbers the weighted check character. The first failure's
 * message is returned, or an empty string when all pass.
 */
package com.galnotia.cn.utill.utill;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks a mainland resident identity card number (GB 11643): 15 digits (old cards) or 17 digits
 * plus a check character (0-9 or x; callers pass the number in lower case).
 */
public class IDCard {

    private static final Set<String> PROVINCES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82", "91"));
    /**
     * One weight per body digit, for positions 0 to 16. The weighted sum mod 11 picks the expected
     * character from CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11: a remainder of 0 expects '1' and a remainder of 2 expects 'x'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'x', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * "" when the number is valid, otherwise what is wrong with it.
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        String body = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        // For 18-character numbers only the first 17 are checked here; the last is judged only by
        // the checksum.
        if (!body.matches("\\d+")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。";
        }
        // The 15-digit form has a two-digit year, so "19" is put in front: "850312" becomes
        // "19850312".
        String birth = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing, so "19850230" fails instead of rolling over into March.
        format.setLenient(false);
        Date birthDate;
        try {
            birthDate = format.parse(birth);
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        if (birthDate == null || birthDate.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
            return "身份证生日不在有效范围。";
        }
        if (!PROVINCES.contains(idCard.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        if (idCard.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // The comparison is case-sensitive.
            if (idCard.charAt(17) != CHECK_CODES[sum % 11]) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
