/*
 * Checks two ways of leaving the splash without an ad click: the server has no ad to fill, or the
 * user taps skip on a shown ad. In both cases the splash must request MainActivity, which next
 * reads without consuming the intent. With no fill there is exactly one bid, no impression and no
 * countdown. After skip the splash finishes at once, and no click tracker fires.
 */
package com.renberix.topnews.ads;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NoBidTest extends AppTestCase {

    @After
    public void adsOff() {
        AppConfig.LOAD_ADS = false;
    }

    @Test
    public void noBidGoesStraightToMainActivity() {
        StubServer.setLoadAds(true);
        // The server answers the bid with no ad.
        StubServer.setAdFill(false);
        Activity splash = AppHost.launch(SplashActivity.class, null);
        assertTrue("leaves the splash", AppHost.runUntil(() -> next(splash) != null, 10000));
        assertEquals(MainActivity.class.getName(), next(splash));
        // Exactly one bid, and no impression, since nothing was shown.
        assertEquals(1, StubServer.hits("mmps/v1/req_ad"));
        assertEquals(0, StubServer.hits("mmps/v1/imp"));
        assertNull("no countdown shown", AppHost.findByText(splash.getWindow().getDecorView(), "点击跳过5秒"));
    }

    @Test
    public void skipLeavesTheShownAdWithoutAClick() {
        StubServer.setLoadAds(true);
        Activity splash = AppHost.launch(SplashActivity.class, null);
        View skip = waitForText(splash.getWindow().getDecorView(), "点击跳过5秒");
        // The tap itself must request MainActivity and finish the splash, with no waiting.
        skip.performClick();
        assertEquals(MainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
        // 300 ms for any click request to go out before the count is checked.
        AppHost.run(300);
        assertEquals(0, StubServer.hits("mmps/v1/click"));
    }

    /** The activity the splash asked for (not started here), or null. */
    private static String next(Activity splash) {
        // peekNextStartedActivity leaves the intent queued, so next can be called more than once
        // in a test.
        Intent i = Shadows.shadowOf(splash).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
