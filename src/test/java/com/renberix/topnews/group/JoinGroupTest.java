/*
 * Covers joining a group from the Me tab as a user who has none. openJoin walks through Me, the
 * group entry and the join button. One test confirms a join, then checks the detail and that back
 * unwinds the whole path. The other checks which team numbers the join page refuses itself and
 * which it sends to confirmTeam.
 */
package com.renberix.topnews.group;

import com.renberix.topnews.R;
import com.renberix.topnews.dialog.AppDialog;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.MeFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.JoinRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.MyRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Me → 亲友团 without a group, and joining one by its number. */
public class JoinGroupTest extends GroupTestCase {

    private JoinRelativeGroupFragment openJoin(MainActivity main) {
        login("13900000001");
        openTab(main, "我的");
        tap(page(main, MeFragment.class), R.id.rl_relative_group);
        MyRelativeGroupFragment mine = page(main, MyRelativeGroupFragment.class);
        tap(mine, R.id.fl_join_group);
        return page(main, JoinRelativeGroupFragment.class);
    }

    @Test
    public void joiningFromMeOpensTheGroupAndBackClosesTheWay() {
        MainActivity main = startApp();
        JoinRelativeGroupFragment join = openJoin(main);
        type(join, R.id.et_no, "2018001");
        tap(join, R.id.tv_ok);
        AppDialog ask = dialog(AppDialog.class);
        // The confirmation repeats the typed number in its question.
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("确定加入团号为2018001的亲友团吗？"));
        tap(ask.findViewById(R.id.tv_ok));

        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        waitForText(detail.getView(), "团长 健康达人老张");
        // Six members with none signed in: the joiner has been added to the group.
        assertTrue(screen(detail), screen(detail).contains("0/6人"));
        assertFalse(ask.isShowing());

        // Back from the detail goes straight to Me, closing the join page as well as the detail.
        tap(detail, R.id.ll_back);
        page(main, MeFragment.class);
        AppHost.run(300);
        assertFalse("detail closed", detail.isAdded());
        assertFalse("join closed", join.isAdded());
    }

    @Test
    public void onlyTheLengthOfTheNumberIsCheckedHere() {
        MainActivity main = startApp();
        JoinRelativeGroupFragment join = openJoin(main);
        tap(join, R.id.tv_ok);
        waitForToast("请输入亲友团团号");
        type(join, R.id.et_no, "201800");
        tap(join, R.id.tv_ok);
        waitForToast("团号必须为7位数字");
        // Clearing the recorded toasts makes the next seven-digit message a fresh toast, not a
        // match on the earlier one.
        ShadowToast.reset();
        // Eight digits fail the same length rule as six.
        type(join, R.id.et_no, "20180011");
        tap(join, R.id.tv_ok);
        waitForToast("团号必须为7位数字");
        // Length errors never reach confirmTeam.
        assertEquals(0, StubServer.hits("friendsTeam/mobile/confirmTeam"));

        // A well-formed but unknown number is sent. The not-found toast comes from the server's
        // answer, so whether a number exists is checked only there.
        type(join, R.id.et_no, "9999999");
        tap(join, R.id.tv_ok);
        waitForToast("团号不存在，请核对后重试");
        assertEquals(1, StubServer.hits("friendsTeam/mobile/confirmTeam"));
    }
}
