package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.renberix.topnews.stub.Store.Steal;
import com.renberix.topnews.stub.Store.Team;
import com.renberix.topnews.stub.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's back end: relatives groups (create with a new 7-digit number, look up, join,
 * daily sign-in that raises the team integral, member list, plaza) and stealing red packets: every member but the
 * thief has one packet a day of a fixed amount taken from its balance; the first thief gets it, a few steals a day.
 */
final class GroupApi {

    private static final String STATISTICS = "strealRed/mobile/statistics";

    private GroupApi() {
    }

    static void register(Map<String, StubServer.Api> r) {
        r.put("friendsTeam/mobile/toFriendsTeam", GroupApi::myTeam);
        r.put("friendsTeam/mobile/toTeamSquare", GroupApi::plaza);
        r.put("friendsTeam/mobile/saveTeam", GroupApi::create);
        r.put("friendsTeam/mobile/confirmTeam", GroupApi::confirm);
        r.put("friendsTeam/mobile/joinTeam", GroupApi::join);
        r.put("friendsTeam/mobile/saveTeamSign", GroupApi::sign);
        r.put("friendsTeam/mobile/getMemberList", GroupApi::members);
        r.put("strealRed/mobile/toStrealRed", GroupApi::redPackets);
        r.put("strealRed/mobile/doStrealRed", GroupApi::steal);
        r.put("strealRed/mobile/getRedEnvelopesByPage", GroupApi::records);
        r.put(STATISTICS, (s, q) -> {
            String id = q.path.length() > STATISTICS.length() ? q.path.substring(STATISTICS.length() + 1) : "";
            s.statistics.merge(id, 1, Integer::sum);
            return Json.status(true, "");
        });
    }

    // ---- groups ---------------------------------------------------------------------------------------------------

    private static JsonObject member(User u, String identity) {
        return Json.obj("user_id", u.uuid, "team_user_id", u.uuid, "identity", identity, "head_portrait", u.head,
                "nick_name", u.nick);
    }

    private static Set<String> signedToday(Team t) {
        return t.signs.computeIfAbsent(LocalDate.now(), k -> new HashSet<>());
    }

    /** The group detail (RelativeGroupDetailOutVO); colonel and members are JSON texts. */
    static JsonObject detail(Store s, Team t, User viewer, String reason) {
        JsonObject o = Json.status(true, reason);
        User leader = s.users.get(t.leader);
        JsonArray members = new JsonArray();
        for (String id : t.members) {
            User m = s.users.get(id);
            members.add(member(m, id.equals(t.leader) ? "1" : "0"));
        }
        o.addProperty("team_id", t.id);
        o.addProperty("team_no", t.no);
        o.addProperty("colonel", member(leader, "1").toString());
        o.addProperty("members", members.toString());
        o.addProperty("current_no", String.valueOf(t.members.size()));
        o.addProperty("person_upper", String.valueOf(s.setting("team_person_upper", 50)));
        o.addProperty("sign_count", String.valueOf(signedToday(t).size()));
        o.addProperty("team_integral", String.valueOf(t.integral));
        o.addProperty("is_team_sign", viewer != null && signedToday(t).contains(viewer.uuid) ? "1" : "0");
        o.add("act_introduction_list", s.settings.getAsJsonArray("act_introduction_list"));
        o.addProperty("act_introduction", Json.s(s.settings, "act_introduction", ""));
        o.addProperty("chat", Json.s(s.settings, "chat", ""));
        return o;
    }

    private static Object myTeam(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        Team t = s.teamOf(u);
        if (t == null) {
            JsonObject o = Json.status(true, "您还没有加入亲友团");
            o.addProperty("team_id", "");
            o.addProperty("team_no", "");
            return o;
        }
        return detail(s, t, u, "");
    }

    private static Object plaza(Store s, Req q) {
        int members = 0;
        for (Team t : s.teams.values()) {
            members += t.members.size();
        }
        List<User> thieves = new ArrayList<>();
        for (User u : s.users.values()) {
            if (u.stealTotal > 0) {
                thieves.add(u);
            }
        }
        thieves.sort(Comparator.comparingLong((User u) -> u.stealTotal).reversed());
        JsonArray list = new JsonArray();
        for (User u : thieves.subList(0, Math.min(10, thieves.size()))) {
            list.add(Json.obj("exchange_header_image", u.head, "exchange_nick_name", u.nick,
                    "total_amount", Json.money(u.stealTotal)));
        }
        JsonObject o = Json.status(true, "");
        o.addProperty("member_num", String.valueOf(members));
        o.add("shentou_list", list);
        o.add("banner_list", s.data.getAsJsonArray("plaza_banners"));
        return o;
    }

