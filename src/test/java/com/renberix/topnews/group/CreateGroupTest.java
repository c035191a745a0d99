/*
 * Drives the create-group page, reached from the plaza in the 亲友团 tab, along three paths. A
 * complete form turns the tab into the new group's detail. Leaving with typed input must be
 * confirmed first. Validation stops at the first empty or bad field. Every test starts from
 * openCreate, and each one checks the saveTeam request that StubServer recorded or counted.
 */
package com.renberix.topnews.group;

import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.dialog.AppDialog;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.relativegroup.CreateMyRelativeGroupFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.groups.YSGroupsPlazaFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Creating a group from the plaza. */
public class CreateGroupTest extends GroupTestCase {

    /**
     * Logs in before opening the tab, and taps create on the plaza the tab then shows. page fails
     * the test if either page does not appear within its wait limit.
     */
    private CreateMyRelativeGroupFragment openCreate(MainActivity main) {
        login("13800000006");
        openTab(main, "亲友团");
        tap(page(main, YSGroupsPlazaFragment.class), R.id.tv_create_groups);
        return page(main, CreateMyRelativeGroupFragment.class);
    }

    @Test
    public void createdGroupReplacesThePlazaInTheTab() {
        MainActivity main = startApp();
        CreateMyRelativeGroupFragment create = openCreate(main);
        type(create, R.id.et_name, "陈阿姨");
        type(create, R.id.et_mobile, "13800000006");
        type(create, R.id.et_address, "上海市健康路1号");
        // The code is typed with spaces at both ends and inside it. The saveTeam check below
        // expects all of them removed, so " A 10 01 " is sent as A1001.
        type(create, R.id.et_teacher_code, " A 10 01 ");
        tap(create, R.id.tv_ok);

        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        waitForText(detail.getView(), "团长 热心的陈阿姨");
        String teamNo = ((TextView) detail.getView().findViewById(R.id.tv_group_no)).getText().toString();
        // The generated number is not known in advance. It is matched as 团号, then one or more
        // ordinary or non-breaking spaces, then exactly seven digits.
        assertTrue(teamNo, teamNo.matches("团号[\\s\\u00a0]+\\d{7}"));
        assertTrue(StubServer.lastRequest("friendsTeam/mobile/saveTeam").contains("\"invite_code\":\"A1001\""));
        // Gives the create page time to close. This is checked only once the detail is already
        // shown.
        AppHost.run(300);
        assertFalse("create page closed", create.isAdded());
    }

    @Test
    public void leavingWithTypedInputAsksFirst() {
        MainActivity main = startApp();
        CreateMyRelativeGroupFragment create = openCreate(main);
        type(create, R.id.et_address, "上海");
        tap(create, R.id.ll_back);
        AppDialog ask = dialog(AppDialog.class);
        // The message is read from the dialog's whole window, because it belongs to no fragment.
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).toString().contains("确定放弃创建亲友团吗"));
        // Cancel keeps the page and the typed address, so the system back below asks again.
        tap(ask.findViewById(R.id.tv_cancel));
        assertTrue("stays", create.isVisible());

        main.onBackPressed();
        ask = dialog(AppDialog.class);
        tap(ask.findViewById(R.id.tv_ok));
        page(main, YSGroupsPlazaFragment.class);
        assertFalse("left", create.isAdded());
        // Neither way of leaving may send anything to saveTeam.
        assertEquals(0, StubServer.hits("friendsTeam/mobile/saveTeam"));
    }

    @Test
    public void fieldsAreCheckedInOrderAndABadPhoneIsRefused() {
        MainActivity main = startApp();
        CreateMyRelativeGroupFragment create = openCreate(main);
        // With every field empty, the name message comes first, so the name is checked before the
        // other fields.
        tap(create, R.id.tv_ok);
        waitForToast("请输入团长姓名");
        type(create, R.id.et_name, "陈阿姨");
        type(create, R.id.et_address, "上海");
        type(create, R.id.et_teacher_code, "A1001");
        tap(create, R.id.tv_ok);
        waitForToast("请输入手机号码");
        // Ten digits instead of eleven. A phone that is present but malformed gets its own
        // message, separate from the empty-phone one.
        type(create, R.id.et_mobile, "1380000600");
        tap(create, R.id.tv_ok);
        waitForToast("手机号码错误,请重试");
        type(create, R.id.et_mobile, "13800000006");
        // Clearing the address once the phone is valid shows that the address is checked after the
        // phone.
        type(create, R.id.et_address, "");
        tap(create, R.id.tv_ok);
        waitForToast("请输入所在地址");
        // None of the refused taps reached saveTeam.
        assertEquals(0, StubServer.hits("friendsTeam/mobile/saveTeam"));
    }
}
