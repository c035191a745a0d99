/*
 * Runs one scenario across two logins in the same MainActivity. The first user creates a group,
 * and its number is read off the detail. The second user joins with that number, signs in and
 * steals the first user's packet. The first user then finds that theft in the stolen-from-me
 * records. Nothing passes between the two users except the server's state and the teamNo string.
 */
package com.renberix.topnews.group;

import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.dialog.AppDialog;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.relativegroup.CreateMyRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.GroupListFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.JoinRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RedRecordManagerFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.four.relativegroup.StealRedPackageFragment;
import com.renberix.topnews.ui.fragment.groups.YSGroupsPlazaFragment;
import com.renberix.topnews.widget.StealRedBagDialog;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** End to end: one user creates a group, another joins it, signs in and steals the first one's packet. */
public class GroupFlowTest extends GroupTestCase {

    @Test
    public void createJoinSignInAndStealBetweenTwoUsers() {
        MainActivity main = startApp();
        login("13800000006");
        openTab(main, "亲友团");
        tap(page(main, YSGroupsPlazaFragment.class), R.id.tv_create_groups);
        CreateMyRelativeGroupFragment create = page(main, CreateMyRelativeGroupFragment.class);
        type(create, R.id.et_name, "陈阿姨");
        type(create, R.id.et_mobile, "13800000006");
        type(create, R.id.et_address, "上海市健康路1号");
        type(create, R.id.et_teacher_code, "A1001");
        tap(create, R.id.tv_ok);
        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        waitForText(detail.getView(), "团长 热心的陈阿姨");
        // Stripping non-digits keeps only the generated number, which the join step must type.
        String teamNo = ((TextView) detail.getView().findViewById(R.id.tv_group_no)).getText().toString().replaceAll("\\D", "");

        login("13900000002");
        // Going to 首页 and back makes the 亲友团 tab load again for the new user instead of keeping
        // the first user's group.
        openTab(main, "首页");
        openTab(main, "亲友团");
        tap(page(main, YSGroupsPlazaFragment.class), R.id.tv_join_groups);
        JoinRelativeGroupFragment join = page(main, JoinRelativeGroupFragment.class);
        type(join, R.id.et_no, teamNo);
        tap(join, R.id.tv_ok);
        // Joining asks for confirmation in an AppDialog, and its ok button sends the join.
        tap(dialog(AppDialog.class).findViewById(R.id.tv_ok));
        // Two members, the leader and the joiner, and none signed in yet. The text is searched
        // across the whole window because the detail may not be on top yet.
        waitForText(main.getWindow().getDecorView(), "0/2人");
        detail = page(main, RelativeGroupDetailFragment2.class);

        tap(detail, R.id.tv_more);
        GroupListFragment members = page(main, GroupListFragment.class);
        // Both the leader and the new member appear with one character of their name replaced by
        // *.
        waitForText(members.getView(), "热心的*阿姨");
        waitForText(members.getView(), "用户0*02");
        back(main);

        tap(detail, R.id.tv_sign_in);
        // Signing in moves the count from 0/2 to 1/2.
        waitForText(detail.getView(), "1/2人");

        tap(detail, R.id.iv_steal);
        StealRedPackageFragment steal = page(main, StealRedPackageFragment.class);
        waitForText(steal.getView(), "热心的*阿姨");
        // The first packet slot holds the leader, the only other member.
        tap(steal.getView().findViewById(R.id.group_1).findViewById(R.id.child_group1));
        tap(dialog(StealRedBagDialog.class).findViewById(R.id.iv_cancel));
        tap(steal, R.id.tv_steal_record);
        // The thief's record names the masked leader and the 0.08 amount.
        waitForText(page(main, RedRecordManagerFragment.class).getView(), "偷走热心的*阿姨的红包0.08元");

        login("13800000006");
        // The two backs close the records page and the steal page, so the tab can reload for the
        // first user.
        back(main);
        back(main);
        openTab(main, "首页");
        openTab(main, "亲友团");
        // Gives the reloaded tab time to show the first user's group.
        AppHost.run(500);
        tap(page(main, RelativeGroupDetailFragment2.class), R.id.iv_steal);
        tap(page(main, StealRedPackageFragment.class), R.id.tv_steal_record);
        RedRecordManagerFragment records = page(main, RedRecordManagerFragment.class);
        ((android.view.View) AppHost.findByText(records.getView(), "被偷的红包").getParent()).performClick();
        waitForText(records.getView(), "偷走我的红包0.08元");
        // The thief appears masked in the first user's records.
        assertTrue(AppHost.texts(records.getView()).contains("用户0*02"));
    }
}
