/*
 * A thin wrapper that hands the string to Md5Util.md5 and returns its result.
 */
package com.renberix.topnews.utils;

/**
 * Digest for request ids and the ad token signature: lower-case hex MD5.
 */
public class EncodeUtils {

    public static String encode(String str) {
        return Md5Util.md5(str);
    }
}
