/*
 * Checks an 18-character ID number in order (shape, birth month and day, check character) and
 * returns the input itself on success or the error text of the first failing check, so callers
 * compare the result with the input.
 */
package com.webank.facelight.tools;

/**
 * Checks an 18-character mainland ID number (digits, birth date, check character).
 */
public class IdentifyCardValidate {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** The number itself when valid, otherwise the reason it is not. */
    public static String validate_effective(String idNo) {
        if (idNo == null || !idNo.matches("\\d{17}[\\dX]")) {
            return "身份证号码格式错误";
        }
        // Months 1 to 12 and days 1 to 31 pass for any month.
        int month = Integer.parseInt(idNo.substring(10, 12));
        int day = Integer.parseInt(idNo.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return "身份证号码出生日期错误";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The format check guarantees the first 17 characters are digits, so each subtraction
            // gives 0 to 9.
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECKS[sum % 11] != idNo.charAt(17)) {
            return "身份证号码校验位错误";
        }
        return idNo;
    }
}
