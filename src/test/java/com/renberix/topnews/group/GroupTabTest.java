/*
 * Checks what the 亲友团 tab shows to each kind of user. Without a login it shows the plaza, with
 * server-fed numbers, a banner and four tiles. There, create asks for a login and the task guide
 * opens an article page. A logged-in member instead sees their own group detail embedded in the
 * tab, loaded by a request that carries their user id.
 */
package com.renberix.topnews.group;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.groups.YSGroupsPlazaFragment;
import com.renberix.topnews.umeng.LoginPhoneActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The 亲友团 tab shows the plaza to visitors and the group to its members. */
public class GroupTabTest extends GroupTestCase {

    @Test
    public void visitorSeesThePlazaAndMustLogInToCreate() {
        MainActivity main = startApp();
        openTab(main, "亲友团");
        YSGroupsPlazaFragment plaza = page(main, YSGroupsPlazaFragment.class);
        // Waiting for a server-fed line ensures the plaza data has loaded before the other texts
        // are read.
        waitForText(plaza.getView(), "恭喜神偷增加0.08元");
        String shown = screen(plaza);
        assertTrue(shown, shown.contains("已有5人"));
        assertTrue(shown, shown.contains("王小明"));
        assertTrue("banner title", shown.contains("偷红包攻略"));
        RecyclerView tiles = plaza.getView().findViewById(R.id.recyclerView);
        assertEquals(4, tiles.getAdapter().getItemCount());

        tap(plaza, R.id.tv_create_groups);
        // Robolectric records started activities instead of launching them, so the login request
        // is checked through the recorded intent.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull("login asked", next);
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());

        tap(plaza, R.id.tv_know_task);
        YSNewsDetailFragment guide = page(main, YSNewsDetailFragment.class);
        waitForText(guide.getView(), "攻略");
    }

    @Test
    public void memberSeesTheirGroupInTheTab() {
        MainActivity main = startApp();
        login("13800000002");
        openTab(main, "亲友团");
        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        waitForText(detail.getView(), "团长 健康达人老张");
        // Embedded in the tab, the detail hides its back control. JoinGroupTest opens the same
        // page from Me and taps that control.
        assertEquals("embedded, no back", android.view.View.GONE, detail.getView().findViewById(R.id.ll_back).getVisibility());
        // The request identifies the member by user id, not by phone.
        assertTrue(StubServer.lastRequest("friendsTeam/mobile/toFriendsTeam").contains("u0000000000000000000000000000002"));
    }
}
