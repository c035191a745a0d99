/*
 * Drives the 我的 screen end to end against the stub server. openMe starts the app, logs in a phone
 * number and taps the tab; each test then checks the screen from there. The first test reads the
 * profile fields, then counts server hits around posted SourceInfo events to tell which sources
 * make the profile load again. The second taps every row in turn, waits until the expected
 * fragment is the top visible one, and backs out before the next row. Every wait goes through
 * AppHost.run or runUntil, so each check has a time bound.
 */
package com.renberix.topnews.me;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.FeedBackFragment;
import com.renberix.topnews.ui.fragment.four.MyWalletFragment;
import com.renberix.topnews.ui.fragment.four.RedPackageFragment2;
import com.renberix.topnews.ui.fragment.four.SetFragment;
import com.renberix.topnews.ui.fragment.four.ShareDetailFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfInfoFragment;
import com.renberix.topnews.ui.fragment.four.child.VersionDetailFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.four.shopping.ShoppingFragment;
import com.renberix.topnews.ui.fragment.second.SijiFragment;
import com.renberix.topnews.ui.fragment.third.FreeCustomFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeTest extends AppTestCase {

    /**
     * Clicks the view two levels above the 我的 label rather than the label itself. It returns right
     * after the tap, so callers wait for profile text before they read any field.
     */
    private MainActivity openMe(String phone) {
        MainActivity main = startApp();
        login(phone);
        ((View) waitForText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        return main;
    }

    @Test
    public void meShowsTheProfileFromTheServerAndRefreshesOnEvents() {
        MainActivity main = openMe("13800000001");
        View root = main.getWindow().getDecorView();
        waitForText(root, "5.60"); // the profile arrived
        waitForText(root, "健康达人老张");
        assertEquals("0", ((TextView) main.findViewById(R.id.txt_read_count)).getText().toString());
        assertEquals("签到领红包", ((TextView) main.findViewById(R.id.tv_sign_tip)).getText().toString());
        assertEquals("v1.0.0", ((TextView) main.findViewById(R.id.tv_version_text)).getText().toString());

        // Lets startup requests settle before the hit count is taken as a baseline, so a late
        // profile request is not blamed on the events below.
        AppHost.run(1000);
        int asked = StubServer.hits("healthTogether/mobile/healthTogether");
        // A red-packet source only changes the sign tip, without asking the server.
        SourceInfo signed = new SourceInfo("redpackage");
        signed.setSigned("true");
        EventBus.getDefault().post(signed);
        waitForText(root, "今日红包已领取");
        // An unchanged count shows that the redpackage event sent no profile request.
        assertEquals(asked, StubServer.hits("healthTogether/mobile/healthTogether"));
        // Any other source (wallet, footprints, pages) fetches the profile again.
        EventBus.getDefault().post(new SourceInfo("wallet"));
        // Only requires the count to rise, not to rise by exactly one, within a 5000 ms bound.
        assertTrue(AppHost.runUntil(() -> StubServer.hits("healthTogether/mobile/healthTogether") > asked, 5000));
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity main = openMe("13800000002");
        waitForText(main.getWindow().getDecorView(), "2.30"); // the profile arrived
        // Each pair maps a row's view id to the fragment class it must bring up. Four rows share
        // SelfInfoFragment, so for them only the class is checked.
        Object[][] rows = {
                {R.id.layout_read, SelfInfoFragment.class}, {R.id.layout_share, SelfInfoFragment.class},
                {R.id.layout_recent_collect, SelfInfoFragment.class}, {R.id.layout_recent_focus, SelfInfoFragment.class},
                {R.id.ll_red_package, RedPackageFragment2.class}, {R.id.ll_my_wallet, MyWalletFragment.class},
                {R.id.rl_relative_group, RelativeGroupDetailFragment2.class}, {R.id.ll_store, ShoppingFragment.class},
                {R.id.ll_free_custom, FreeCustomFragment.class}, {R.id.ll_shipu, SijiFragment.class},
                {R.id.layout_my_page_activity, ShareDetailFragment.class}, {R.id.layout_my_feedback, FeedBackFragment.class},
                {R.id.ll_update, VersionDetailFragment.class}, {R.id.layout_set, SetFragment.class},
        };
        for (Object[] row : rows) {
            AppHost.run(1000); // Me takes one tap a second
            main.findViewById((Integer) row[0]).performClick();
            Class<?> screen = (Class<?>) row[1];
            // The message names the screen, so a failing row can be identified; waits up to 10000
            // ms for the new page to become the top one.
            assertTrue(screen.getSimpleName() + " opens", AppHost.runUntil(() -> top(main) != null && screen.isInstance(top(main)), 10000));
            main.onBackPressedSupport();
            // Waiting until the screen has left the top keeps the next tap from landing while the
            // previous page still covers Me.
            assertTrue(AppHost.runUntil(() -> !screen.isInstance(top(main)), 5000));
        }
    }

    /**
     * Keeps the last fragment in the manager's list that is added, not hidden and has a view,
     * taking that last match as the one on top. Returns null when none qualifies.
     */
    private static Fragment top(MainActivity main) {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                top = f;
            }
        }
        return top;
    }
}
