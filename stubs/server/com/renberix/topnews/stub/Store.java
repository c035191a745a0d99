package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for the app's back end: all of its state, in memory, seeded from stubs/server-data.json.
 * Callers hold the store's lock ({@link StubServer} runs every call synchronized on it).
 *
 * <p>Articles carry one numeric id (their uu_id), growing with time, so "older than the cursor" and "newer than the
 * cursor" are plain comparisons. Each list (a home channel, "video", "doctor", a recipe category, a recipe topic's id)
 * shows its visible articles newest first; the items a list seeds under "newer" stay hidden and come out one per
 * pull-to-refresh call, as if just published.
 */
final class Store {

    static final int PAGE = 10;
    static final String IMG = "https://avatars.example/img/";
    static final String WEB = "https://www.app.example";

    final JsonObject data;
    final JsonObject settings;
    final Map<Long, Article> articles = new HashMap<>();
    final Map<String, Feed> feeds = new LinkedHashMap<>();
    final Map<String, Author> authors = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final List<Product> products = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();
    final List<Steal> steals = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    /** Codes waiting to be used, per phone (a code is used up by the login or binding it confirms). */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Every SMS "sent", per phone, oldest first. */
    final Map<String, List<String>> smsOutbox = new HashMap<>();
    final Map<String, Integer> statistics = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    volatile boolean loadAds;
    /** The ad exchange has creatives for the app's slots (see AdExchangeHandler). */
    volatile boolean adFill = true;
    String latestVersion;
    String minVersion;
    long nextId = 1000;
    long nextRecord = 1;

    // ---- model ----------------------------------------------------------------------------------------------------

    static final class Article {
        long id;
        String feed;
        String nType;
        String title;
        String authorId;
        String brief;
        String origin;
        String publishTime;
        String htmlUrl;
        List<String> images = new ArrayList<>();
        List<String> tags = new ArrayList<>();
        String isHot;
        String isNew;
        String isSpecial;
        String isCommend;
        int views;
        int agrees;
        int collects;
        int shares;
        JsonObject blog;
        JsonObject doctorImages;
        boolean visible = true;
        final Set<String> likers = new HashSet<>();
    }

    /** A list of articles: visible ones newest first, and the hidden "newer" ones in release order. */
    static final class Feed {
        final String key;
        final List<Article> visible = new ArrayList<>();
        final Deque<Article> hidden = new ArrayDeque<>();

        Feed(String key) {
            this.key = key;
        }
    }

    static final class Author {
        String id;
        String name;
        String logo;
        int baseFollows;
        final Set<String> followers = new HashSet<>();
    }

    static final class User {
        String uuid;
        String phone = "";
        String nick;
        String head;
        String unionid = "";
        String teamId = "";
        long balance;
        long stealTotal;
        int goldCoins;
        final List<JsonObject> wallet = new ArrayList<>();
        final LinkedList<Long> reads = new LinkedList<>();
        final LinkedList<Long> shares = new LinkedList<>();
        final LinkedList<Long> collects = new LinkedList<>();
        final LinkedList<String> follows = new LinkedList<>();
        final Set<String> done = new HashSet<>();
        final Map<String, Set<Long>> daily = new HashMap<>();
        JsonObject made;
    }

    static final class Team {
        String id;
        String no;
        String leader;
        final List<String> members = new ArrayList<>();
        String receiveName;
        String phone;
        String address;
        String inviteCode;
        int integral;
        final Map<LocalDate, Set<String>> signs = new HashMap<>();
    }

    static final class Product {
        JsonObject seed;
        String id;
        String section;
        String showType;
        int integral;
        int stock;
        int exchanged;
    }

    static final class Exchange {
        long id;
        String user;
        String teamId;
        Product product;
        String time;
        String mobile;
        JsonObject address;
    }

    static final class Steal {
        String thief;
        String source;
        String teamId;
        long cents;
        String time;
        LocalDate day;
    }

    // ---- seeding --------------------------------------------------------------------------------------------------

