package com.renberix.topnews.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's back end: the server behind {@code /health-mobile-web/} that every caller names with its own
 * placeholder host (the host is ignored), plus the images, H5 pages and update file its replies point at. It listens on
 * 127.0.0.1:443 (HTTPS, key store target/stub/stub.p12, password changeit) and 127.0.0.1:80 (HTTP) with one handler;
 * stubs/hosts sends every host the sources name here. State lives in memory ({@link Store}), seeded from
 * stubs/server-data.json at start and on {@link #reset()}.
 *
 * <p>Wire format as the app uses it: every call is a POST with one form field {@code json=<JSON>}; replies are JSON
 * with string flags. Handlers per job area: {@link NewsApi} (feeds, videos, doctors, recipes, custom, search, likes,
 * reads/shares/collects, footprints), {@link UserApi} (SMS, login, bindings, profile, feedback, authors and follows),
 * {@link WalletApi} (wallet, withdrawal, daily red packet), {@link GroupApi} (relatives groups, stealing red packets),
 * {@link ShopApi} (mall, exchange), {@link StaticFiles} (PNG images, H5 pages, update file) and
 * {@link AdExchangeHandler} (the ad hosts).
 *
 * <p>Test hooks: {@link #start()} (idempotent), {@link #stop()}, {@link #reset()}, {@link #lastSmsCode(String)},
 * {@link #setLoadAds(boolean)}, {@link #setAdFill(boolean)}, {@link #setLatestVersion(String, boolean)},
 * {@link #hits(String)}, {@link #lastRequest(String)} (the ad exchange's calls count under "mmps/v1/req_ad",
 * "mmps/v1/imp" and "mmps/v1/click", the public-IP lookup under "health/index/getIp").
 *
 * <p>Paths chosen here for calls whose app code is missing (all under /health-mobile-web/, POST, field json):
 * <ul>
 * <li>{@code health/articleNews/searchArticleNews} {rowNumId, title, deviceNo, userId} → SearchOutputVo</li>
 * <li>{@code health/feedback/saveFeedback} Feedback {user_id, content, contact_way, pictures[], pictureNames[]}
 * → {resultCode, reason}</li>
 * <li>{@code health/user/bindMobile} {user_id, mobilePhone, validCode} (code from sendSmsCode with smsType "2")
 * → {resultcode, resultCode, reason}</li>
 * <li>{@code health/user/bindWeChat} {user_id, unionid, nick_name, header_image} → {resultcode, resultCode, reason}
 * (the account keeps its own name); third-party login itself is {@code health/user/userLogin} with unionid
 * (+ three_login_sign, header_image) and no validCode</li>
 * <li>{@code articleRead/mobile/getArticleReadList}, {@code articleShare/mobile/getArticleShareList},
 * {@code articleCollect/mobile/getArticleCollectList} {user_id, pagenum} → MessageNews;
 * {@code authorFollow/mobile/getAuthorFollowList} {user_id, pagenum} → {resultCode, data[AuthorInfo], hasNext, pageNo}</li>
 * <li>{@code articleRead/mobile/doArticleRead} {user_id, article_id, device_id} (also counted when an article page
 * {@code /app/news/<id>.html?json={userId:..}} is fetched), {@code articleShare/mobile/doArticleShare}
 * {user_id, article_id} → ArticleShareOutVo, {@code articleCollect/mobile/doArticleCollect}
 * {user_id, article_id, status "1"|"0"} → {resultCode, reason, articleOperationCount}</li>
 * <li>{@code strealRed/mobile/statistics/<red_id>}: the red_json.statistics_url the steal reply names</li>
 * <li>{@code integralCommodity/exchangeCommodity} also takes optional receive_name, team_phone, team_address</li>
 * </ul>
 */
public final class StubServer {

    private static final String PREFIX = "/health-mobile-web/";

    private static HttpsServer https;
    private static HttpServer http;
    private static ExecutorService pool;
    private static volatile Store store;
    private static final Map<String, Api> ROUTES = new HashMap<>();
    private static final Map<String, List<String>> REQUESTS = new HashMap<>();

    static {
        NewsApi.register(ROUTES);
        UserApi.register(ROUTES);
        WalletApi.register(ROUTES);
        GroupApi.register(ROUTES);
        ShopApi.register(ROUTES);
    }

    private StubServer() {
    }

    /** One back-end call: the state and the request in, the JSON reply out. */
    interface Api {
        Object call(Store s, Req r);
    }

    /** Starts both listeners (once; later calls do nothing while running). */
    public static synchronized void start() {
        if (https != null) {
            return;
        }
        try {
            if (store == null) {
                store = Store.load();
            }
            pool = Executors.newFixedThreadPool(6, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            HttpHandler handler = StubServer::handle;
            https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()) {
                @Override
                public void configure(HttpsParameters params) {
                    params.setSSLParameters(tlsParameters(getSSLContext()));
                }
            });
            https.createContext("/", handler);
            https.setExecutor(pool);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
            http.createContext("/", handler);
            http.setExecutor(pool);
            https.start();
            http.start();
            log("listening on 127.0.0.1:443 and :80");
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Stops both listeners. */
    public static synchronized void stop() {
        if (https != null) {
            https.stop(0);
            https = null;
        }
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    /** Drops all state and seeds it again from the data file (server settings back to their defaults). */
    public static synchronized void reset() {
        Store fresh = Store.load();
        store = fresh;
        synchronized (REQUESTS) {
            REQUESTS.clear();
        }
    }

    /** The last SMS code "sent" to the phone (null when none). */
    public static String lastSmsCode(String phone) {
        return store().lastSmsCode(phone);
    }

    /** The splash reply's is_loadAds (default false). */
    public static void setLoadAds(boolean on) {
        store().loadAds = on;
    }

    /** Whether the ad exchange has creatives for the app's slots (default true); false answers every bid request with no bid. */
    public static void setAdFill(boolean fill) {
        store().adFill = fill;
    }

    /** The newest app version the server offers; force makes every older version a forced update. */
    public static void setLatestVersion(String version, boolean force) {
        Store s = store();
        synchronized (s) {
            s.latestVersion = version;
            s.minVersion = force ? version : "0";
        }
    }

    /** How many calls reached the path (the part after /health-mobile-web/, e.g. "health/user/userLogin"). */
    public static int hits(String path) {
        synchronized (REQUESTS) {
            List<String> l = REQUESTS.get(path);
            return l == null ? 0 : l.size();
        }
    }

    /** The json field of the last call to the path (null when none). */
    public static String lastRequest(String path) {
        synchronized (REQUESTS) {
            List<String> l = REQUESTS.get(path);
            return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
        }
    }

    /** Counts a call for {@link #hits} and {@link #lastRequest}. */
    static void record(String path, String raw) {
        synchronized (REQUESTS) {
            REQUESTS.computeIfAbsent(path, k -> new ArrayList<>()).add(raw);
        }
    }

    static Store store() {
        Store s = store;
        if (s == null) {
            synchronized (StubServer.class) {
                if (store == null) {
                    store = Store.load();
                }
                s = store;
            }
        }
        return s;
    }

    private static String cut(String s, int max) {
        return s.length() > max ? s.substring(0, max) + "…" : s;
    }

    static void log(String msg) {
        System.err.println("[stub-server] " + msg);
    }

    private static void handle(HttpExchange ex) {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getRawPath();
            if (AdExchangeHandler.isAdHost(host)) {
                AdExchangeHandler.handle(ex);
            } else if (path.equals(PREFIX + AdExchangeHandler.IP_PATH)) {
                AdExchangeHandler.ip(ex);
            } else if (path.startsWith(PREFIX) && !StaticFiles.isFile(path)) {
                api(ex, host, path.substring(PREFIX.length()));
            } else {
                StaticFiles.handle(ex, store());
            }
        } catch (Throwable t) {
            log("error on " + ex.getRequestURI() + ": " + t);
            t.printStackTrace();
            try {
                byte[] b = "{\"resultCode\":\"false\",\"resultcode\":\"false\",\"reason\":\"服务器错误\"}".getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
                ex.sendResponseHeaders(500, b.length);
                ex.getResponseBody().write(b);
            } catch (Exception ignored) {
                // the client is gone
            }
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, String host, String path) throws Exception {
        Req req = Req.read(ex, host, path);
        record(path, req.raw);
        Api api = ROUTES.get(path);
        if (api == null && path.startsWith("strealRed/mobile/statistics/")) {
            api = ROUTES.get("strealRed/mobile/statistics");
        }
        if (api == null) {
            Http.send(ex, 404, "application/json;charset=UTF-8",
                    Http.utf8("{\"resultCode\":\"false\",\"resultcode\":\"false\",\"reason\":\"no such endpoint\"}"));
            return;
        }
        Store s = store();
        String out;
        synchronized (s) {
            out = Json.GSON.toJson(api.call(s, req));
        }
        log(path + " " + cut(req.raw, 200) + " -> " + cut(out, 300));
        Http.send(ex, 200, "application/json;charset=UTF-8", Http.utf8(out));
    }

    // ---- TLS ------------------------------------------------------------------------------------------------------

    /**
     * The server's TLS context, made (and a first handshake run, in memory) with Conscrypt taken out of the provider
     * list for that moment and put back right after: Robolectric puts Conscrypt first before each test, and a JDK TLS
     * server whose classes get set up under it dies on its first handshake. Later handshakes reuse what was set up
     * here; {@link #tlsParameters} keeps them clear of what fails under Conscrypt.
     */
    private static SSLContext sslContext() throws Exception {
        synchronized (Security.class) {
            Provider[] all = Security.getProviders();
            List<Provider> removed = new ArrayList<>();
            for (Provider p : all) {
                if (p.getName().toLowerCase().startsWith("conscrypt")) {
                    Security.removeProvider(p.getName());
                    removed.add(p);
                }
            }
            try {
                char[] pw = "changeit".toCharArray();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(keyStorePath())) {
                    ks.load(in, pw);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(ks, pw);
                SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
                ctx.init(kmf.getKeyManagers(), null, null);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                tmf.init(ks);
                SSLContext client = SSLContext.getInstance("TLS", "SunJSSE");
                client.init(null, tmf.getTrustManagers(), null);
                warmUp(ctx, client);
                return ctx;
            } finally {
                for (Provider p : removed) {
                    int at = indexOf(all, p) + 1;
                    Security.insertProviderAt(p, at);
                }
            }
        }
    }

    /**
     * TLS 1.2 with RSA key exchange only. Under Robolectric, Conscrypt stays first among the providers while the
     * server runs, so every key-pair generator the JDK server looks up during a handshake comes from Conscrypt, and the
     * ephemeral ones (XDH, EC) fail there; RSA key exchange needs none. Conscrypt and OkHttp clients offer these suites.
     */
    private static final String[] PROTOCOLS = {"TLSv1.2"};
    private static final String[] SUITES = {"TLS_RSA_WITH_AES_128_GCM_SHA256", "TLS_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_RSA_WITH_AES_128_CBC_SHA", "TLS_RSA_WITH_AES_256_CBC_SHA"};

    private static SSLParameters tlsParameters(SSLContext ctx) {
        SSLParameters p = ctx.getDefaultSSLParameters();
        p.setProtocols(PROTOCOLS);
        p.setCipherSuites(SUITES);
        return p;
    }

    private static int indexOf(Provider[] all, Provider p) {
        for (int i = 0; i < all.length; i++) {
            if (all[i] == p) {
                return i;
            }
        }
        return 0;
    }

    private static String keyStorePath() {
        String p = System.getProperty("stub.keystore");
        if (p == null) {
            p = System.getProperty("javax.net.ssl.trustStore");
        }
        if (p == null || !p.endsWith(".p12")) {
            p = "target/stub/stub.p12";
        }
        return p;
    }

    /** A whole handshake between two in-memory engines. */
    private static void warmUp(SSLContext serverCtx, SSLContext clientCtx) throws Exception {
        SSLEngine server = serverCtx.createSSLEngine();
        server.setUseClientMode(false);
        server.setSSLParameters(tlsParameters(serverCtx));
        SSLEngine client = clientCtx.createSSLEngine("localhost", 443);
        client.setUseClientMode(true);
        client.setEnabledProtocols(PROTOCOLS);
        int size = Math.max(server.getSession().getPacketBufferSize(), client.getSession().getPacketBufferSize());
        int app = Math.max(server.getSession().getApplicationBufferSize(), client.getSession().getApplicationBufferSize());
        ByteBuffer c2s = ByteBuffer.allocate(size * 4);
        ByteBuffer s2c = ByteBuffer.allocate(size * 4);
        ByteBuffer empty = ByteBuffer.allocate(0);
        ByteBuffer sink = ByteBuffer.allocate(app * 4);
        client.beginHandshake();
        server.beginHandshake();
        for (int i = 0; i < 200 && !(done(client) && done(server)); i++) {
            step(client, empty, c2s, s2c, sink);
            step(server, empty, s2c, c2s, sink);
        }
        if (!(done(client) && done(server))) {
            throw new IllegalStateException("TLS warm-up handshake did not finish");
        }
    }

    private static boolean done(SSLEngine e) {
        SSLEngineResult.HandshakeStatus hs = e.getHandshakeStatus();
        return hs == SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING || hs == SSLEngineResult.HandshakeStatus.FINISHED;
    }

    private static void step(SSLEngine e, ByteBuffer empty, ByteBuffer out, ByteBuffer in, ByteBuffer sink) throws Exception {
        in.flip();
        if (in.hasRemaining()) {
            e.unwrap(in, sink);
            sink.clear();
        }
        in.compact();
        runTasks(e);
        while (e.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
            SSLEngineResult r = e.wrap(empty, out);
            runTasks(e);
            if (r.bytesProduced() == 0) {
                break;
            }
        }
        runTasks(e);
    }

    private static void runTasks(SSLEngine e) {
        Runnable task;
        while ((task = e.getDelegatedTask()) != null) {
            task.run();
        }
    }
}
