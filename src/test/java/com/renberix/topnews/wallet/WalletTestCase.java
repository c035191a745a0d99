/*
 * Drives the app's UI in Robolectric tests as a user would. openMe starts the app, logs in and
 * opens the Me tab, and open taps a row there and waits for the screen it opens. find and webView
 * locate views: find scans AppHost's visible fragments, and webView searches a view tree.
 * readFirstArticle taps the first Home article, takes the URL its WebView was asked to load and
 * requests that page from the local server itself. post sends form-encoded JSON to the same
 * server.
 */
package com.renberix.topnews.wallet;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;

import org.robolectric.Shadows;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Opens the Me tab's screens as a logged-in user does, and reads articles as the article page does. */
abstract class WalletTestCase extends AppTestCase {

    /** Starts the app, logs in and opens the Me tab once it shows the user's name. */
    MainActivity openMe(String phone, String name) {
        MainActivity main = startApp();
        login(phone);
        showMe(main);
        // Waiting for the user's name means the login has reached the Me screen before the caller
        // goes on.
        waitForText(main.getWindow().getDecorView(), name);
        return main;
    }

    /**
     * Finds the 我的 label and clicks the view two levels above it rather than the label itself.
     */
    void showMe(MainActivity main) {
        ((View) waitForText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
    }

    /** Taps a row of the Me tab (it takes one tap a second) and waits for the screen it opens. */
    <T extends Fragment> T open(MainActivity main, int row, Class<T> screen) {
        // A second of app time passes first, so this tap is not dropped for coming too soon after
        // an earlier one.
        AppHost.run(1000);
        main.findViewById(row).performClick();
        // Polls for up to 10000 ms, and the failure message carries the screen's simple class
        // name.
        assertTrue(screen.getSimpleName() + " opens", AppHost.runUntil(() -> find(main, screen) != null, 10000));
        return find(main, screen);
    }

    /**
     * Scans AppHost's visible fragments from the end, so when several match, the one listed last
     * is returned; gives null when none is an instance of the class.
     */
    static <T extends Fragment> T find(MainActivity main, Class<T> screen) {
        List<Fragment> shown = AppHost.visibleFragments(main);
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (screen.isInstance(shown.get(i))) {
                return screen.cast(shown.get(i));
            }
        }
        return null;
    }

    /** A finger down on a view that reacts to touches rather than clicks. */
    static void touch(View v) {
        // The event is stamped at time 0 at point (0, 0), and no ACTION_UP follows, so only
        // handlers that act on the down react.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** Opens the first Home article and lets its page load, fetched as the WebView does; returns the page URL. */
    String readFirstArticle(MainActivity main) throws Exception {
        View item = waitForText(main.getWindow().getDecorView(), FootprintsTest.TITLE);
        // Climbs from the title text to the row that is a direct child of the RecyclerView,
        // because that row view takes the click.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        assertTrue(AppHost.runUntil(() -> find(main, YSNewsDetailFragment.class) != null, 10000));
        // Robolectric's WebView shadow only records the URL it was asked to load, so the page is
        // requested here instead.
        String url = Shadows.shadowOf(webView(find(main, YSNewsDetailFragment.class).getView())).getLastLoadedUrl();
        int q = url.indexOf('?');
        try (InputStream in = new URL("http://127.0.0.1" + new URL(url.substring(0, q)).getPath() + "?"
                + URLEncoder.encode(url.substring(q + 1), "UTF-8")).openStream()) {
            in.readAllBytes();
        }
        main.onBackPressed();
        // Half a second lets the detail screen close before the caller goes on.
        AppHost.run(500);
        return url;
    }

    /**
     * The body is json= plus the URL-encoded JSON, so {"a":1} is sent as json=%7B%22a%22%3A1%7D.
     * setDoOutput makes the request a POST, and getResponseCode sends it.
     */
    static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/health-mobile-web/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Searches depth-first in child order and returns the first WebView it meets, or null when
     * there is none; the loop test also stops at views that are not ViewGroups.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }
}
