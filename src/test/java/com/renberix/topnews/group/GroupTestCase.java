/*
 * Shared helpers let the group tests drive the UI by view ids and labels, and wait on the app
 * instead of sleeping. Each action runs the app briefly through AppHost. page and dialog poll
 * until a matching visible fragment or showing dialog appears, and fail the test once the 10000
 * limit passed to runUntil runs out. startApp, login and the wait helpers come from AppTestCase.
 */
package com.renberix.topnews.group;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Helpers for the family-group tests: taps, typing, the page on top and the dialog shown. */
abstract class GroupTestCase extends AppTestCase {

    /** Taps the view, or the nearest parent that takes taps (a tab's label sits inside the tab). */
    static void tap(View v) {
        // Climbs while the view has no listener and its parent is a View. If no ancestor has a
        // listener, the topmost view is clicked anyway.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        // A short run lets the work the click posted begin before the caller checks anything.
        AppHost.run(100);
    }

    static void tap(Fragment page, int id) {
        tap(page.getView().findViewById(id));
    }

    /**
     * Sets the text directly, so the field's text watchers run but no key events are sent.
     */
    static void type(Fragment page, int id, String text) {
        ((EditText) page.getView().findViewById(id)).setText(text);
    }

    /**
     * Callers search this single string with contains and print it when an assertion fails.
     */
    static String screen(Fragment page) {
        return AppHost.texts(page.getView()).toString();
    }

    /** Runs the app until a page of the type is shown, and returns the top one. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Object[] found = new Object[1];
        assertTrue("shows " + type.getSimpleName(), AppHost.runUntil(() -> {
            // Cleared on every poll, so a page that has gone away is not returned. The loop keeps
            // the last match among the visible fragments.
            found[0] = null;
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (type.isInstance(f)) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        }, 10000));
        return type.cast(found[0]);
    }

    /** Runs the app until a dialog of the type shows, and returns it. */
    static <T extends Dialog> T dialog(Class<T> type) {
        Object[] found = new Object[1];
        assertTrue("dialog " + type.getSimpleName(), AppHost.runUntil(() -> {
            // found is not cleared between polls, so the wait ends as soon as one showing dialog
            // of the type has been seen.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (type.isInstance(d) && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 10000));
        return type.cast(found[0]);
    }

    /** Presses back and lets the page close. */
    static void back(MainActivity main) {
        main.onBackPressed();
        // Lets the pop finish before the next step looks for a page.
        AppHost.run(300);
    }

    /** Opens the bottom tab with the label. */
    static void openTab(MainActivity main, String label) {
        // Finds the label anywhere in the window. tap then climbs to the view that owns the click.
        View tab = AppHost.findByText(main.getWindow().getDecorView(), label);
        assertNotNull(label, tab);
        tap(tab);
    }
}
