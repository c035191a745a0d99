package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.renberix.topnews.stub.Store.Exchange;
import com.renberix.topnews.stub.Store.Product;
import com.renberix.topnews.stub.Store.Team;
import com.renberix.topnews.stub.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's back end: the integral mall. A group leader exchanges products for the team's
 * integral (earned by team sign-ins); stock, the integral and the leader's exchange history change accordingly.
 */
final class ShopApi {

    private ShopApi() {
    }

    static void register(Map<String, StubServer.Api> r) {
        r.put("queryIndex", ShopApi::index);
        r.put("integralCommodity/getIntegralCommodityById", ShopApi::detail);
        r.put("integralCommodity/exchangeCommodity", ShopApi::exchange);
        r.put("exchangeListHistory/getHistoryForPage", ShopApi::history);
    }

    private static String identity(Store s, User u) {
        Team t = s.teamOf(u);
        return t == null ? "" : t.leader.equals(u.uuid) ? "1" : "0";
    }

    private static Product product(Store s, String id) {
        for (Product p : s.products) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject item(Product p) {
        JsonObject o = Json.obj("id", p.id, "product_state", p.stock > 0 ? "1" : "0", "product_num", p.stock,
                "exchange_count", p.exchanged);
        for (String k : new String[]{"product_name", "partner_name", "integral_num", "product_type", "small_pic",
                "begin_time", "product_content_json", "shelves_date"}) {
            o.addProperty(k, Json.s(p.seed, k, ""));
        }
        return o;
    }

    private static Object index(Store s, Req q) {
        User u = s.user(q.str("userId", "user_id"));
        Map<String, JsonObject> sections = new LinkedHashMap<>();
        for (Product p : s.products) {
            JsonObject sec = sections.computeIfAbsent(p.section, k -> Json.obj("name", p.section,
                    "showType", p.showType, "integralCommodityVoList", new JsonArray()));
            sec.getAsJsonArray("integralCommodityVoList").add(item(p));
        }
        JsonObject o = Json.status(true, "");
        o.add("bannerVoList", s.data.getAsJsonObject("shop").getAsJsonArray("banners"));
        o.add("integralCommodityIndexVoList", Json.value(new ArrayList<>(sections.values())));
        o.addProperty("identity", u == null ? "" : identity(s, u));
        return o;
    }

    /** Why the user can't exchange the product now (null when they can). */
    private static String refusal(Store s, User u, Product p) {
        Team t = s.teamOf(u);
        if (u == null) {
            return "请先登录";
        }
        if (t == null) {
            return "加入亲友团后可兑换";
        }
        if (!t.leader.equals(u.uuid)) {
            return "仅团长可兑换";
        }
        if (p.stock <= 0) {
            return "已兑完";
        }
        if (t.integral < p.integral) {
            return "团队积分不足";
        }
        return null;
    }

    private static Object detail(Store s, Req q) {
        Product p = product(s, q.str("id"));
        if (p == null) {
            return Json.fail("商品不存在");
        }
        User u = s.user(q.str("userId", "user_id"));
        JsonObject o = Json.status(true, "");
        for (Map.Entry<String, JsonElement> e : p.seed.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        o.addProperty("product_num", String.valueOf(p.stock));
        o.addProperty("exchange_count", String.valueOf(p.exchanged));
        o.addProperty("status", p.stock > 0 ? "1" : "0");
        String why = refusal(s, u, p);
        o.addProperty("statusText", why == null ? "立即兑换" : why);
        o.addProperty("isClick", why == null ? "true" : "false");
        Team t = s.teamOf(u);
        o.addProperty("receive_name", t == null ? "" : t.receiveName);
        o.addProperty("team_phone", t == null ? "" : t.phone);
        o.addProperty("team_address", t == null ? "" : t.address);
        return o;
    }

    private static Object exchange(Store s, Req q) {
        Product p = product(s, q.str("integralCommodityId", "id"));
        if (p == null) {
            return Json.fail("商品不存在");
        }
        User u = s.user(q.str("userId", "user_id"));
        String why = refusal(s, u, p);
        if (why != null) {
            return Json.fail(why);
        }
        Team t = s.teamOf(u);
        t.integral -= p.integral;
        p.stock--;
        p.exchanged++;
        Exchange x = new Exchange();
        x.id = s.nextRecord++;
        x.user = u.uuid;
        x.teamId = t.id;
        x.product = p;
        x.time = Json.now();
        String name = q.str("receive_name");
        String phone = q.str("team_phone");
        String address = q.str("team_address");
        x.mobile = phone.isEmpty() ? t.phone : phone;
        x.address = Json.obj("receive_name", name.isEmpty() ? t.receiveName : name, "team_phone", x.mobile,
                "team_address", address.isEmpty() ? t.address : address);
        s.exchanges.add(x);
        return Json.status(true, "兑换成功，我们将尽快为您安排发货");
    }

    /** The user's exchanges, newest first, older than last id (all for "0"). */
    private static Object history(Store s, Req q) {
        User u = s.user(q.str("userId", "user_id"));
        if (u == null) {
            JsonObject o = Json.fail("请先登录");
            o.addProperty("hasNext", "false");
            return o;
        }
        long last = q.id("id", "last_id");
        List<Exchange> all = new ArrayList<>();
        for (int i = s.exchanges.size() - 1; i >= 0; i--) {
            Exchange x = s.exchanges.get(i);
            if (x.user.equals(u.uuid) && (last <= 0 || x.id < last)) {
                all.add(x);
            }
        }
        List<Exchange> page = all.subList(0, Math.min(Store.PAGE, all.size()));
        JsonArray data = new JsonArray();
        for (Exchange x : page) {
            data.add(Json.obj("ic_product_name", Json.s(x.product.seed, "product_name", ""),
                    "integral_num", x.product.integral, "elh_date", x.time, "ic_product_id", x.product.id,
                    "ic_product_pic", Json.s(x.product.seed, "small_pic", ""),
                    "type", Json.s(x.product.seed, "product_type", ""), "json", x.address.toString(),
                    "mobile", x.mobile, "team_id", x.teamId));
        }
        JsonObject o = Json.status(true, "");
        o.add("data", data);
        o.addProperty("hasNext", all.size() > page.size() ? "true" : "false");
        o.addProperty("last_id", page.isEmpty() ? String.valueOf(last) : String.valueOf(page.get(page.size() - 1).id));
        return o;
    }
}
