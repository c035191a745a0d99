package com.renberix.topnews.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The Android host's part, played under Robolectric for the start command and the tests: it starts the
 * activities the app asks for, runs the main looper while the app's network calls come back, and reads what the
 * screen shows. It does nothing the app would do itself.
 */
public final class AppHost {

    private static final List<ActivityController<?>> LAUNCHED = new ArrayList<>();

    private AppHost() {
    }

    /** Creates, starts and resumes an activity, as the system does for an intent. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent);
        LAUNCHED.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys every launched activity, as the system does when the app's process ends; their pages then leave the
     * app-wide event buses, which would otherwise still take the next test's events.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : LAUNCHED) {
            try {
                controller.close();
            } catch (RuntimeException e) {
                // the page failed while closing; the next test starts a fresh one anyway
            }
        }
        LAUNCHED.clear();
    }

    /**
     * Starts the activity the given one asked for last (null when none), as the system does: for an activity whose
     * launch mode keeps one instance, a launched one that is not finished gets the intent (onNewIntent) and is returned.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Unlike Android, any running instance of a non-standard launch mode is reused
            // wherever it sits, so a singleTop activity that is not on top still gets onNewIntent,
            // and no activities above a singleTask one are cleared.
            if (from.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
                for (ActivityController<?> controller : LAUNCHED) {
                    Activity running = controller.get();
                    if (running.getClass() == type && !running.isFinishing() && !running.isDestroyed()) {
                        controller.newIntent(next);
                        return running;
                    }
                }
            }
            return launch(type, next);
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and its clock) until the condition holds; false after the timeout. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Runs the main looper for a while of real time, letting answers from the network arrive. */
    public static void run(long ms) {
        runUntil(() -> false, ms);
    }

    /** The texts of every shown TextView under the view, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The fragments that are added and visible, outermost first, with their children. */
    public static List<Fragment> visibleFragments(FragmentActivity activity) {
        List<Fragment> out = new ArrayList<>();
        collectFragments(activity.getSupportFragmentManager().getFragments(), out);
        return out;
    }

    private static void collectFragments(List<Fragment> fragments, List<Fragment> out) {
        for (Fragment f : fragments) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().getVisibility() == View.VISIBLE) {
                out.add(f);
                collectFragments(f.getChildFragmentManager().getFragments(), out);
            }
        }
    }

    /** Finds a shown view by its text, or null. */
    public static View findByText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