    private Store(JsonObject data) {
        this.data = data;
        this.settings = data.getAsJsonObject("settings");
        latestVersion = Json.s(settings, "latest_version", "1.0.0");
        minVersion = Json.s(settings, "min_version", "0");
        loadAds = Json.b(settings, "is_loadAds");
        for (JsonElement e : data.getAsJsonArray("authors")) {
            JsonObject o = e.getAsJsonObject();
            Author a = new Author();
            a.id = Json.s(o, "author_id", "");
            a.name = Json.s(o, "author_name", "");
            a.logo = Json.s(o, "author_logo_url", IMG + "author-" + a.id + ".png");
            a.baseFollows = Json.i(o, "follow_count", 0);
            authors.put(a.id, a);
        }
        JsonObject lists = data.getAsJsonObject("lists");
        for (Map.Entry<String, JsonElement> e : lists.entrySet()) {
            seedFeed(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(Json.s(o, "phone", ""));
            u.uuid = Json.s(o, "uuid", u.uuid);
            u.nick = Json.s(o, "nick_name", u.nick);
            u.head = Json.s(o, "head_portrait", u.head);
            u.unionid = Json.s(o, "unionid", "");
            users.put(u.uuid, u);
            long balance = Json.cents(Json.s(o, "balance", "0"));
            if (balance != 0) {
                credit(u, balance, "1000", "注册红包");
            }
        }
        for (JsonElement e : data.getAsJsonArray("teams")) {
            JsonObject o = e.getAsJsonObject();
            Team t = new Team();
            t.id = String.valueOf(teams.size() + 1);
            t.no = Json.s(o, "team_no", "");
            t.receiveName = Json.s(o, "receive_name", "");
            t.phone = Json.s(o, "team_phone", "");
            t.address = Json.s(o, "team_address", "");
            t.inviteCode = Json.s(o, "invite_code", "");
            t.integral = Json.i(o, "team_integral", 0);
            for (JsonElement m : o.getAsJsonArray("members")) {
                User u = users.get(m.getAsString());
                if (u != null) {
                    t.members.add(u.uuid);
                    u.teamId = t.id;
                }
            }
            t.leader = t.members.get(0);
            teams.put(t.id, t);
        }
        if (data.has("steals")) {
            for (JsonElement e : data.getAsJsonArray("steals")) {
                JsonObject o = e.getAsJsonObject();
                Steal x = new Steal();
                x.thief = Json.s(o, "thief", "");
                x.source = Json.s(o, "source", "");
                x.teamId = users.get(x.thief).teamId;
                x.cents = Json.cents(Json.s(o, "amount", "0"));
                x.time = Json.s(o, "time", "");
                x.day = LocalDate.parse(x.time.substring(0, 10));
                steals.add(x);
                users.get(x.thief).stealTotal += x.cents;
            }
        }
        for (JsonElement e : data.getAsJsonObject("shop").getAsJsonArray("sections")) {
            JsonObject sec = e.getAsJsonObject();
            for (JsonElement pe : sec.getAsJsonArray("products")) {
                JsonObject o = pe.getAsJsonObject();
                Product p = new Product();
                p.seed = o;
                p.id = Json.s(o, "id", "");
                p.section = Json.s(sec, "name", "");
                p.showType = Json.s(sec, "showType", "1");
                p.integral = Json.i(o, "integral_num", 0);
                p.stock = Json.i(o, "product_num", 0);
                p.exchanged = Json.i(o, "exchange_count", 0);
                products.add(p);
            }
        }
    }

    private void seedFeed(String key, JsonObject o) {
        Feed feed = feeds.computeIfAbsent(key, Feed::new);
        String nType = Json.s(o, "n_type", "1");
        JsonArray items = o.has("items") ? o.getAsJsonArray("items") : new JsonArray();
        JsonArray newer = o.has("newer") ? o.getAsJsonArray("newer") : new JsonArray();
        long base = nextId;
        nextId += items.size() + newer.size();
        List<Object[]> topics = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Article a = article(key, nType, base + items.size() - 1 - i, items.get(i).getAsJsonObject(), topics);
            feed.visible.add(a);
        }
        for (int j = 0; j < newer.size(); j++) {
            Article a = article(key, nType, base + items.size() + j, newer.get(j).getAsJsonObject(), topics);
            a.visible = false;
            feed.hidden.add(a);
        }
        for (Object[] t : topics) {
            seedFeed(String.valueOf(((Article) t[0]).id), (JsonObject) t[1]);
        }
    }

    private Article article(String feed, String listType, long id, JsonObject o, List<Object[]> topics) {
        Article a = new Article();
        a.id = id;
        a.feed = feed;
        a.nType = Json.s(o, "n_type", listType);
        a.title = Json.s(o, "title", "");
        a.authorId = Json.s(o, "author_id", "");
        a.brief = Json.s(o, "brief", "");
        a.origin = Json.s(o, "origin", authors.containsKey(a.authorId) ? authors.get(a.authorId).name : "");
        a.publishTime = Json.s(o, "publish_time", Json.nowMinute());
        a.views = Json.i(o, "views", 0);
        a.agrees = Json.i(o, "agrees", 0);
        a.collects = Json.i(o, "collects", 0);
        a.shares = Json.i(o, "shares", 0);
        a.isHot = Json.b(o, "hot") ? "1" : "0";
        a.isNew = Json.b(o, "new") ? "1" : "0";
        a.isSpecial = Json.b(o, "special") ? "1" : "0";
        a.isCommend = Json.b(o, "commend") ? "1" : "0";
        if (o.has("tags")) {
            for (JsonElement t : o.getAsJsonArray("tags")) {
                a.tags.add(t.getAsString());
            }
        }
        int count = Json.i(o, "images", 1);
        for (int i = 0; i < count; i++) {
            a.images.add(IMG + feed + "-" + id + "-" + i + ".jpg");
        }
        if ("5".equals(a.nType) || "6".equals(a.nType)) {
            a.images.clear();
            a.images.add(IMG + "video-" + id + ".jpg");
            a.images.add(WEB + "/video/" + id + ".mp4");
        }
        if (o.has("urlLists")) {
            // An item may give its urlLists outright (a video with only its cover, say).
            a.images.clear();
            for (JsonElement u : o.getAsJsonArray("urlLists")) {
                a.images.add(u.getAsString());
            }
        }
        if (o.has("blog")) {
            a.blog = Json.copy(o.getAsJsonObject("blog"));
            Author au = authors.get(a.authorId);
            if (au != null && !a.blog.has("doctorName")) {
                a.blog.addProperty("doctorName", au.name);
            }
            a.blog.addProperty("agreeCount", String.valueOf(a.agrees));
            a.blog.addProperty("shareCount", String.valueOf(a.shares));
            a.doctorImages = new JsonObject();
            pictures(a.doctorImages, "doctorImages", "doctor-" + id, Json.i(o, "doctor_images", 0));
            pictures(a.doctorImages, "askerImages", "asker-" + id, Json.i(o, "asker_images", 0));
        }
        boolean topic = o.has("articles");
        a.htmlUrl = topic ? "" : Json.s(o, "html_url", WEB + "/app/news/" + id + ".html");
        if (topic) {
            topics.add(new Object[]{a, o.getAsJsonObject("articles")});
        }
        articles.put(id, a);
        return a;
    }

