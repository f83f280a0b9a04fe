/*
 * Argument checks: a null guard that returns its argument unchanged, and a test that a string is
 * non-null and non-empty.
 */
package com.landalia.daolashop.util;

/**
 * 参数检查
 */
public class DataUtils {

    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    public static boolean checkStrNotNull(String s) {
        return s != null && s.length() != 0;
    }
}
