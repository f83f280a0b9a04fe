/*
 * Formats a double as a money string, rounding half up to two decimals and then dropping any
 * trailing zeros.
 */
package com.landalia.daolashop.util;

import java.math.BigDecimal;

/**
 * 金额格式化
 */
public class ArithUtil {

    /**
     * 四舍五入保留两位小数，去掉末尾的0（5.0 -> "5"，44.80 -> "44.8"）
     */
    public static String doubleTrans(double d) {
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
