/*
 * Drives the 免费定制 page in Robolectric tests. start() launches MainActivity and can log in.
 * openCustom() reaches the page through the Me tab and waits for its first server answer, and the
 * other helpers click, read and locate within the page it found. State is shared through main,
 * root and page, so start() must come first, and openCustom() or waitForPage() must run before
 * click() or locate(), which both read page.
 */
package com.renberix.topnews.custom;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.third.CustomDetailChildFragment;
import com.renberix.topnews.ui.fragment.third.FreeCustomFragment;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me → 免费定制 for a logged-in user, with the device's location fed through Android's location services. */
public abstract class CustomTestCase extends AppTestCase {

    protected MainActivity main;
    protected View root;

    /** Starts the app and logs in; null starts it logged out. */
    protected void start(String phone) {
        main = startApp();
        if (phone != null) {
            login(phone);
        }
        root = main.getWindow().getDecorView();
    }

    /** The shown 免费定制 page; its views are looked up in it, as ids such as tv_submit recur in other pages. */
    protected FreeCustomFragment page;

    protected void openCustom() {
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        AppHost.run(1100); // Me takes one tap a second
        // The count is taken before the tap so that only a request made by this visit ends the
        // wait below; on a second visit it starts at 1.
        int asked = StubServer.hits("health/made/getMade");
        main.findViewById(R.id.ll_free_custom).performClick();
        waitForPage();
        // Logged in, the page asks for the user's customization; its answer decides what the page shows.
        if (AppHost.runUntil(() -> StubServer.hits("health/made/getMade") > asked, 3000)) {
            // Extra time for the counted request's answer to reach the views; if no request came
            // within 3 s, openCustom returns without it.
            AppHost.run(500);
        }
    }

    protected void waitForPage() {
        // Cleared first so a page found on an earlier visit cannot end the wait; if several are
        // visible, the last one listed wins.
        page = null;
        assertTrue(AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                page = f instanceof FreeCustomFragment ? (FreeCustomFragment) f : page;
            }
            return page != null;
        }, 10000));
    }

    protected void click(int id) {
        // Throws a NullPointerException if waitForPage has not found a page yet.
        page.getView().findViewById(id).performClick();
    }

    /** The 养生食谱 page of the result tabs. */
    protected View recipeTab() {
        return tab("2");
    }

    /** The result tab of the article type: "2" 养生食谱, "1" 保健方法. */
    protected View tab(String nType) {
        for (Fragment f : AppHost.visibleFragments(main)) {
            // Only the first visible tab with that n_type is returned; if none is found, the test
            // fails with an AssertionError rather than getting null.
            if (f instanceof CustomDetailChildFragment && nType.equals(((CustomDetailChildFragment) f).getN_type())) {
                return f.getView();
            }
        }
        throw new AssertionError("no result tabs");
    }

    protected static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The device's position and, from its geocoder (Robolectric answers per instance), the address. */
    protected void locate(String address) throws Exception {
        // Reflection reaches the page's own geocoder, the one whose shadow must hold the answer.
        Field client = FreeCustomFragment.class.getDeclaredField("locationClient");
        client.setAccessible(true);
        Object locationClient = client.get(page);
        Field geocoder = locationClient.getClass().getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, address);
        // The address is set before the tap so it is ready by the time the fix is handed over.
        shadowOf((Geocoder) geocoder.get(locationClient)).setFromLocation(Collections.singletonList(a));
        // The tap comes before the simulated fix, so the fix is delivered after whatever the tap
        // starts.
        click(R.id.ll_location);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.28);
        fix.setLongitude(120.13);
        // Stamped with the current time, as a fix just taken would be.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    protected void tap(View in, String text) {
        View v = waitForText(in, text);
        // Walks up to the nearest ancestor with a click listener, such as a row around a label;
        // the text must sit inside one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppHost.run(1100); // taps are taken once a second
        v.performClick();
    }
}
