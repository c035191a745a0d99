/*
 * Strips characters one UTF-16 unit at a time, keeping only NUL, tab, line feed, carriage return
 * and the allowed ranges.
 */
package com.renberix.topnews.utils;

/**
 * Removes emoji and other characters outside the Basic Multilingual Plane or in the symbol blocks.
 */
public class EmojiFilter {

    public static String filterEmoji(String source) {
        if (source == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                buf.append(codePoint);
            }
        }
        return buf.toString();
    }

    private static boolean isEmojiCharacter(char codePoint) {
        // Kept ranges are 0x20–0xD7FF minus the 0x2600–0x27BF symbols, plus 0xE000–0xFFFD;
        // surrogate halves fall outside both, so "a" + an emoji + "b" gives "ab".
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF) && !(codePoint >= 0x2600 && codePoint <= 0x27BF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)));
    }
}
