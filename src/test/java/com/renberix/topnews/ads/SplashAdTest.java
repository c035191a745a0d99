/*
 * Follows the splash ad through the app with ads enabled. The first test gives the app a GPS fix
 * and checks the countdown, the bid for slot 10120 with that geo, one impression, and that a tap
 * opens SplashAdvDetailActivity with the landing URL and fires one click. The splash must finish
 * and its running countdown must not open MainActivity over the ad page. MainActivity comes only
 * from the back button on the ad page. The second test sends the splash to the background before
 * the bid reply and checks that the ad still shows and counts once on return.
 */
package com.renberix.topnews.ads;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import androidx.test.platform.app.InstrumentationRegistry;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.activity.SplashActivity;
import com.renberix.topnews.ui.activity.SplashAdvDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashAdTest extends AppTestCase {

    @After
    public void adsOff() {
        AppConfig.LOAD_ADS = false;
    }

    @Test
    public void splashAdCountsDownAndATapOpensItsPageAndFiresTheClickTracker() {
        // Location permission is granted so the app can read the last known fix.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager gps = Shadows.shadowOf((LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // This fix is what the bid carries: lat 31.25 and lon 121.5 in the assertion below.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        StubServer.setLoadAds(true);

        Activity splash = AppHost.launch(SplashActivity.class, null);
        View root = splash.getWindow().getDecorView();
        waitForText(root, "点击跳过5秒");
        // Seeing 5 and then 4 proves the countdown is ticking rather than frozen.
        waitForText(root, "点击跳过4秒");
        String bidRequest = StubServer.lastRequest("mmps/v1/req_ad");
        assertTrue(bidRequest, bidRequest.contains("\"pos_id\":\"10120\""));
        // the location fix (GPS) reaches the bid request as geo type 1
        assertTrue(bidRequest, bidRequest.contains("\"geo\":{\"lat\":31.25,\"lon\":121.5,\"type\":1}"));
        // The impression is counted while the ad shows, before any tap.
        assertTrue("impression counted", AppHost.runUntil(() -> StubServer.hits("mmps/v1/imp") == 1, 5000));
        assertEquals(0, StubServer.hits("mmps/v1/click"));

        splash.findViewById(R.id.iv_ad).performClick();
        // The activity the tap started; it must be the ad page.
        Activity page = AppHost.follow(splash);
        assertTrue(page instanceof SplashAdvDetailActivity);
        assertEquals("http://mobquery.adxing.com/landing/10120.html", page.getIntent().getStringExtra("url"));
        assertTrue("click counted", AppHost.runUntil(() -> StubServer.hits("mmps/v1/click") == 1, 5000));
        assertTrue(splash.isFinishing());
        // the countdown still running does not open MainActivity on top of the ad page
        long end = SystemClock.uptimeMillis() + 5000;
        AppHost.runUntil(() -> SystemClock.uptimeMillis() > end, 10000);
        // Nothing new was started from the splash after the ad page.
        assertEquals(null, AppHost.follow(splash));
        // back on the ad page goes on to MainActivity; the back key pressed right after does nothing more
        page.findViewById(R.id.ll_back).performClick();
        // The back key right after the button; the single MainActivity intent checked below comes
        // from the button.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.run(100);
        // getNextStartedActivity consumes the intent, unlike AppHost.follow on the splash above.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAdShowsOnReturnWhenTheSplashWentToTheBackgroundBeforeItsReply() {
        StubServer.setLoadAds(true);
        Activity splash = AppHost.launch(SplashActivity.class, null);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // Pauses, stops and saves state as when going to the background, before the bid reply has
        // arrived.
        host.callActivityOnPause(splash);
        host.callActivityOnStop(splash);
        host.callActivityOnSaveInstanceState(splash, new Bundle());
        // The bid still goes out while the splash is in the background.
        assertTrue("ad requested", AppHost.runUntil(() -> StubServer.hits("mmps/v1/req_ad") == 1, 10000));
        // Back in the foreground, the ad shows with the countdown running and counts one
        // impression.
        host.callActivityOnRestart(splash);
        host.callActivityOnStart(splash);
        host.callActivityOnResume(splash);
        waitForText(splash.getWindow().getDecorView(), "点击跳过4秒");
        assertTrue("impression counted", AppHost.runUntil(() -> StubServer.hits("mmps/v1/imp") == 1, 5000));
    }
}
