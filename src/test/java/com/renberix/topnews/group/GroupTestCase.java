package com.renberix.topnews.group;

import android.support.v4.app.Fragment;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers for the family-group tests: taps and the page on top. */
abstract class GroupTestCase extends AppTestCase {

    /** Taps the view, or the nearest parent that takes taps (a tab's label sits inside the tab). */
    static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.run(100);
    }

    /** Runs the app until a page of the type is shown, and returns it. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue("shows " + type.getSimpleName(), AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (type.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 10000));
        return type.cast(found[0]);
    }

    /** Opens the bottom tab with the label. */
    void openTab(MainActivity main, String label) {
        View tab = AppHost.findByText(main.getWindow().getDecorView(), label);
        assertNotNull(label, tab);
        tap(tab);
    }
}
