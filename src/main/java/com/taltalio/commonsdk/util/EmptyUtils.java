/*
 * Null, empty and blank checks for objects and strings, plus helpers that replace such strings
 * with a default.
 */
package com.taltalio.commonsdk.util;

/**
 * 判空工具
 */
public class EmptyUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Same result as isEmpty: true for null or zero length.
     */
    public static boolean isNullOrEmpty(String str) {
        return isEmpty(str);
    }

    /**
     * Same result as isNotEmpty: true for a non-null string of one or more characters.
     */
    public static boolean isNotNullAndEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Blank means empty after trimming, so "  " counts as blank.
     */
    public static boolean isNullOrBlank(String str) {
        // trim strips every character up to a space, so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotNullAndBlank(String str) {
        return !isNullOrBlank(str);
    }

    public static String ifNullOrEmpty(String str) {
        return ifNullOrEmpty(str, "");
    }

    /**
     * A blank but non-empty string such as "  " comes back unchanged; ifNullOrBlank handles that
     * case.
     */
    public static String ifNullOrEmpty(String str, String defaultStr) {
        return isEmpty(str) ? defaultStr : str;
    }

    /**
     * Returns the original, untrimmed string whenever it has any non-blank character.
     */
    public static String ifNullOrBlank(String str) {
        return isNullOrBlank(str) ? "" : str;
    }
}
