/*
 * Checks an 18-character resident ID number step by step and returns the message of the first
 * check that fails, or VALIDATE_SUCCESS. The order is: length, digits in the first 17 characters,
 * month and day ranges, and a real date that is not in the future and not before 1900. The leading
 * area code comes next, and the weighted check character last.
 */
package com.eldaza.sychandroidapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 居民身份证号码校验(18位, GB 11643)
 */
public class IdCardVerification {

    public static final String VALIDATE_SUCCESS = "该身份证有效！";

    // 省级行政区划代码
    private static final Set<String> AREA_CODES = new HashSet<String>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "91"));

    // 前17位的加权因子
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    // 加权和模11的余数对应的校验码
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return 有效时为 {@link #VALIDATE_SUCCESS}, 否则为错误说明
     * @throws ParseException 出生日期不是真实存在的日期
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        if (idCard == null || idCard.length() != 18) {
            return "身份证号码长度应该为18位。";
        }
        String first17 = idCard.substring(0, 17);
        if (!isNumeric(first17)) {
            return "身份证号码除最后一位外，都应为数字。";
        }

        // The birth date sits in characters 7 to 14, as yyyyMMdd.
        String birthday = first17.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a day 31 in a 30-day month instead of rolling it into the next
        // month.
        format.setLenient(false);
        int month = Integer.parseInt(birthday.substring(4, 6));
        // These range checks run before parsing, so common mistakes get a message instead of an
        // exception.
        if (month < 1 || month > 12) {
            return "身份证月份无效。";
        }
        int day = Integer.parseInt(birthday.substring(6, 8));
        if (day < 1 || day > 31) {
            return "身份证日期无效。";
        }
        // 不存在的日期(如 0230)在这里抛出 ParseException
        Date birthDate = format.parse(birthday);
        if (birthDate.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
            return "身份证生日不在有效范围。";
        }

        if (!AREA_CODES.contains(first17.substring(0, 2))) {
            return "身份证地区编码错误。";
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * WEIGHTS[i];
        }
        // A weighted sum of 145 leaves 2, so the last character must be X; a sum of 143 leaves 0,
        // which gives 1.
        char checkCode = CHECK_CODES[sum % 11];
        // Upper-casing lets a lowercase x pass as the check character.
        if (Character.toUpperCase(idCard.charAt(17)) != checkCode) {
            return "身份证无效，不是合法的身份证号码。";
        }
        return VALIDATE_SUCCESS;
    }

    public static boolean isNumeric(String str) {
        // Needs at least one ASCII digit and nothing else; null or empty gives false.
        return str != null && str.matches("[0-9]+");
    }
}
