package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's back end: one request as the app sends it, a POST whose form body holds a single
 * field {@code json=<JSON>} (a raw JSON body is read the same way). Keys are read in the snake_case the app's request
 * models emit, with the camelCase twin as a fallback.
 */
final class Req {

    final String path;
    final String raw;
    final JsonObject json;
    /** The host the app named (its Host header without the port), "" for a request made here. */
    String host = "";

    private Req(String path, String raw, JsonObject json) {
        this.path = path;
        this.raw = raw;
        this.json = json;
    }

    static Req read(HttpExchange ex, String host, String path) throws Exception {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String raw = null;
        if (type != null && type.contains("json")) {
            raw = body;
        } else {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                if ("json".equals(URLDecoder.decode(key, "UTF-8"))) {
                    raw = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        Req req = new Req(path, raw == null ? "" : raw, parse(raw));
        req.host = host;
        return req;
    }

    static Req of(String path, JsonObject json) {
        return new Req(path, json.toString(), json);
    }

    private static JsonObject parse(String raw) {
        if (raw == null || raw.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement e = new JsonParser().parse(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The first of the keys that holds a non-empty value, as text ("" when none). */
    String str(String... keys) {
        for (String k : keys) {
            JsonElement e = json.get(k);
            if (e != null && !e.isJsonNull()) {
                String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                if (!v.isEmpty()) {
                    return v;
                }
            }
        }
        return "";
    }

    /** The key's number, or the default when absent or not a number. */
    int num(int dflt, String... keys) {
        try {
            String v = str(keys);
            return v.isEmpty() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A cursor id (0 when absent or not a number). */
    long id(String... keys) {
        try {
            String v = str(keys);
            return v.isEmpty() ? 0 : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The key's array as texts; null when the key is absent. */
    List<String> list(String key) {
        JsonElement e = json.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        List<String> out = new ArrayList<>();
        if (e.isJsonArray()) {
            for (JsonElement x : (JsonArray) e) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
        } else {
            out.add(e.getAsString());
        }
        return out;
    }
}
