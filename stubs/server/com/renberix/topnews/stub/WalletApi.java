/*
 * Registers wallet and red-packet handlers in the given map under their request paths; each finds
 * the user under one of several parameter names and answers with JSON from Json.status or
 * Json.fail. Daily limits go through the store's once and doneToday with the keys "withdraw",
 * "signIn" and "goldCoin", so a repeat on the same day fails or earns nothing. Money is held in
 * cents, read through settingCents and formatted by Json.money. A withdrawal needs a bound unionid
 * and phone and an amount above zero, within the balance and at least min_withdraw, and credit
 * then takes it off as a negative sum.
 */
package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.renberix.topnews.stub.Store.User;

import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's back end: the wallet (balance, history, one withdrawal a day of the whole
 * balance, WeChat needed) and the daily red packet (sign-in money, read and share tasks paid once a day each).
 */
final class WalletApi {

    private WalletApi() {
    }

    static void register(Map<String, StubServer.Api> r) {
        r.put("user/account/getBalanceForWallet", WalletApi::balance);
        r.put("user/account/findAllAccountHistoryByPage", WalletApi::history);
        r.put("health/mobile/withdrawals", WalletApi::withdraw);
        r.put("searchMobile/getRedPackageToday", (s, q) -> redPackage(s, q, false));
        r.put("searchMobile/getUserSignIn", (s, q) -> redPackage(s, q, true));
        r.put("searchMobile/getGoldCoinSignIn", WalletApi::goldCoinSignIn);
    }

    private static Object balance(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        JsonObject o = Json.status(true, "");
        o.addProperty("returnCode", Json.obj("availableBalance", Json.money(u.balance),
                "isWithdrawnToday", s.doneToday(u, "withdraw")).toString());
        return o;
    }

    /** Pages count from 1; the reply's pageNo is the next one to ask for. */
    private static Object history(Store s, Req q) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            JsonObject o = Json.fail("用户不存在");
            o.addProperty("hasNext", "false");
            return o;
        }
        int pageNo = Math.max(1, q.num(1, "pageNo"));
        List<JsonObject> all = u.wallet;
        int from = Math.min(all.size(), (pageNo - 1) * Store.PAGE);
        int to = Math.min(all.size(), from + Store.PAGE);
        JsonArray data = new JsonArray();
        for (JsonObject rec : all.subList(from, to)) {
            data.add(rec);
        }
        JsonObject o = Json.status(true, "");
        o.add("data", data);
        o.addProperty("hasNext", to < all.size() ? "true" : "false");
        o.addProperty("pageNo", String.valueOf(pageNo + 1));
        return o;
    }

    private static Object withdraw(Store s, Req q) {
        User u = s.user(q.str("userId", "user_id"));
        if (u == null) {
            return Json.fail("用户不存在");
        }
        if (u.unionid.isEmpty()) {
            JsonObject o = Json.status(true, "请先绑定微信，提现将转入微信零钱");
            o.addProperty("returnCode", "not_bind_wx");
            return o;
        }
        if (u.phone.isEmpty()) {
            return Json.fail("请先绑定手机号");
        }
        if (s.doneToday(u, "withdraw")) {
            return Json.fail("今日已提现，明日再来吧");
        }
        long amount = Json.cents(q.str("amount"));
        long min = s.settingCents("min_withdraw", "1.00");
        if (amount <= 0 || amount > u.balance) {
            return Json.fail("提现金额有误");
        }
        if (amount < min) {
            return Json.fail("满" + Json.money(min) + "元才可提现");
        }
        s.once(u, "withdraw");
        s.credit(u, -amount, "2000", "提现到微信");
        JsonObject o = Json.status(true, "提现成功，" + Json.money(amount) + "元将转入微信零钱");
        o.addProperty("returnCode", "success");
        return o;
    }

    /** Today's red packet; with signIn it first signs the user in (once a day). */
    private static Object redPackage(Store s, Req q, boolean signIn) {
        User u = s.user(q.str("userId", "user_id"));
        if (u == null) {
            JsonObject o = Json.fail("您没有登录，请先登录！");
            o.addProperty("returnCode", "false");
            o.addProperty("retrnMsg", "您没有登录，请先登录！");
            return o;
        }
        long signMoney = s.settingCents("sign_in_money", "0.10");
        String msg = "";
        boolean ok = true;
        if (signIn) {
            if (s.once(u, "signIn")) {
                s.credit(u, signMoney, "1000", "签到红包");
                msg = "签到成功，获得" + Json.money(signMoney) + "元";
            } else {
                ok = false;
                msg = "今日已领取红包";
            }
        }
        int signDays = 0;
        for (String d : u.done) {
            if (d.startsWith("signIn:")) {
                signDays++;
            }
        }
        JsonObject o = Json.status(ok, msg);
        o.addProperty("returnCode", ok ? "true" : "false");
        o.addProperty("retrnMsg", msg);
        o.addProperty("account_money", Json.money(u.balance));
        o.addProperty("sign_in_money", Json.money(signMoney));
        o.addProperty("sign_in_count", String.valueOf(signDays));
        o.addProperty("sign_in_finish", s.doneToday(u, "signIn") ? "1" : "0");
        o.addProperty("read_finish", s.doneToday(u, "readReward") ? "1" : "0");
        o.addProperty("share_finish", s.doneToday(u, "shareReward") ? "1" : "0");
        o.addProperty("read_toplimit", String.valueOf(s.setting("read_toplimit", 5)));
        o.addProperty("share_toplimit", String.valueOf(s.setting("share_toplimit", 3)));
        o.addProperty("read_red_money", Json.money(s.settingCents("read_red_money", "0.05")));
        o.addProperty("share_red_money", Json.money(s.settingCents("share_red_money", "0.10")));
        return o;
    }

    /** The old gold-coin sign-in: coins once a day. */
    private static Object goldCoinSignIn(Store s, Req q) {
        User u = s.user(q.str("userId", "user_id"));
        if (u == null) {
            JsonObject o = Json.fail("用户不存在");
            o.addProperty("returnCode", "false");
            o.addProperty("retrnMsg", "用户不存在");
            return o;
        }
        int coins = s.setting("gold_coin_sign_in", 10);
        boolean first = s.once(u, "goldCoin");
        if (first) {
            u.goldCoins += coins;
        }
        JsonObject o = Json.status(first, first ? "签到成功" : "今日已签到");
        o.addProperty("returnCode", first ? "true" : "false");
        o.addProperty("retrnMsg", first ? "签到成功" : "今日已签到");
        o.addProperty("opNum", first ? String.valueOf(coins) : "0");
        o.addProperty("goldCoinTotal", String.valueOf(u.goldCoins));
        return o;
    }
}
