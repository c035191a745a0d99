/*
 * Covers the settings page reached from 我的: logging out, and binding a phone number on the bind
 * page. openSettings logs in, opens the tab, waits for the profile and taps the settings row. bind
 * fills the bind page with a number and the SMS code the stub server recorded, submits it and
 * waits for the success toast. find looks up an added fragment of a type, so tests can check which
 * pages are present after each step.
 */
package com.renberix.topnews.me;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.me.UserInfoOutputVo;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.first.HomeFragment;
import com.renberix.topnews.ui.fragment.four.BindPhoneNumFragment;
import com.renberix.topnews.ui.fragment.four.MeFragment;
import com.renberix.topnews.ui.fragment.four.SetFragment;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.user.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestCase {

    /**
     * Waits for the profile before tapping settings, so SetFragment opens with the user's data;
     * the third test covers opening it without that data.
     */
    private MainActivity openSettings(String phone) {
        MainActivity main = startApp();
        login(phone);
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        waitForText(root, "1.20"); // the profile arrived
        main.findViewById(R.id.layout_set).performClick();
        assertTrue(AppHost.runUntil(() -> find(main, SetFragment.class) != null, 5000));
        return main;
    }

    @Test
    public void logoutReturnsToALoggedOutHome() {
        MainActivity main = openSettings("13800000003");
        View root = main.getWindow().getDecorView();
        // A bound number is shown and the row does nothing.
        waitForText(root, "13800000003");
        main.findViewById(R.id.ll_exite).performClick();
        // Logout is checked in two places: UserManager no longer reports a login, and the
        // loginInfo file in the files directory is gone.
        assertTrue(AppHost.runUntil(() -> !UserManager.getInstance(main).isLogin(), 5000));
        assertFalse(new File(main.getFilesDir(), "loginInfo").exists());
        // After logout the app must switch to home, with Me hidden and Home shown.
        assertTrue(AppHost.runUntil(() -> find(main, MeFragment.class).isHidden() && !find(main, HomeFragment.class).isHidden(), 5000));
        // The Me fragment stays added, but its name field is reset to the placeholder.
        assertEquals("--", ((TextView) find(main, MeFragment.class).getView().findViewById(R.id.tv_name)).getText().toString());

        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        // With no session, tapping 我的 starts LoginPhoneActivity instead of showing Me; the
        // Robolectric shadow records the started intent.
        assertEquals(LoginPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindPhonePageBindsTheNumberWithItsCode() {
        MainActivity main = openSettings("13800000003");
        View root = main.getWindow().getDecorView();
        // As the row does for a profile without a number.
        EventBus.getDefault().post(new FragmentEvent(BindPhoneNumFragment.newInstance(new UserInfoOutputVo())));
        bind(main, "13900000009");
        // bind_Phone shows the number in Settings, which closes the bind page.
        waitForText(root, "13900000009");
        // Only the bind page closes; SetFragment is still present afterwards.
        assertTrue(AppHost.runUntil(() -> find(main, BindPhoneNumFragment.class) == null, 5000));
        assertTrue(find(main, SetFragment.class) != null);
    }

    @Test
    public void settingsOpenedWithoutTheProfileStillBindANumber() {
        MainActivity main = startApp();
        login("13800000003");
        StubServer.stop(); // the profile doesn't come
        ((View) waitForText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        // Gives the failing profile request time to end before the server comes back, so settings
        // opens without profile data.
        AppHost.run(1000);
        StubServer.start();
        main.findViewById(R.id.layout_set).performClick();
        // Without a profile the number row shows 未绑定, and tapping rl_set opens the bind page.
        waitForText(main.getWindow().getDecorView(), "未绑定");
        main.findViewById(R.id.rl_set).performClick();
        bind(main, "13900000008");
        assertTrue(AppHost.runUntil(() -> find(main, BindPhoneNumFragment.class) == null, 5000));
    }

    /** Fills the bind page with the number and the code the server sent, and waits for its success. */
    private void bind(MainActivity main, String phone) {
        // Waits for the bind page's title first, so find does not return null for a page that is
        // still being added.
        waitForText(main.getWindow().getDecorView(), "绑定手机号");
        View page = find(main, BindPhoneNumFragment.class).getView();
        ((EditText) page.findViewById(R.id.et_phone_number)).setText(phone);
        page.findViewById(R.id.tv_sms_code).performClick();
        // The code is read back from the stub server, so the test needs no fixed value. The send
        // request must also carry smsType 2.
        assertTrue(AppHost.runUntil(() -> StubServer.lastSmsCode(phone) != null, 5000));
        assertTrue(StubServer.lastRequest("health/user/sendSmsCode").contains("\"smsType\":\"2\""));
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(StubServer.lastSmsCode(phone));
        page.findViewById(R.id.tv_submit).performClick();
        waitForToast("绑定成功");
    }

    /**
     * Returns the first added fragment of the type in manager order, or null if there is none.
     * Hidden fragments count, which lets the logout test read the hidden Me page.
     */
    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        return null;
    }
}
