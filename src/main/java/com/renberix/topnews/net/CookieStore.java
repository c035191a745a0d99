/*
 * Persistent cookie jar keyed by host. The constructor rebuilds the in-memory map from the
 * preferences. add updates memory, then writes the host's key list and the cookie's own entry in
 * one edit. get reads memory only. Cookies are matched by exact host name; domain, path and secure
 * attributes are not consulted. The maps are plain HashMaps with no locking.
 */
package com.renberix.topnews.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies per host, kept in memory and in the preferences file "Cookies_Prefs": the key of a host
 * holds the comma-separated cookie keys, each cookie key ("cookie_" + host + name) a serialized
 * SerializableOkHttpCookies as hex text.
 */
public class CookieStore {
    private static final String COOKIE_PREFS = "Cookies_Prefs";
    private static final String COOKIE_NAME_PREFIX = "cookie_";

    /**
     * Maps a host to its cookie keys and cookies. The inner keys are the same strings used as
     * preference keys, which keeps memory and disk in step.
     */
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();
    private final SharedPreferences cookiePrefs;

    public CookieStore(Context context) {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        Map<String, ?> prefsMap = cookiePrefs.getAll();
        for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
            // Only host entries hold key lists, so entries with the cookie prefix are skipped
            // here, as are values that aren't strings.
            if (entry.getKey().startsWith(COOKIE_NAME_PREFIX) || !(entry.getValue() instanceof String)) {
                continue;
            }
            String[] cookieKeys = TextUtils.split((String) entry.getValue(), ",");
            for (String key : cookieKeys) {
                String encoded = cookiePrefs.getString(key, null);
                if (encoded == null) {
                    continue;
                }
                Cookie cookie = decodeCookie(encoded);
                if (cookie != null) {
                    Map<String, Cookie> hostCookies = cookies.get(entry.getKey());
                    if (hostCookies == null) {
                        hostCookies = new HashMap<>();
                        cookies.put(entry.getKey(), hostCookies);
                    }
                    hostCookies.put(key, cookie);
                }
            }
        }
    }

    /**
     * Stores the cookie for the host of url; an expired cookie removes the stored one.
     */
    public void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        // The key joins the prefix, the host and the name with no separator; for example, host
        // a.com and cookie sid give cookie_a.comsid. A later cookie with the same name on that
        // host replaces the first, whatever its path.
        String key = COOKIE_NAME_PREFIX + host + cookie.name();
        Map<String, Cookie> hostCookies = cookies.get(host);
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(host, hostCookies);
        }
        // A cookie whose expiry is already past removes the stored copy instead of being kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(key);
        } else {
            hostCookies.put(key, cookie);
        }
        SharedPreferences.Editor editor = cookiePrefs.edit();
        // The host's key list is rewritten from the whole in-memory set every time, so after this
        // edit it always matches memory; an empty set writes an empty string.
        editor.putString(host, TextUtils.join(",", hostCookies.keySet()));
        if (hostCookies.containsKey(key)) {
            editor.putString(key, encodeCookie(new SerializableOkHttpCookies(cookie)));
        } else {
            editor.remove(key);
        }
        editor.apply();
    }

    public List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                // Expired cookies stay in memory until add replaces them under the same key, but
                // every read filters them out by time.
                if (cookie.expiresAt() >= System.currentTimeMillis()) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    private String encodeCookie(SerializableOkHttpCookies cookie) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            outputStream.writeObject(cookie);
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : os.toByteArray()) {
            // Masking gives 0 to 255; values below 16 get a leading zero so every byte takes
            // exactly two characters, e.g. 10 becomes 0a and 171 becomes ab.
            int v = b & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    private Cookie decodeCookie(String cookieString) {
        int len = cookieString.length();
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair is the high digit shifted four bits plus the low digit; for example, "ab"
            // gives 10*16+11 = 171, stored as the byte -85.
            bytes[i / 2] = (byte) ((Character.digit(cookieString.charAt(i), 16) << 4) + Character.digit(cookieString.charAt(i + 1), 16));
        }
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ((SerializableOkHttpCookies) objectInputStream.readObject()).getCookies();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
