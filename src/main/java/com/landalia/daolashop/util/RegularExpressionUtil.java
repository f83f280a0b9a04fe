/*
 * Validates and cleans user-entered strings with regular expressions, adds a weighted checksum for
 * 18-digit ID numbers, and masks card numbers. Every method handles null without throwing.
 */
package com.landalia.daolashop.util;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class RegularExpressionUtil {

    /**
     * 11位大陆手机号
     */
    public static boolean VerificationPhone(String phone) {
        // Pattern.matches needs the whole string to match, so leading or trailing spaces make it
        // fail.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 不含特殊字符时返回true（可以使用）
     */
    public static boolean isContainSpecialChat(String str) {
        if (str == null) return true;
        String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"_\\-！￥…（）—【】‘’；：“”。，、？《》·]";
        // find succeeds on any single listed character anywhere in the string, so the negation is
        // true only when none occurs.
        return !Pattern.compile(regEx).matcher(str).find();
    }

    /**
     * 15位或18位身份证号（18位校验最后一位校验码）
     */
    public static boolean verifyIDCard(String idCard) {
        if (idCard == null) return false;
        // The 15-digit form is a region code, a 2-digit year, a month, a day and a 3-digit
        // sequence, with no checksum.
        if (Pattern.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$", idCard)) {
            return true;
        }
        if (!Pattern.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$", idCard)) {
            return false;
        }
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checkCode = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks
            // the expected last character, compared case-insensitively for X.
            sum += (idCard.charAt(i) - '0') * weight[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == checkCode[sum % 11];
    }

    /**
     * 银行卡号除后四位外替换为*
     */
    public static String bankCardReplaceWithStar(String bankCard) {
        if (bankCard == null || bankCard.length() <= 4) return bankCard;
        StringBuilder sb = new StringBuilder();
        // Example: "6222021234" becomes "******1234".
        for (int i = 0; i < bankCard.length() - 4; i++) {
            sb.append("*");
        }
        return sb.append(bankCard.substring(bankCard.length() - 4)).toString();
    }

    /**
     * 去掉标点、符号和空白后的文字
     */
    public static String getHasNoBiaoDianFH(String str) {
        if (str == null) return "";
        return str.replaceAll("[\\p{P}\\p{S}\\p{Z}\\s]", "");
    }

    /**
     * 只含数字
     */
    public static boolean isDigit(String str) {
        return str != null && Pattern.matches("^\\d+$", str);
    }
}
