/*
 * Helpers for the article-page tests in this package. They find the shown YSNewsDetailFragment,
 * tap the tappable ancestor of a view, call the WebView's registered "android" object by
 * reflection, and find a banner page by its ViewPager position. Waits go through AppHost.runUntil
 * with 10 s limits.
 */
package com.renberix.topnews.detail;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.widget.banner.BannerViewPager;

import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the article-page tests do as a user or as the page's script: open a page, tap, call window.android. */
final class Pages {

    static final String FIRST_ROW = "春季养生要注意这五件事，很多人都做错了";

    private Pages() {
    }

    /** The article page shown last (waits up to 10 s), or null. */
    public static YSNewsDetailFragment detail(MainActivity main) {
        // A one-slot array lets the lambda store the match, and the last one listed wins. The
        // runUntil result is ignored, so a miss returns null after 10 s.
        YSNewsDetailFragment[] found = new YSNewsDetailFragment[1];
        AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (f instanceof YSNewsDetailFragment) {
                    found[0] = (YSNewsDetailFragment) f;
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Taps the view, or the nearest parent that takes taps (a list row, a tab). */
    public static void tap(View v) {
        // Unlike CustomTestCase.tap, this taps at once with no one-second pause; the view must sit
        // inside an ancestor that has a click listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Calls window.android.<method>(args) on the page's WebView, as the page's script would. */
    public static void callBridge(WebView web, String method, String... args) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        // Every parameter is a String, so the argument count picks the method: goToAuthor with one
        // argument looks up goToAuthor(String).
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        // The cast spreads the strings as separate arguments instead of passing the array as a
        // single one.
        m.invoke(bridge, (Object[]) args);
        // Gives UI work posted by the call 300 ms to run.
        AppHost.run(300);
    }

    /** Taps the first Home row once the feed shows it; returns the article page that opens. */
    public static YSNewsDetailFragment openFirstArticle(MainActivity main) {
        View[] row = new View[1];
        // The assignment inside the condition keeps the row that was found.
        assertTrue("feed shows", AppHost.runUntil(() -> (row[0] = AppHost.findByText(main.getWindow().getDecorView(), FIRST_ROW)) != null, 10000));
        tap(row[0]);
        YSNewsDetailFragment page = detail(main);
        assertNotNull("detail opens", page);
        return page;
    }

    /** The banner pager's page for the position (ViewPager keeps it in its LayoutParams). */
    public static View bannerImage(View v, int position) throws Exception {
        if (v instanceof BannerViewPager) {
            ViewGroup pager = (ViewGroup) v;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // position is not public in ViewPager.LayoutParams, hence the reflection.
                Field f = ViewPager.LayoutParams.class.getDeclaredField("position");
                f.setAccessible(true);
                if (f.getInt(pager.getChildAt(i).getLayoutParams()) == position) {
                    return pager.getChildAt(i);
                }
            }
        }
        // A BannerViewPager with no page at that position falls through here and its children are
        // searched too. The search is depth-first, the first match wins, and null means none was
        // found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = bannerImage(((ViewGroup) v).getChildAt(i), position);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