    private static Object create(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (!u.teamId.isEmpty()) {
            return Json.fail("您已加入亲友团，不能再创建");
        }
        String name = q.str("receive_name").trim();
        String phone = q.str("team_phone").trim();
        String address = q.str("team_address").trim();
        String invite = q.str("invite_code").trim();
        if (name.isEmpty()) {
            return Json.fail("请填写团长姓名");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Json.fail("手机号码错误,请重试");
        }
        if (address.isEmpty()) {
            return Json.fail("请填写收货地址");
        }
        if (invite.isEmpty()) {
            return Json.fail("请填写邀请码");
        }
        Team t = new Team();
        int n = s.teams.size() + 1;
        while (s.teams.containsKey(String.valueOf(n))) {
            n++;
        }
        t.id = String.valueOf(n);
        t.no = s.newTeamNo();
        t.leader = u.uuid;
        t.members.add(u.uuid);
        t.receiveName = name;
        t.phone = phone;
        t.address = address;
        t.inviteCode = invite;
        s.teams.put(t.id, t);
        u.teamId = t.id;
        return detail(s, t, u, "创建成功");
    }

    private static Team byNo(Store s, String no) {
        for (Team t : s.teams.values()) {
            if (t.no.equals(no)) {
                return t;
            }
        }
        return null;
    }

    private static boolean full(Store s, Team t) {
        return t.members.size() >= s.setting("team_person_upper", 50);
    }

    private static Object confirm(Store s, Req q) {
        String no = q.str("team_no").trim();
        if (!no.matches("\\d{7}")) {
            return Json.fail("团号必须为7位数字");
        }
        Team t = byNo(s, no);
        if (t == null) {
            return Json.fail("团号不存在，请核对后重试");
        }
        if (full(s, t)) {
            return Json.fail("该亲友团人数已满");
        }
        return detail(s, t, s.user(q.str("user_id", "userId")), "");
    }

