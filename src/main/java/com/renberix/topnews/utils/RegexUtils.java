/*
 * Static text checks: a mobile number pattern, masking the middle of a string, and the address of
 * an AMap fix.
 */
package com.renberix.topnews.utils;

import com.amap.api.location.AMapLocation;

import java.util.regex.Pattern;

/**
 * Text checks and masking.
 */
public class RegexUtils {
    /**
     * A mainland mobile number: 11 digits starting with 13–19.
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMobileValid(String mobile) {
        // null gives false; the pattern is compiled again on every call.
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    /**
     * Keeps the first frontNum and the last endNum characters and stars the rest, e.g.
     * ("13812345678", 3, 2) gives "138******78". Text too short to mask is returned as it is.
     */
    public static String getStarString(String content, int frontNum, int endNum) {
        // Negative counts, or ends that cover the whole text such as ("12345", 3, 2), return the
        // text unchanged.
        if (content == null || frontNum < 0 || endNum < 0 || frontNum + endNum >= content.length()) {
            return content;
        }
        StringBuilder stars = new StringBuilder();
        // The number of stars is the length minus both kept ends: 11 − 3 − 2 = 6 in the example.
        for (int i = 0; i < content.length() - frontNum - endNum; i++) {
            stars.append("*");
        }
        return content.substring(0, frontNum) + stars + content.substring(content.length() - endNum);
    }

    /**
     * The address of a successful fix; null when the fix failed.
     */
    public static String getLocationStr(AMapLocation location) {
        // Error code 0 marks a successful fix; any other code, or no fix at all, gives null.
        if (location == null || location.getErrorCode() != 0) {
            return null;
        }
        return location.getAddress();
    }
}
