package com.renberix.topnews.stub;

import com.sun.net.httpserver.HttpExchange;

import com.renberix.topnews.stub.Store.Article;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in for the app's back end: the files its replies point at, on any host. Every path ending in an
 * image suffix gets a small generated PNG (its colour from the path), the update file (.apk) and videos (.mp4) a small
 * body with a length, and H5 pages (.html) a plain page; an article page {@code /app/news/<uu_id>.html} shows the
 * article and, with {@code ?json={userId:..}}, counts as that user's read.
 */
final class StaticFiles {

    private static final Pattern ARTICLE = Pattern.compile("/app/news/(\\d+)\\.html");
    private static final Pattern USER = Pattern.compile("userId\"?\\s*:\\s*\"?([^,}\"\\s]*)");

    private StaticFiles() {
    }

    static boolean isFile(String path) {
        String p = path.toLowerCase();
        return p.matches(".*\\.(png|jpe?g|gif|webp|bmp|apk|mp4|html?)$");
    }

    static void handle(HttpExchange ex, Store s) throws Exception {
        String path = ex.getRequestURI().getRawPath();
        String p = path.toLowerCase();
        if (p.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
            Http.send(ex, 200, "image/png", png(path));
        } else if (p.endsWith(".apk")) {
            Http.send(ex, 200, "application/vnd.android.package-archive", filler(path, 4096));
        } else if (p.endsWith(".mp4")) {
            Http.send(ex, 200, "video/mp4", filler(path, 2048));
        } else if (p.endsWith(".html") || p.endsWith(".htm")) {
            Http.send(ex, 200, "text/html;charset=UTF-8", Http.utf8(page(s, path, ex.getRequestURI().getRawQuery())));
        } else {
            Http.send(ex, 404, "text/plain;charset=UTF-8", Http.utf8("not found"));
        }
    }

    private static String page(Store s, String path, String rawQuery) throws Exception {
        String query = rawQuery == null ? "" : URLDecoder.decode(rawQuery.replace("+", "%2B"), "UTF-8");
        Matcher m = ARTICLE.matcher(path);
        if (m.matches()) {
            synchronized (s) {
                Article a = s.articles.get(Long.parseLong(m.group(1)));
                if (a != null) {
                    Matcher user = USER.matcher(query);
                    String uid = user.find() ? user.group(1) : "";
                    NewsApi.read(s, Req.of("articleRead/mobile/doArticleRead",
                            Json.obj("user_id", uid, "article_id", a.id)));
                    return html(a.title, "<p>" + escape(a.origin + " " + a.publishTime) + "</p><p>"
                            + escape(a.blog == null ? a.brief : a.title) + "</p><p>" + a.views + "阅读</p>");
                }
            }
            return html("文章不存在", "");
        }
        String title;
        if (path.contains("Inviting-friends")) {
            title = "邀请好友一起开团";
        } else if (path.contains("steal-award")) {
            title = "偷红包攻略";
        } else if (path.contains("award")) {
            title = "偷红包规则";
        } else if (path.contains("detailsShare")) {
            title = "我的活动";
        } else if (path.contains("detailsIm")) {
            title = "亲友团聊天室";
        } else if (path.contains("detailsFamily")) {
            title = "亲友团";
        } else {
            title = "健康头条";
        }
        return html(title, "<p>" + escape(query) + "</p>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] filler(String path, int size) {
        byte[] b = new byte[size];
        int seed = path.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            b[i] = (byte) (seed >>> 16);
        }
        return b;
    }

    /** A 64×64 PNG of one colour taken from the path, with a lighter band across the middle. */
    static byte[] png(String path) throws Exception {
        int w = 64;
        int h = 64;
        int hash = path.hashCode();
        int r = 80 + (hash & 0x7f);
        int g = 80 + ((hash >> 8) & 0x7f);
        int b = 80 + ((hash >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            boolean band = y >= h / 3 && y < 2 * h / 3;
            for (int x = 0; x < w; x++) {
                raw.write(band ? Math.min(255, r + 60) : r);
                raw.write(band ? Math.min(255, g + 60) : g);
                raw.write(band ? Math.min(255, b + 60) : b);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z, new Deflater(9))) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream o = new DataOutputStream(out);
        o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(w);
        i.writeInt(h);
        i.write(new byte[]{8, 2, 0, 0, 0});
        chunk(o, "IHDR", ihdr.toByteArray());
        chunk(o, "IDAT", z.toByteArray());
        chunk(o, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes("US-ASCII");
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
