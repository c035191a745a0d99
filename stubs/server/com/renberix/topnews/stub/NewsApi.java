/*
 * Maps request paths to handlers that read and change the shared Store. List handlers first gather
 * articles, newest id first. Then older or newer cuts at most Store.PAGE of them by the id cursor,
 * and messageNews wraps each one through ys, which marks like and follow for the viewer. Refresh
 * handlers call releaseNewer on the feed before building the newer page. Action handlers change
 * article counters and the user's read, share and collect lists. Read and share also pay a reward
 * through credit once today's set reaches its limit and once allows it.
 */
package com.renberix.topnews.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.renberix.topnews.stub.Store.Article;
import com.renberix.topnews.stub.Store.Author;
import com.renberix.topnews.stub.Store.Feed;
import com.renberix.topnews.stub.Store.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the stand-in for the app's back end: the splash/version replies and every article list (home channels,
 * videos, doctors, authors, recipes and their topics, free customization, search, footprints), with likes, reads,
 * shares and collects. Lists page by the uu_id cursor (rowNumId, older items) or by pageNo; refresh calls (findUp*)
 * give what is newer than the cursor, after releasing one hidden "newer" item of that list.
 */
final class NewsApi {

    private NewsApi() {
    }

    static void register(Map<String, StubServer.Api> r) {
        r.put("health/index/index", NewsApi::splash);
        r.put("mobileVersion/appStart", NewsApi::appStart);
        r.put("health/articleNews/findArticleNews", (s, q) -> older(s, articleList(s, q), q.id("rowNumId"), viewer(q)));
        r.put("health/articleNews/findUpArticleNews", (s, q) -> {
            s.releaseNewer(s.feed(q.str("category_uuid", "categoryUuid")));
            return newer(s, articleList(s, q), q.id("rowNumId", "firstRowNum"), viewer(q));
        });
        r.put("health/articleNews/findVideoNews", (s, q) -> older(s, visible(s, "video"), q.id("rowNumId"), viewer(q)));
        r.put("health/articleNews/findUpVideoNews", (s, q) -> {
            s.releaseNewer(s.feed("video"));
            return newer(s, visible(s, "video"), q.id("rowNumId", "firstRowNum"), viewer(q));
        });
        r.put("health/articleNews/findAuthorsNews", (s, q) -> older(s, byAuthor(s, q.str("author_id", "authorId")),
                q.id("rowNumId", "rowNum"), viewer(q)));
        r.put("health/doctors/findDoctors", (s, q) -> older(s, visible(s, "doctor"), q.id("rowNumId", "rowNum"), viewer(q)));
        r.put("health/doctors/findUpDoctors", (s, q) -> {
            s.releaseNewer(s.feed("doctor"));
            return newer(s, visible(s, "doctor"), q.id("firstRowNum", "rowNumId"), viewer(q));
        });
        r.put("health/articleNews/searchArticleNews", NewsApi::search);
        r.put("health/food/foodIndex", NewsApi::foodIndex);
        r.put("health/food/foodPage", (s, q) -> foodPage(s, q, false));
        r.put("health/food/specialPage", (s, q) -> foodPage(s, q, true));
        r.put("health/food/findUpFoodNews", NewsApi::foodNewer);
        r.put("health/made/getMade", NewsApi::getMade);
        r.put("health/made/addMade", NewsApi::addMade);
        r.put("health/made/labelMade", (s, q) -> {
            JsonObject o = Json.status(true, "");
            o.add("messageNews", pick(s, s.user(q.str("lender_uuid")), q.str("n_type"), q.id("rowNumId")));
            return o;
        });
        r.put("articleLike/mobile/doArticleLike", NewsApi::like);
        r.put("articleRead/mobile/doArticleRead", NewsApi::read);
        r.put("articleShare/mobile/doArticleShare", NewsApi::share);
        r.put("articleCollect/mobile/doArticleCollect", NewsApi::collect);
        r.put("articleRead/mobile/getArticleReadList", (s, q) -> footprints(s, q, "read"));
        r.put("articleShare/mobile/getArticleShareList", (s, q) -> footprints(s, q, "share"));
        r.put("articleCollect/mobile/getArticleCollectList", (s, q) -> footprints(s, q, "collect"));
        r.put("articleRead/mobile/deleteUserArticleReadRels", (s, q) -> deleteFootprints(s, q, "read"));
        r.put("articleShare/mobile/deleteUserArticleShareRels", (s, q) -> deleteFootprints(s, q, "share"));
    }

