package com.renberix.topnews.stub;

import com.sun.net.httpserver.HttpExchange;

/**
 * Part of the stand-in for the app's back end: the place where the ad hosts land (the Adxing exchange
 * {@code mobquery.adxing.com} and its sandbox, the dormant Adinall {@code app.adinall.com}). Until the ad stand-in
 * (another issue) fills this class in, every bid request gets a "no bid" answer, trackers an empty 204, and image paths
 * the generated PNG.
 */
final class AdExchangeHandler {

    private AdExchangeHandler() {
    }

    static boolean isAdHost(String host) {
        return host.equals("mobquery.adxing.com") || host.equals("mobquery.sbox.limei.com")
                || host.equals("app.adinall.com");
    }

    static void handle(HttpExchange ex) throws Exception {
        Req.readAll(ex.getRequestBody());
        String host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getRawPath();
        if (StaticFiles.isFile(path)) {
            StaticFiles.handle(ex, StubServer.store());
        } else if (path.endsWith("/mmps/v1/req_ad")) {
            // Adxing: nbr != 0 means no bid
            Http.send(ex, 200, "application/json;charset=UTF-8",
                    Http.utf8("{\"success\":true,\"id\":\"\",\"bidid\":\"\",\"nbr\":1,\"ads\":[]}"));
        } else if (host != null && host.startsWith("app.adinall.com") && path.endsWith("/api.m")) {
            Http.send(ex, 200, "application/json;charset=UTF-8", Http.utf8("{\"returncode\":\"204\",\"ads\":[]}"));
        } else {
            Http.send(ex, 204, "text/plain", new byte[0]);
        }
    }
}
