package com.renberix.topnews.stub;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the server stand-in, launches the app's launcher activity under Robolectric,
 * which plays the Android host, follows it to MainActivity and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        StubServer.start();
        try {
            Activity splash = AppHost.launch(SplashActivity.class, null);
            Activity[] main = new Activity[1];
            AppHost.runUntil(() -> (main[0] = AppHost.follow(splash)) != null, 30000);
            if (!(main[0] instanceof MainActivity)) {
                throw new AssertionError("the splash did not open MainActivity: " + main[0]);
            }
            AppHost.run(3000);
            FragmentActivity activity = (FragmentActivity) main[0];
            System.out.println("Activity: " + activity.getClass().getSimpleName());
            for (Fragment f : AppHost.visibleFragments(activity)) {
                System.out.println("Fragment: " + f.getClass().getSimpleName());
            }
            System.out.println("Screen texts:");
            for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            StubServer.stop();
        }
    }
}
