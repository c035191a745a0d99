/*
 * Hashes a string with MD5 and returns the digest as lowercase hex.
 */
package com.renberix.topnews.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Null or empty input returns an empty string; otherwise 32 hex characters, or an empty string
     * if MD5 is unavailable. Bytes come from the platform default charset.
     */
    public static String md5(String str){  
        String md5Str = "";
        if(TextUtils.isEmpty(str))
            return md5Str;
        MessageDigest digest;  
        try {  
            digest = MessageDigest.getInstance("MD5");
            byte b[] = digest.digest(str.getBytes());  
            int i;
            for (byte aB : b) {
                // Masking turns a signed byte into 0 to 255, e.g. -1 becomes 255 giving "ff";
                // single digits are padded, so 10 becomes "0a".
                i = 0xff & aB;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    hexString = "0" + hexString;
                }
                md5Str += hexString;
            }  
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();
        }  
        return md5Str;  
    }
}
