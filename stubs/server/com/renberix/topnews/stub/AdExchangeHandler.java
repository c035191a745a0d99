package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the app's back end: the place where the ad hosts land (the Adxing exchange
 * {@code mobquery.adxing.com} and its sandbox, the dormant Adinall {@code app.adinall.com}), plus the public-IP lookup
 * the ad requests carry.
 *
 * <p>Adxing: a bid request ({@code POST /mmps/v1/req_ad}, raw JSON BidRequest) gets one web ad (interaction_type 1)
 * built from the request's first slot ({@code adpos[0].pos_id}) and screen size ({@code device.size}): a generated
 * image {@code /creative/<slot>_<size>.png}, a landing page {@code /landing/<slot>.html} and one impression and one
 * click tracker ({@code /mmps/v1/imp?pos_id=..}, {@code /mmps/v1/click?pos_id=..}) on this host, which it counts
 * (StubServer.hits "mmps/v1/req_ad", "mmps/v1/imp", "mmps/v1/click"). It has creatives for the app's slots
 * 10120–10126 only; any other slot, or every slot after {@code StubServer.setAdFill(false)}, gets no bid (nbr 1).
 * Adinall always answers "no ad"; image and page paths get the generated files.
 */
final class AdExchangeHandler {

    /** The public-IP lookup under /health-mobile-web/ (GET, the caller's address as plain text). */
    static final String IP_PATH = "health/index/getIp";

    private static final String HOST = "http://mobquery.adxing.com";
    private static final int FIRST_SLOT = 10120;
    private static final int LAST_SLOT = 10126;

    private AdExchangeHandler() {
    }

    static boolean isAdHost(String host) {
        return host.equals("mobquery.adxing.com") || host.equals("mobquery.sbox.limei.com")
                || host.equals("app.adinall.com");
    }

    static void handle(HttpExchange ex) throws Exception {
        String body = new String(Req.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String host = ex.getRequestHeaders().getFirst("Host");
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        if (StaticFiles.isFile(path)) {
            StaticFiles.handle(ex, StubServer.store());
        } else if (path.endsWith("/mmps/v1/req_ad")) {
            StubServer.record("mmps/v1/req_ad", body);
            String out = bid(Req.of("mmps/v1/req_ad", parse(body)), StubServer.store().adFill);
            StubServer.log("mmps/v1/req_ad -> " + out);
            Http.send(ex, 200, "application/json;charset=UTF-8", Http.utf8(out));
        } else if (path.endsWith("/mmps/v1/imp") || path.endsWith("/mmps/v1/click")) {
            StubServer.record(path.substring(1), query == null ? "" : query);
            Http.send(ex, 204, "text/plain", new byte[0]);
        } else if (host != null && host.startsWith("app.adinall.com") && path.endsWith("/api.m")) {
            Http.send(ex, 200, "application/json;charset=UTF-8", Http.utf8("{\"returncode\":\"204\",\"ads\":[]}"));
        } else {
            Http.send(ex, 204, "text/plain", new byte[0]);
        }
    }

    /** The public-IP lookup: the caller's address as the whole body. */
    static void ip(HttpExchange ex) throws Exception {
        String addr = ex.getRemoteAddress().getAddress().getHostAddress();
        StubServer.record(IP_PATH, "");
        Http.send(ex, 200, "text/plain;charset=UTF-8", Http.utf8(addr));
    }

    /** The exchange's answer: one ad for a slot it has a creative for, otherwise no bid (nbr 1). */
    private static String bid(Req r, boolean fill) {
        String slot = "";
        JsonElement adpos = r.json.get("adpos");
        if (adpos != null && adpos.isJsonArray() && ((JsonArray) adpos).size() > 0
                && ((JsonArray) adpos).get(0).isJsonObject()) {
            JsonElement id = ((JsonArray) adpos).get(0).getAsJsonObject().get("pos_id");
            slot = id == null || id.isJsonNull() ? "" : id.getAsString();
        }
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.addProperty("id", r.str("id"));
        JsonArray ads = new JsonArray();
        if (fill && hasCreative(slot)) {
            String size = "";
            JsonElement device = r.json.get("device");
            if (device != null && device.isJsonObject() && device.getAsJsonObject().has("size")) {
                size = device.getAsJsonObject().get("size").getAsString();
            }
            JsonObject creative = new JsonObject();
            creative.addProperty("title", "推广 " + slot);
            creative.addProperty("image", HOST + "/creative/" + slot + "_" + (size.isEmpty() ? "640x100" : size) + ".png");
            JsonObject ad = new JsonObject();
            ad.addProperty("interaction_type", 1);
            ad.add("creative_elements", creative);
            ad.addProperty("click_through_url", HOST + "/landing/" + slot + ".html");
            ad.add("imp_tracking_urls", urls(HOST + "/mmps/v1/imp?pos_id=" + slot));
            ad.add("click_tracking_urls", urls(HOST + "/mmps/v1/click?pos_id=" + slot));
            ads.add(ad);
            out.addProperty("bidid", "bid-" + slot + "-" + r.str("id"));
            out.addProperty("nbr", 0);
        } else {
            out.addProperty("bidid", "");
            out.addProperty("nbr", 1);
        }
        out.add("ads", ads);
        return out.toString();
    }

    private static JsonObject parse(String body) {
        try {
            JsonElement e = new JsonParser().parse(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static boolean hasCreative(String slot) {
        try {
            int n = Integer.parseInt(slot);
            return n >= FIRST_SLOT && n <= LAST_SLOT;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonArray urls(String url) {
        JsonArray a = new JsonArray();
        a.add(url);
        return a;
    }
}
