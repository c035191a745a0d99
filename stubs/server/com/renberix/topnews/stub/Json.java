package com.renberix.topnews.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collection;

/**
 * Part of the stand-in for the app's back end: building replies the way the app reads them, every value a string
 * (flags "true"/"false" or "1"/"0", numbers and money as text).
 */
final class Json {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Json() {
    }

    /** An object from key/value pairs; values become strings, except JSON elements and lists. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], value(kv[i + 1]));
        }
        return o;
    }

    static JsonElement value(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        }
        if (v instanceof JsonElement) {
            return (JsonElement) v;
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive(((Boolean) v) ? "true" : "false");
        }
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(value(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The envelope most replies carry: resultCode (and its lower-case twin) and reason. */
    static JsonObject status(boolean ok, String reason) {
        return obj("resultCode", ok, "resultcode", ok, "reason", reason);
    }

    static JsonObject fail(String reason) {
        return status(false, reason);
    }

    /** Cents as yuan with two decimals, e.g. 130 → "1.30". */
    static String money(long cents) {
        String sign = cents < 0 ? "-" : "";
        long c = Math.abs(cents);
        return sign + (c / 100) + "." + (c % 100 < 10 ? "0" : "") + (c % 100);
    }

    /** Yuan text to cents ("1.3" → 130); 0 when not a number. */
    static long cents(String yuan) {
        try {
            return new java.math.BigDecimal(yuan.trim()).movePointRight(2).longValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String now() {
        return LocalDateTime.now().format(SECOND);
    }

    static String nowMinute() {
        return LocalDateTime.now().format(MINUTE);
    }

    /** A copy (gson 2.8.0 keeps deepCopy to itself). */
    static JsonObject copy(JsonObject o) {
        return new com.google.gson.JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static String s(JsonObject o, String key, String dflt) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? dflt : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int dflt) {
        try {
            return Integer.parseInt(s(o, key, String.valueOf(dflt)).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean b(JsonObject o, String key) {
        String v = s(o, key, "false");
        return "true".equals(v) || "1".equals(v);
    }
}
