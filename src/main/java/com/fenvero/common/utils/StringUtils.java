/*
 * True for null or zero-length; whitespace counts as content.
 */
package com.fenvero.common.utils;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