    // ---- splash and version ---------------------------------------------------------------------------------------

    private static Object splash(Store s, Req q) {
        JsonObject o = versionReply(s, q);
        JsonArray channels = s.data.getAsJsonArray("channels");
        o.add("categorylist", channels);
        o.add("banner", s.data.getAsJsonArray("banners"));
        o.add("bannerNewsList", s.data.getAsJsonArray("banner_news"));
        String first = channels.size() == 0 ? "" : Json.s(channels.get(0).getAsJsonObject(), "category_id", "");
        o.add("messageNews", older(s, visible(s, first), 0, viewer(q)));
        User u = s.user(q.str("user_id", "userId"));
        o.addProperty("is_join_team", u != null && !u.teamId.isEmpty() ? "1" : "0");
        o.addProperty("is_loadAds", s.loadAds ? "true" : "false");
        o.addProperty("login_img", Json.s(s.settings, "login_img", ""));
        return o;
    }

    private static Object appStart(Store s, Req q) {
        return versionReply(s, q);
    }

    private static JsonObject versionReply(Store s, Req q) {
        JsonObject o = Json.status(true, "");
        o.addProperty("returnCode", "true");
        String version = q.str("app_version", "appVersion");
        boolean hasNew = !version.isEmpty() && compareVersions(version, s.latestVersion) < 0;
        o.addProperty("has_new", hasNew ? "true" : "false");
        o.addProperty("is_force", hasNew && compareVersions(version, s.minVersion) < 0 ? "true" : "false");
        o.addProperty("app_url", Json.s(s.settings, "app_url", "") + "/topnews-" + s.latestVersion + ".apk");
        o.addProperty("new_version", s.latestVersion);
        for (String k : new String[]{"new_functions", "new_characters", "new_optimizes"}) {
            o.add(k, s.settings.getAsJsonArray(k));
        }
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] p, int i) {
        try {
            return i < p.length ? Integer.parseInt(p[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- lists ----------------------------------------------------------------------------------------------------

    /** Who asks: the user id, else the device id (follow and like work without a login). */
    static String viewer(Req q) {
        String v = q.str("user_id", "userId");
        return v.isEmpty() ? q.str("device_id", "deviceId", "deviceNo") : v;
    }

    static List<Article> visible(Store s, String feed) {
        Feed f = s.feed(feed);
        return f == null ? new ArrayList<>() : new ArrayList<>(f.visible);
    }

    private static List<Article> byAuthor(Store s, String author) {
        List<Article> out = new ArrayList<>();
        for (Article a : s.articles.values()) {
            if (a.visible && a.authorId.equals(author)) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingLong((Article a) -> a.id).reversed());
        return out;
    }

    /** findArticleNews: an author's articles, a channel's (or a recipe topic's) list, or with neither every article. */
    private static List<Article> articleList(Store s, Req q) {
        String author = q.str("author_id", "authorId");
        if (!author.isEmpty()) {
            return byAuthor(s, author);
        }
        String cat = q.str("category_uuid", "categoryUuid");
        if (!cat.isEmpty()) {
            return visible(s, cat);
        }
        String type = q.str("n_type", "nType");
        List<Article> out = new ArrayList<>();
        for (Article a : s.articles.values()) {
            if (a.visible && !a.htmlUrl.isEmpty() && (type.isEmpty() || type.equals(a.nType))) {
                out.add(a);
            }
        }
        out.sort(Comparator.comparingLong((Article a) -> a.id).reversed());
        return out;
    }

    /** One page of what is older than the cursor (the first page for cursor 0). */
    static JsonObject older(Store s, List<Article> all, long cursor, String viewer) {
        List<Article> page = new ArrayList<>();
        boolean more = false;
        int before = 0;
        for (Article a : all) {
            if (cursor > 0 && a.id >= cursor) {
                before++;
                continue;
            }
            if (page.size() == Store.PAGE) {
                more = true;
                break;
            }
            page.add(a);
        }
        String row = page.isEmpty() ? String.valueOf(cursor) : String.valueOf(page.get(page.size() - 1).id);
        String first = all.isEmpty() ? "0" : String.valueOf(all.get(0).id);
        return messageNews(s, page, viewer, more, row, first, String.valueOf(before / Store.PAGE + 1));
    }

    /** What is newer than the cursor (at most one page, the newest). */
    static JsonObject newer(Store s, List<Article> all, long cursor, String viewer) {
        List<Article> page = new ArrayList<>();
        for (Article a : all) {
            if (a.id > cursor && page.size() < Store.PAGE) {
                page.add(a);
            }
        }
        boolean more = all.size() > page.size();
        String first = page.isEmpty() ? String.valueOf(cursor) : String.valueOf(page.get(0).id);
        String row = page.isEmpty() ? String.valueOf(cursor) : String.valueOf(page.get(page.size() - 1).id);
        JsonObject o = messageNews(s, page, viewer, more, row, first, "1");
        o.addProperty("reason", page.isEmpty() ? "已是最新数据" : "为您推荐" + page.size() + "条更新");
        return o;
    }

    static JsonObject messageNews(Store s, List<Article> page, String viewer, boolean more, String row, String first,
                                  String pageNo) {
        JsonObject o = Json.status(true, "");
        o.addProperty("returnCode", "true");
        o.addProperty("retrnMsg", page.isEmpty() ? "暂无数据" : "");
        o.addProperty("has_next", more ? "true" : "false");
        o.addProperty("rowNumId", row);
        o.addProperty("firstRowNum", first);
        o.addProperty("pageNo", pageNo);
        JsonArray datas = new JsonArray();
        for (Article a : page) {
            datas.add(ys(s, a, viewer));
        }
        o.add("datas", datas);
        return o;
    }

    /** A feed item (YSNews) as the adapters read it; doctor Q&A items carry JSON texts in brief and thumbnail. */
    static JsonObject ys(Store s, Article a, String viewer) {
        Author au = s.authors.get(a.authorId);
        boolean doctor = a.blog != null;
        if (doctor) {
            a.blog.addProperty("agreeCount", String.valueOf(a.agrees));
            a.blog.addProperty("shareCount", String.valueOf(a.shares));
        }
        return Json.obj("title", a.title, "author_id", a.authorId, "author_logo_url", au == null ? "" : au.logo,
                "isCommend", a.isCommend, "n_type", a.nType, "uu_id", a.id, "article_id", a.id,
                "article_thumbnail_url", doctor ? a.doctorImages.toString() : a.images.isEmpty() ? "" : a.images.get(0),
                "article_brief", doctor ? a.blog.toString() : a.brief, "html_url", a.htmlUrl,
                "publish_time", a.publishTime, "urlLists", doctor ? new ArrayList<String>() : a.images,
                "now_view_count", a.views, "now_agree_count", a.agrees, "article_collect_count", a.collects,
                "article_share_count", a.shares, "is_hot", a.isHot, "is_new", a.isNew, "is_special", a.isSpecial,
                "is_like", !viewer.isEmpty() && a.likers.contains(viewer) ? "1" : "0",
                "is_follow", au != null && !viewer.isEmpty() && au.followers.contains(viewer) ? "1" : "0",
                "article_origin", a.origin);
    }

    // ---- search ---------------------------------------------------------------------------------------------------

    private static Object search(Store s, Req q) {
        String key = q.str("title", "search_data").trim();
        if (key.isEmpty()) {
            JsonObject o = Json.fail("请输入搜索关键字");
            o.addProperty("returnCode", "false");
            o.addProperty("retrnMsg", "请输入搜索关键字");
            o.addProperty("has_next", "false");
            return o;
        }
        List<Article> found = new ArrayList<>();
        List<Article> hot = new ArrayList<>();
        for (Article a : s.articles.values()) {
            if (!a.visible || a.htmlUrl.isEmpty()) {
                continue;
            }
            if (a.title.contains(key) || a.brief.contains(key)) {
                found.add(a);
            }
            if ("1".equals(a.nType)) {
                hot.add(a);
            }
        }
        found.sort(Comparator.comparingLong((Article a) -> a.id).reversed());
        hot.sort(Comparator.comparingInt((Article a) -> a.views).reversed());
        long cursor = q.id("rowNumId");
        if (cursor == 0 && q.num(0, "pageNo") > 0 && q.num(0, "pageNo") * Store.PAGE <= found.size()) {
            cursor = found.get(q.num(0, "pageNo") * Store.PAGE - 1).id;
        }
        String viewer = viewer(q);
        JsonObject o = older(s, found, cursor, viewer);
        o.addProperty("retrnMsg", "true");
        JsonArray hotOut = new JsonArray();
        if (found.isEmpty() && cursor == 0) {
            for (Article a : hot.subList(0, Math.min(5, hot.size()))) {
                hotOut.add(ys(s, a, viewer));
            }
        }
        o.add("hotRecommend", hotOut);
        o.add("datas_attention", new JsonArray());
        o.add("datas_no_attention", new JsonArray());
        return o;
    }

    // ---- recipes --------------------------------------------------------------------------------------------------

    private static boolean topic(Article a) {
        return a.htmlUrl.isEmpty();
    }

    private static Object foodIndex(Store s, Req q) {
        JsonObject o = Json.status(true, "");
        o.addProperty("returnCode", "true");
        JsonArray cats = s.data.getAsJsonArray("food_categories");
        o.add("categorylist", cats);
        String first = cats.size() == 0 ? "" : Json.s(cats.get(0).getAsJsonObject(), "category_id", "");
        o.add("messageNews", foodPage(s, Req.of("health/food/foodPage", Json.obj("category_uuid", first,
                "rowNumId", "0", "pageNo", "0", "order", "")), false));
        return o;
    }

    /** Latest (cursor), hot (by reads, pageNo) or topics (pageNo) of a recipe category. */
    private static JsonObject foodPage(Store s, Req q, boolean topics) {
        List<Article> all = new ArrayList<>();
        for (Article a : visible(s, q.str("category_uuid", "categoryUuid"))) {
            if (topic(a) == topics) {
                all.add(a);
            }
        }
        int pageNo = Math.max(0, q.num(0, "pageNo"));
        if (!topics && !"1".equals(q.str("order"))) {
            JsonObject o = older(s, all, q.id("rowNumId"), viewer(q));
            o.addProperty("pageNo", String.valueOf(pageNo + 1));
            return o;
        }
        if (!topics) {
            all.sort(Comparator.comparingInt((Article a) -> a.views).reversed());
        }
        int from = Math.min(all.size(), pageNo * Store.PAGE);
        int to = Math.min(all.size(), from + Store.PAGE);
        List<Article> page = all.subList(from, to);
        String row = page.isEmpty() ? q.str("rowNumId") : String.valueOf(page.get(page.size() - 1).id);
        String first = all.isEmpty() ? "0" : String.valueOf(all.get(0).id);
        return messageNews(s, page, viewer(q), to < all.size(), row, first, String.valueOf(pageNo + 1));
    }

    private static Object foodNewer(Store s, Req q) {
        String cat = q.str("category_uuid", "categoryUuid");
        s.releaseNewer(s.feed(cat));
        List<Article> all = new ArrayList<>();
        for (Article a : visible(s, cat)) {
            if (!topic(a)) {
                all.add(a);
            }
        }
        JsonObject o = newer(s, all, q.id("rowNumId"), viewer(q));
        o.addProperty("pageNo", q.str("pageNo").isEmpty() ? "1" : q.str("pageNo"));
        return o;
    }

    // ---- free customization ---------------------------------------------------------------------------------------

    private static Object getMade(Store s, Req q) {
        User u = s.user(q.str("lender_uuid"));
        if (u == null) {
            JsonObject o = Json.fail("用户不存在");
            o.addProperty("is_exist", "0");
            return o;
        }
        JsonObject o = Json.status(true, "");
        o.addProperty("is_exist", u.made == null ? "0" : "1");
        if (u.made != null) {
            o.add("messageNews", pick(s, u, "2", 0));
        }
        return o;
    }

    private static Object addMade(Store s, Req q) {
        User u = s.user(q.str("lender_uuid"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        List<String> types = new ArrayList<>();
        try {
            JsonElement e = new JsonParser().parse(q.str("made_types"));
            if (e.isJsonArray()) {
                for (JsonElement t : e.getAsJsonArray()) {
                    types.add(t.getAsString());
                }
            }
        } catch (RuntimeException ignored) {
            // not a JSON array: no targets
        }
        if (types.isEmpty()) {
            return Json.fail("请选择针对");
        }
        if (q.str("address").isEmpty()) {
            return Json.fail("请先获取地址");
        }
        u.made = Json.obj("sex", q.str("sex"), "age", q.str("age"), "made_types", types, "address", q.str("address"));
        JsonObject o = Json.status(true, "定制成功");
        o.addProperty("is_exist", "1");
        o.add("messageNews", pick(s, u, "2", 0));
        return o;
    }

    /** The next recommended article of the type after the cursor (wrapping round), matching the user's targets. */
    private static JsonObject pick(Store s, User u, String type, long cursor) {
        String want = "2".equals(type) ? "2" : "1";
        Set<String> targets = new HashSet<>();
        if (u != null && u.made != null) {
            for (JsonElement t : u.made.getAsJsonArray("made_types")) {
                targets.add(t.getAsString());
            }
        }
        List<Article> all = new ArrayList<>();
        List<Article> matching = new ArrayList<>();
        for (Article a : s.articles.values()) {
            if (a.visible && !topic(a) && want.equals(a.nType)) {
                all.add(a);
                if (!Collections.disjoint(a.tags, targets)) {
                    matching.add(a);
                }
            }
        }
        List<Article> from = matching.isEmpty() ? all : matching;
        from.sort(Comparator.comparingLong((Article a) -> a.id).reversed());
        Article next = null;
        for (Article a : from) {
            if (cursor <= 0 || a.id < cursor) {
                next = a;
                break;
            }
        }
        if (next == null && !from.isEmpty()) {
            next = from.get(0);
        }
        List<Article> page = new ArrayList<>();
        if (next != null) {
            page.add(next);
        }
        String viewer = u == null ? "" : u.uuid;
        return messageNews(s, page, viewer, from.size() > 1, next == null ? "0" : String.valueOf(next.id),
                from.isEmpty() ? "0" : String.valueOf(from.get(0).id), "1");
    }

    // ---- actions on articles --------------------------------------------------------------------------------------

    private static Article article(Store s, Req q) {
        return s.articles.get(q.id("article_id", "articleId", "uu_id", "uuId"));
    }

    private static Object like(Store s, Req q) {
        Article a = article(s, q);
        String who = viewer(q);
        if (a == null) {
            return Json.fail("文章不存在");
        }
        if (who.isEmpty()) {
            return Json.fail("参数错误");
        }
        JsonObject o;
        if ("0".equals(q.str("status"))) {
            if (a.likers.remove(who)) {
                a.agrees--;
            }
            o = Json.status(true, "已取消喜欢");
        } else {
            if (a.likers.add(who)) {
                a.agrees++;
            }
            o = Json.status(true, "喜欢成功");
        }
        o.addProperty("articleOperationCount", String.valueOf(a.agrees));
        return o;
    }

    /** A read: the article's count, the user's read list and today's read task (paid once the limit is reached). */
    static Object read(Store s, Req q) {
        Article a = article(s, q);
        if (a == null) {
            return Json.fail("文章不存在");
        }
        a.views++;
        User u = s.user(q.str("user_id", "userId"));
        if (u != null) {
            u.reads.remove((Long) a.id);
            u.reads.addFirst(a.id);
            Set<Long> today = s.daily(u, "read");
            today.add(a.id);
            if (today.size() >= s.setting("read_toplimit", 5) && s.once(u, "readReward")) {
                s.credit(u, s.settingCents("read_red_money", "0.05"), "1001", "阅读文章红包");
            }
        }
        JsonObject o = Json.status(true, "");
        o.addProperty("articleOperationCount", String.valueOf(a.views));
        return o;
    }

    private static Object share(Store s, Req q) {
        Article a = article(s, q);
        if (a == null) {
            return Json.fail("文章不存在");
        }
        a.shares++;
        User u = s.user(q.str("user_id", "userId"));
        int limit = s.setting("share_toplimit", 3);
        long paid = 0;
        int left = limit;
        if (u != null) {
            u.shares.remove((Long) a.id);
            u.shares.addFirst(a.id);
            Set<Long> today = s.daily(u, "share");
            today.add(a.id);
            left = Math.max(0, limit - today.size());
            if (left == 0 && s.once(u, "shareReward")) {
                paid = s.settingCents("share_red_money", "0.10");
                s.credit(u, paid, "1002", "分享文章红包");
            }
        }
        JsonObject o = Json.status(true, paid > 0 ? "分享成功，获得红包" + Json.money(paid) + "元" : "分享成功");
        o.addProperty("returnCode", "true");
        o.addProperty("articleOperationCount", String.valueOf(a.shares));
        o.addProperty("topLimit", String.valueOf(limit));
        o.addProperty("redMoney", Json.money(paid));
        o.addProperty("releasesNum", String.valueOf(left));
        return o;
    }

    private static Object collect(Store s, Req q) {
        Article a = article(s, q);
        User u = s.user(q.str("user_id", "userId"));
        if (a == null) {
            return Json.fail("文章不存在");
        }
        if (u == null) {
            return Json.fail("请先登录");
        }
        JsonObject o;
        if ("0".equals(q.str("status"))) {
            if (u.collects.remove((Long) a.id)) {
                a.collects--;
            }
            o = Json.status(true, "已取消收藏");
        } else {
            if (!u.collects.contains(a.id)) {
                u.collects.addFirst(a.id);
                a.collects++;
            }
            o = Json.status(true, "收藏成功");
        }
        o.addProperty("articleOperationCount", String.valueOf(a.collects));
        return o;
    }

    // ---- footprints -----------------------------------------------------------------------------------------------

    private static LinkedList<Long> trail(User u, String kind) {
        return "read".equals(kind) ? u.reads : "share".equals(kind) ? u.shares : u.collects;
    }

    private static Object footprints(Store s, Req q, String kind) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            JsonObject o = Json.fail("请先登录");
            o.addProperty("returnCode", "false");
            o.addProperty("has_next", "false");
            return o;
        }
        List<Article> all = new ArrayList<>();
        for (long id : trail(u, kind)) {
            Article a = s.articles.get(id);
            if (a != null) {
                all.add(a);
            }
        }
        int pageNo = Math.max(0, q.num(0, "pagenum", "pageNo"));
        int from = Math.min(all.size(), pageNo * Store.PAGE);
        int to = Math.min(all.size(), from + Store.PAGE);
        List<Article> page = all.subList(from, to);
        return messageNews(s, page, u.uuid, to < all.size(),
                page.isEmpty() ? "0" : String.valueOf(page.get(page.size() - 1).id),
                all.isEmpty() ? "0" : String.valueOf(all.get(0).id), String.valueOf(pageNo + 1));
    }

    private static Object deleteFootprints(Store s, Req q, String kind) {
        User u = s.user(q.str("user_id", "userId"));
        if (u == null) {
            return Json.fail("请先登录");
        }
        List<String> ids = q.list("article_ids");
        LinkedList<Long> trail = trail(u, kind);
        if (ids == null) {
            trail.clear();
            return Json.status(true, "已全部删除");
        }
        for (String id : ids) {
            try {
                trail.remove((Long) Long.parseLong(id.trim()));
            } catch (NumberFormatException ignored) {
                // not one of ours
            }
        }
        return Json.status(true, "删除成功");
    }
}
