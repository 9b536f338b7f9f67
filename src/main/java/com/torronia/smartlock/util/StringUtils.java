/*
 * Character checks on strings, built on TextUtils.
 */
package com.torronia.smartlock.util;

public class StringUtils {
    /**
     * True for a non-empty string of decimal digits only.
     */
    public static boolean isNumeric(String str) {
        // Only '0' to '9' pass, so "-1", "1.5" and " " all give false.
        return !TextUtils.isEmpty(str) && str.chars().allMatch(c -> c >= '0' && c <= '9');
    }
}
