/*
 * Encrypts text to Base64 and back with one fixed AES key, so decrypt(encrypt(s)) returns s. Both
 * methods build a new Cipher on every call and keep no cipher state between calls.
 */
package com.renberix.topnews.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for request and response bodies, as Base64 text. The key is a
 * placeholder to be set for the real back end.
 */
public class AesCrypto {
    private static final String KEY = "YOUR_AES_KEY_16B";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The key is the UTF-8 bytes of KEY; AES accepts only 16, 24 or 32 bytes, and any
            // other length makes init throw, so the method returns null.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            // NO_WRAP keeps the Base64 output on one line without line breaks.
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The plain text, or null when content is not valid for the key.
     */
    public String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
            // Bad Base64, a wrong key or broken padding all end in the catch below, so the caller
            // sees null.
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