    private static void pictures(JsonObject into, String key, String name, int count) {
        JsonArray small = new JsonArray();
        JsonArray big = new JsonArray();
        for (int i = 0; i < count; i++) {
            small.add(IMG + name + "-" + i + "-s.jpg");
            big.add(IMG + name + "-" + i + "-b.jpg");
        }
        into.add(key, small);
        into.add(key + "Big", big);
    }

    static Store load() {
        try {
            File f = dataFile();
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            return new Store(new JsonParser().parse(text).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("stub server data not readable", e);
        }
    }

    /** stubs/server-data.json: -Dstub.data, else from the working directory, else beside the build output. */
    private static File dataFile() throws Exception {
        String p = System.getProperty("stub.data");
        if (p != null) {
            return new File(p);
        }
        File f = new File("stubs/server-data.json");
        if (f.isFile()) {
            return f;
        }
        File dir = new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        for (int i = 0; i < 4 && dir != null; i++, dir = dir.getParentFile()) {
            File c = new File(dir, "stubs/server-data.json");
            if (c.isFile()) {
                return c;
            }
        }
        return f;
    }

    // ---- helpers --------------------------------------------------------------------------------------------------

    Feed feed(String key) {
        return feeds.get(key);
    }

    /** Brings the next hidden article of the list out, published now (nothing when none is left). */
    void releaseNewer(Feed f) {
        if (f == null || f.hidden.isEmpty()) {
            return;
        }
        Article a = f.hidden.poll();
        a.visible = true;
        a.publishTime = Json.nowMinute();
        a.isNew = "1";
        f.visible.add(0, a);
    }

    User newUser(String phone) {
        User u = new User();
        u.uuid = UUID.randomUUID().toString().replace("-", "");
        u.phone = phone;
        String tail = phone.length() >= 4 ? phone.substring(phone.length() - 4) : String.valueOf(users.size() + 1);
        u.nick = "用户" + tail;
        u.head = IMG + "user-" + u.uuid.substring(0, 8) + ".png";
        return u;
    }

    User user(String uuid) {
        return uuid == null || uuid.isEmpty() ? null : users.get(uuid);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    Team teamOf(User u) {
        return u == null ? null : teams.get(u.teamId);
    }

    String lastSmsCode(String phone) {
        synchronized (this) {
            List<String> sent = smsOutbox.get(phone);
            return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
        }
    }

    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsOutbox.computeIfAbsent(phone, k -> new ArrayList<>()).add(code);
        StubServer.log("SMS to " + phone + ": 验证码 " + code);
        return code;
    }

    /** Adds to (or, negative, takes from) the user's balance and writes the wallet record. */
    void credit(User u, long cents, String type, String remark) {
        u.balance += cents;
        long id = nextRecord++;
        u.wallet.add(0, Json.obj("id", id, "orderNo", "NO" + (100000000L + id), "type", type, "uesrsId", u.uuid,
                "amount", Json.money(Math.abs(cents)), "amountAvailable", Json.money(u.balance),
                "createtime", Json.now(), "remark", remark));
    }

    int setting(String key, int dflt) {
        return Json.i(settings, key, dflt);
    }

    long settingCents(String key, String dflt) {
        return Json.cents(Json.s(settings, key, dflt));
    }

    static String today() {
        return LocalDate.now().toString();
    }

    /** Marks a once-a-day thing done; false when it was already done today. */
    boolean once(User u, String what) {
        return u.done.add(what + ":" + today());
    }

    boolean doneToday(User u, String what) {
        return u.done.contains(what + ":" + today());
    }

    /** The articles the user counted today for a task (reads, shares). */
    Set<Long> daily(User u, String what) {
        return u.daily.computeIfAbsent(what + ":" + today(), k -> new HashSet<>());
    }

    String newTeamNo() {
        while (true) {
            String no = String.valueOf(1000000 + random.nextInt(9000000));
            boolean used = false;
            for (Team t : teams.values()) {
                used |= t.no.equals(no);
            }
            if (!used) {
                return no;
            }
        }
    }
}
