/*
 * Checks bank card numbers against a Luhn-style check digit and matches strings against regular
 * expressions. vilidatorCardNo splits off the last character, asks getCheckNumber for the expected
 * digit of the rest, and compares the two as text. getCheckNumber uses calculate to reduce doubled
 * digits. startCheck is the shared regex helper for the two pattern checks.
 */
package com.landalia.daolashop.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BankVilidatorUtil {

    /**
     * Walks leftward from the last payload digit in steps of two. It doubles that digit, reduces
     * it with calculate, and adds the undoubled digit to its left. For "12": 2*2=4, plus 1 gives a
     * total of 5, so the result is 10-5=5. A non-digit character makes parseInt throw
     * NumberFormatException.
     */
    public static int getCheckNumber(String cardNumber) {
        int totalNumber = 0;
        int doubledDigitSum = 0;
        for (int i = cardNumber.length() - 1; i >= 0; i -= 2) {
            doubledDigitSum = calculate(Integer.parseInt(String.valueOf(cardNumber
                    .charAt(i)))
                    * 2);
            if (i == 0)
                totalNumber = totalNumber + doubledDigitSum;
            else
                totalNumber = totalNumber
                        + Integer.parseInt(String.valueOf(cardNumber.charAt(i - 1)))
                        + doubledDigitSum;
        }
        // A total of 0 returns 10 here, which never equals a single last digit. A total of 9 falls
        // to the else branch and gives 1.
        if (totalNumber >= 0 && totalNumber < 9) {
            return 10 - totalNumber;
        } else {
            String number = String.valueOf(totalNumber);
            // Uses only the last digit of the total: a total of 23 gives 7, and a total of 30
            // gives 0.
            return Integer.parseInt(String.valueOf(number.charAt(number.length() - 1))) == 0 ? 0
                    : (10 - Integer.parseInt(String.valueOf(number
                    .charAt(number.length() - 1))));
        }
    }

    /**
     * Sums the decimal digits. Doubled digits range from 0 to 18, so 14 becomes 1+4=5.
     */
    public static int calculate(int number) {
        String digits = String.valueOf(number);
        int total = 0;
        for (int i = 0; i < digits.length(); i++) {
            total += Integer.parseInt(String.valueOf(digits.charAt(i)));
        }
        return total;
    }

    public static boolean vilidatorCardNo(String cardNo) {
        boolean valid = false;
        if (cardNo != null && !"".equals(cardNo)) {
            // A single-character number leaves an empty payload, whose check value is 10, so it
            // never validates.
            String beforeCardNo = cardNo.substring(0, cardNo.length() - 1);
            String lastCardNo = cardNo.substring(cardNo.length() - 1);
            String checkNumber = "" + getCheckNumber(beforeCardNo);
            if(lastCardNo.equals(checkNumber)){
                valid = true;
            }
        }
        return valid;
    }


    public static boolean startCheck(String parameter, String checkCode) {
        if (parameter != null) {
            Pattern p = Pattern.compile(checkCode);
            Matcher m = p.matcher(parameter);
            // matches() must cover the whole input, and the pattern is compiled again on every
            // call.
            return m.matches();
        } else {
            return false;
        }
    }

    public static boolean isLettersOrChinese(String parameter) {
        String checkCode = "^[a-zA-Z\u4E00-\u9FA5a]+$"; //只允许字母和中文
        return startCheck(parameter, checkCode);
    }
    public static boolean isDigitsOnly(String parameter) {
        // Without UNICODE_CHARACTER_CLASS, \d means ASCII 0-9 only. The + rejects the empty
        // string.
        String checkCode = "^\\d+$"; //只允许数字
        return startCheck(parameter, checkCode);
    }

}
