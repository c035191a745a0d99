/*
 * Registers handlers for user, feedback and author requests in the given map under their request
 * paths, and each answers with a JSON reply from Json.status or Json.fail. Every handler gets the
 * shared Store and a Req and reads each parameter under several alternative names. A stored SMS
 * code is removed by takeCode on its first match, so one code serves only one login or binding.
 * Login with a unionid and no code finds or creates the user by unionid; any other login needs a
 * phone matching PHONE plus its code. Following updates both the author's followers and the user's
 * follows list, which followList pages from page 0.
 */
package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.renberix.topnews.stub.Store.Author;
import com.renberix.topnews.stub.Store.User;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's back end: SMS codes (written to the server log and kept for
 * {@link StubServer#lastSmsCode}), login by phone + code or by WeChat unionid, binding a phone or WeChat, the Me
 * header, feedback, and authors with their followers.
 */
final class UserApi {

    private static final String PHONE = "1[3-9]\\d{9}";

    private UserApi() {
    }

    static void register(Map<String, StubServer.Api> r) {
        r.put("health/user/sendSmsCode", UserApi::sendSms);
        r.put("health/user/userLogin", UserApi::login);
        r.put("health/user/bindMobile", UserApi::bindMobile);
        r.put("health/user/bindWeChat", UserApi::bindWeChat);
        r.put("healthTogether/mobile/healthTogether", UserApi::profile);
        r.put("health/feedback/saveFeedback", UserApi::feedback);
        r.put("authorFollow/mobile/getAuthorDetails", UserApi::authorDetails);
        r.put("authorFollow/mobile/doAuthorFollow", UserApi::follow);
        r.put("authorFollow/mobile/getAuthorFollowList", UserApi::followList);
    }

    private static Object sendSms(Store s, Req q) {
        String phone = q.str("mobilePhone", "mobile_phone", "mobile").trim();
        if (!phone.matches(PHONE)) {
            return Json.fail("手机号码错误，请重试");
        }
        if ("2".equals(q.str("smsType", "sms_type")) && s.userByPhone(phone) != null) {
            return Json.fail("该手机号已绑定其他账号");
        }
        s.sendSms(phone);
        return Json.status(true, "验证码已发送");
    }

    private static boolean takeCode(Store s, String phone, String code) {
        String sent = s.smsCodes.get(phone);
        if (sent == null || !sent.equals(code.trim())) {
            return false;
        }
        s.smsCodes.remove(phone);
        return true;
    }

    private static Object login(Store s, Req q) {
        String unionid = q.str("unionid");
        String code = q.str("validCode", "valid_code");
        User u;
        if (!unionid.isEmpty() && code.isEmpty()) {
            u = null;
            for (User x : s.users.values()) {
                if (unionid.equals(x.unionid)) {
                    u = x;
                }
            }
            if (u == null) {
                u = s.newUser("");
                u.unionid = unionid;
                s.users.put(u.uuid, u);
            }
            if (!q.str("three_login_sign").isEmpty()) {
                u.nick = q.str("three_login_sign");
            }
            if (!q.str("header_image").isEmpty()) {
                u.head = q.str("header_image");
            }
        } else {
            String phone = q.str("name", "mobilePhone").trim();
            if (!phone.matches(PHONE)) {
                return Json.fail("手机号码错误，请重试！");
            }
            if (code.isEmpty() || !takeCode(s, phone, code)) {
                return Json.fail("验证码错误");
            }
            u = s.userByPhone(phone);
            if (u == null) {
                u = s.newUser(phone);
                s.users.put(u.uuid, u);
            }
        }
        JsonObject o = Json.status(true, "登录成功");
        o.addProperty("uuid", u.uuid);
        o.addProperty("userName", u.nick);
        o.addProperty("nick_name", u.nick);
        o.addProperty("head_portrait", u.head);
        o.addProperty("mobile_num", u.phone);
        o.addProperty("is_bind_wx", u.unionid.isEmpty() ? "0" : "1");
        o.addProperty("is_join_team", u.teamId.isEmpty() ? "0" : "1");
        return o;
    }

    private static Object bindMobile(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        String phone = q.str("mobilePhone", "mobile_num", "mobile").trim();
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (!phone.matches(PHONE)) {
            return Json.fail("手机号码错误，请重试");
        }
        User other = s.userByPhone(phone);
        if (other != null && other != u) {
            return Json.fail("该手机号已绑定其他账号");
        }
        if (!takeCode(s, phone, q.str("validCode", "valid_code"))) {
            return Json.fail("验证码错误");
        }
        u.phone = phone;
        return Json.status(true, "绑定成功");
    }

    private static Object bindWeChat(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId", "lender_uuid"));
        String unionid = q.str("unionid");
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (unionid.isEmpty()) {
            return Json.fail("微信授权失败");
        }
        for (User x : s.users.values()) {
            if (x != u && unionid.equals(x.unionid)) {
                return Json.fail("该微信已绑定其他账号");
            }
        }
        // The WeChat nick_name is not taken over: a bound account keeps its own name.
        u.unionid = unionid;
        if (!q.str("header_image").isEmpty()) {
            u.head = q.str("header_image");
        }
        return Json.status(true, "绑定成功");
    }

    private static Object profile(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        JsonObject o = Json.status(true, "");
        o.addProperty("nick_name", u.nick);
        o.addProperty("head_portrait", u.head);
        o.addProperty("account_balance", Json.money(u.balance));
        o.addProperty("read_count", String.valueOf(u.reads.size()));
        o.addProperty("share_count", String.valueOf(u.shares.size()));
        o.addProperty("collect_count", String.valueOf(u.collects.size()));
        o.addProperty("follow_count", String.valueOf(u.follows.size()));
        o.addProperty("isSigned", s.doneToday(u, "signIn") ? "true" : "false");
        o.addProperty("mobile_num", u.phone);
        o.addProperty("is_bind_wx", u.unionid.isEmpty() ? "0" : "1");
        return o;
    }

    private static Object feedback(Store s, Req q) {
        String content = q.str("content").trim();
        if (content.isEmpty()) {
            return Json.fail("请输入反馈内容");
        }
        if (content.length() > 500) {
            return Json.fail("反馈内容不能超过500字");
        }
        JsonObject f = Json.copy(q.json);
        f.addProperty("time", Json.now());
        s.feedbacks.add(f);
        return Json.status(true, "提交成功，感谢您的反馈");
    }

    // ---- authors --------------------------------------------------------------------------------------------------

    static String followCount(Author a) {
        return String.valueOf(a.baseFollows + a.followers.size());
    }

    private static Object authorDetails(Store s, Req q) {
        Author a = s.authors.get(q.str("author_id", "authorId"));
        if (a == null) {
            return Json.fail("作者不存在");
        }
        String who = NewsApi.viewer(q);
        JsonObject o = Json.status(true, "");
        o.addProperty("author_id", a.id);
        o.addProperty("author_name", a.name);
        o.addProperty("author_logo_url", a.logo);
        o.addProperty("follow_count", followCount(a));
        o.addProperty("is_follow", !who.isEmpty() && a.followers.contains(who) ? "1" : "0");
        return o;
    }

    private static Object follow(Store s, Req q) {
        Author a = s.authors.get(q.str("author_id", "authorId"));
        String who = NewsApi.viewer(q);
        if (a == null) {
            return Json.fail("作者不存在");
        }
        if (who.isEmpty()) {
            return Json.fail("参数错误");
        }
        User u = s.user(who);
        JsonObject o;
        if ("0".equals(q.str("status"))) {
            a.followers.remove(who);
            if (u != null) {
                u.follows.remove(a.id);
            }
            o = Json.status(true, "取消关注");
        } else {
            a.followers.add(who);
            if (u != null && !u.follows.contains(a.id)) {
                u.follows.addFirst(a.id);
            }
            o = Json.status(true, "关注成功");
        }
        // The feed cards' button (host news-api.example) reads the reply as the new state, "1" followed or "0"; the
        // author page's host answers the new fan count.
        o.addProperty("articleOperationCount", "news-api.example".equals(q.host) ? ("0".equals(q.str("status")) ? "0" : "1") : followCount(a));
        return o;
    }

    private static Object followList(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            JsonObject o = Json.fail("请先登录");
            o.addProperty("hasNext", "false");
            return o;
        }
        int pageNo = Math.max(0, q.num(0, "pagenum", "pageNo"));
        List<String> all = u.follows;
        int from = Math.min(all.size(), pageNo * Store.PAGE);
        int to = Math.min(all.size(), from + Store.PAGE);
        JsonArray data = new JsonArray();
        for (String id : all.subList(from, to)) {
            Author a = s.authors.get(id);
            data.add(Json.obj("author_id", a.id, "author_name", a.name, "author_logo_url", a.logo,
                    "follow_count", followCount(a)));
        }
        JsonObject o = Json.status(true, "");
        o.add("data", data);
        o.addProperty("hasNext", to < all.size() ? "true" : "false");
        o.addProperty("pageNo", String.valueOf(pageNo + 1));
        return o;
    }
}