    private static Object join(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        Team t = s.teams.get(q.str("team_id"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (t == null) {
            return Json.fail("亲友团不存在");
        }
        if (t.id.equals(u.teamId)) {
            return Json.fail("您已是该亲友团成员");
        }
        if (!u.teamId.isEmpty()) {
            return Json.fail("您已加入其他亲友团");
        }
        if (full(s, t)) {
            return Json.fail("该亲友团人数已满");
        }
        t.members.add(u.uuid);
        u.teamId = t.id;
        return detail(s, t, u, "加入成功");
    }

    private static Object sign(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        Team t = s.teams.get(q.str("team_id"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (t == null || !t.members.contains(u.uuid)) {
            return Json.fail("团队数据异常");
        }
        if (!signedToday(t).add(u.uuid)) {
            return Json.fail("今日已签到，明日再来吧");
        }
        t.integral += s.setting("team_sign_integral", 10);
        JsonObject o = Json.status(true, "签到成功");
        o.addProperty("sign_count", String.valueOf(signedToday(t).size()));
        o.addProperty("team_integral", String.valueOf(t.integral));
        return o;
    }

    /** Pages count from 0; the reply's pageNo is the next one to ask for. */
    private static Object members(Store s, Req q) {
        Team t = s.teams.get(q.str("team_id"));
        if (t == null) {
            JsonObject o = Json.fail("亲友团不存在");
            o.addProperty("hasNext", "false");
            return o;
        }
        int pageNo = Math.max(0, q.num(0, "pageNo"));
        int from = Math.min(t.members.size(), pageNo * Store.PAGE);
        int to = Math.min(t.members.size(), from + Store.PAGE);
        JsonArray data = new JsonArray();
        for (String id : t.members.subList(from, to)) {
            data.add(member(s.users.get(id), id.equals(t.leader) ? "1" : "0"));
        }
        JsonObject o = Json.status(true, "");
        o.add("data", data);
        o.addProperty("hasNext", to < t.members.size() ? "true" : "false");
        o.addProperty("pageNo", String.valueOf(pageNo + 1));
        return o;
    }

    // ---- stealing red packets -------------------------------------------------------------------------------------

    static String redId(User source) {
        return "R" + Store.today().replace("-", "") + "-" + source.uuid;
    }

    private static Steal stolenToday(Store s, User source) {
        for (Steal x : s.steals) {
            if (x.source.equals(source.uuid) && x.day.equals(LocalDate.now())) {
                return x;
            }
        }
        return null;
    }

    private static int stealsToday(Store s, User thief) {
        int n = 0;
        for (Steal x : s.steals) {
            if (x.thief.equals(thief.uuid) && x.day.equals(LocalDate.now())) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject stealCounts(Store s, User u, JsonObject o) {
        o.addProperty("streal_count", String.valueOf(stealsToday(s, u)));
        o.addProperty("streal_amount", Json.money(u.stealTotal));
        return o;
    }

    private static Object redPackets(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        Team t = s.teams.get(q.str("team_id"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (t == null || !t.members.contains(u.uuid)) {
            return Json.fail("团队数据异常");
        }
        long amount = s.settingCents("steal_amount", "0.08");
        JsonArray list = new JsonArray();
        for (String id : t.members) {
            User m = s.users.get(id);
            if (m == u || list.size() == 10) {
                continue;
            }
            String state = stolenToday(s, m) != null ? "1" : m.balance < amount ? "2" : "0";
            String red = redId(m);
            JsonObject info = Json.obj("message", "恭喜您成功获得好友" + Json.money(amount) + "元红包",
                    "red_bg_image", Store.IMG + "red-bg.png",
                    "statistics_url", "https://www.news-app.example/health-mobile-web/" + STATISTICS + "/" + red);
            list.add(Json.obj("red_id", red, "red_source_id", m.uuid, "red_source_name", m.nick,
                    "red_source_image", m.head, "red_state", state, "red_json", info.toString()));
        }
        JsonObject o = stealCounts(s, u, Json.status(true, ""));
        o.addProperty("red_id", redId(u));
        o.add("red_list", list);
        return o;
    }

    private static Object steal(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        Team t = s.teams.get(q.str("team_id"));
        User source = s.user(q.str("red_source_id"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        if (t == null || !t.members.contains(u.uuid) || source == null || !t.members.contains(source.uuid)
                || source == u) {
            return Json.fail("团队数据异常");
        }
        if (!redId(source).equals(q.str("red_id"))) {
            return Json.fail("红包已过期，请刷新");
        }
        if (stolenToday(s, source) != null) {
            return Json.fail("手慢了，红包已被好友偷走");
        }
        if (stealsToday(s, u) >= s.setting("steal_daily_limit", 5)) {
            return Json.fail("今日偷红包次数已用完，明天再来吧");
        }
        long amount = s.settingCents("steal_amount", "0.08");
        if (source.balance < amount) {
            return Json.fail("红包已被抢光了");
        }
        Steal x = new Steal();
        x.thief = u.uuid;
        x.source = source.uuid;
        x.teamId = t.id;
        x.cents = amount;
        x.time = Json.nowMinute();
        x.day = LocalDate.now();
        s.steals.add(x);
        s.credit(source, -amount, "5000", "红包被" + u.nick + "偷走");
        s.credit(u, amount, "4000", "偷取" + source.nick + "的红包");
        u.stealTotal += amount;
        JsonObject o = stealCounts(s, u, Json.status(true, "成功偷得" + Json.money(amount) + "元红包"));
        o.addProperty("returnCode", "1");
        o.addProperty("red_id", q.str("red_id"));
        return o;
    }

    /** optionType "0": what the user stole; "1": what was stolen from the user. Pages count from 0. */
    private static Object records(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            JsonObject o = Json.fail("请先登录");
            o.addProperty("hasNext", "false");
            return o;
        }
        boolean mine = !"1".equals(q.str("optionType"));
        String team = q.str("team_id");
        List<Steal> all = new ArrayList<>();
        for (Steal x : s.steals) {
            if ((mine ? x.thief : x.source).equals(u.uuid) && (team.isEmpty() || team.equals(x.teamId))) {
                all.add(x);
            }
        }
        Collections.reverse(all);
        int pageNo = Math.max(0, q.num(0, "pageNo"));
        int from = Math.min(all.size(), pageNo * Store.PAGE);
        int to = Math.min(all.size(), from + Store.PAGE);
        JsonArray data = new JsonArray();
        for (Steal x : all.subList(from, to)) {
            User source = s.users.get(x.source);
            User thief = s.users.get(x.thief);
            data.add(Json.obj("red_source_name", source.nick, "red_source_image", source.head, "use_time", x.time,
                    "red_amount", Json.money(x.cents), "exchange_nick_name", thief.nick,
                    "exchange_header_image", thief.head));
        }
        JsonObject o = Json.status(true, "");
        o.add("data", data);
        o.addProperty("hasNext", to < all.size() ? "true" : "false");
        o.addProperty("pageNo", String.valueOf(pageNo + 1));
        return o;
    }
}
