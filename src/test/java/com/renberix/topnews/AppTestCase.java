/*
 * Base class for Robolectric tests that run the app from its launcher against StubServer. Before
 * each test the server is started and reset, and ButterKnife's static click gate is opened. After
 * each test, posted work is drained and every activity is closed; the server is stopped once the
 * class ends. The helpers drive the UI through AppHost and wait by polling AppHost.runUntil with a
 * timeout. A timeout fails through assertTrue with the given message.
 */
package com.renberix.topnews;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.activity.SplashActivity;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.user.UserManager;

import java.lang.reflect.Field;
import java.util.Objects;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Runs the app from its launcher against the server stand-in, with fresh server state for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void startServer() throws ReflectiveOperationException {
        // reset clears what earlier tests left on the server, since it is stopped only after the
        // whole class.
        StubServer.start();
        StubServer.reset();
        // A new app process starts with ButterKnife's click guard open; a click whose re-enabling post never ran in
        // an earlier test (its view went away first) would otherwise keep every @OnClick shut in this one.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        // The field is static, which is why setBoolean can take a null target; setAccessible is
        // needed to write it by reflection.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    @After
    public void closeApp() {
        // Lets what the last click posted run first (ButterKnife re-enables clicks through a post).
        AppHost.run(100);
        // Runs after the 100 ms above, so clicks are re-enabled before their views go away.
        AppHost.closeAll();
    }

    /** Launches SplashActivity and follows it to MainActivity, as a user starting the app. */
    protected MainActivity startApp() {
        Activity splash = AppHost.launch(SplashActivity.class, null);
        // A one-element array, because the lambda cannot assign a local variable; the last follow
        // result is kept there.
        Activity[] main = new Activity[1];
        // follow returns null until the splash has started another activity. The 20 s limit leaves
        // room for the splash's own delays.
        assertTrue("MainActivity opens", AppHost.runUntil(() -> (main[0] = AppHost.follow(splash)) != null, 20000));
        // Gives MainActivity 500 ms to load before the test starts using it.
        AppHost.run(500);
        return (MainActivity) main[0];
    }

    /** Logs in through the app's login page with the code the server stand-in sent; returns the user's uuid. */
    protected String login(String phone) {
        LoginPhoneActivity page = AppHost.launch(LoginPhoneActivity.class, null);
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(phone);
        // The code from before the tap is kept so the wait below only passes once a new code has
        // arrived, even if this phone already got one earlier in the test.
        String before = StubServer.lastSmsCode(phone);
        page.findViewById(R.id.tv_sms_code).performClick();
        assertTrue("code sent", AppHost.runUntil(() -> !Objects.equals(StubServer.lastSmsCode(phone), before), 10000));
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(StubServer.lastSmsCode(phone));
        page.findViewById(R.id.tv_login).performClick();
        // The login page finishing is what marks a successful login here.
        assertTrue("logged in", AppHost.runUntil(page::isFinishing, 10000));
        return UserManager.getInstance(page).getUserId();
    }

    /** Takes the device's network away; the returned action gives it back. */
    protected Runnable goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved first so the returned action restores the same one.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ShadowConnectivityManager network = Shadows.shadowOf(cm);
        // A null active network is what the app sees as offline.
        network.setActiveNetworkInfo(null);
        return () -> network.setActiveNetworkInfo(online);
    }

    /** Runs the app until a view showing the text appears under the root; fails after 10 s. */
    protected View waitForText(View root, String text) {
        View[] found = new View[1];
        // The search runs again on every poll, so a view added while the app runs is found.
        assertTrue("shows " + text, AppHost.runUntil(() -> (found[0] = AppHost.findByText(root, text)) != null, 10000));
        return found[0];
    }

    /** Runs the app until the last toast says the text; fails after 10 s. */
    protected void waitForToast(String text) {
        // Only the latest toast counts; an earlier toast with the same text, followed by another
        // one, does not pass.
        assertTrue("toast " + text, AppHost.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }
}
