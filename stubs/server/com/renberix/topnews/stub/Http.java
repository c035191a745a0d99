/*
 * Sends a whole reply uncached; HEAD requests get headers and length but no body.
 */
package com.renberix.topnews.stub;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;

/** Part of the stand-in for the app's back end: writing a whole reply. */
final class Http {

    private Http() {
    }

    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }
}
