package com.renberix.topnews.group;

import android.app.Dialog;
import android.widget.EditText;

import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.MeFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.*;
import com.renberix.topnews.ui.fragment.groups.YSGroupsPlazaFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GroupFlowTest extends GroupTestCase {

    @Test
    public void flow() {
        MainActivity main = startApp();
        login("13800000006");
        openTab(main, "亲友团");
        YSGroupsPlazaFragment plaza = page(main, YSGroupsPlazaFragment.class);
        System.out.println("PLAZA " + AppHost.texts(plaza.getView()));
        tap(plaza.getView().findViewById(R.id.tv_create_groups));
        CreateMyRelativeGroupFragment create = page(main, CreateMyRelativeGroupFragment.class);
        ((EditText) create.getView().findViewById(R.id.et_name)).setText("陈阿姨");
        ((EditText) create.getView().findViewById(R.id.et_mobile)).setText("13800000006");
        ((EditText) create.getView().findViewById(R.id.et_address)).setText("上海市健康路1号");
        ((EditText) create.getView().findViewById(R.id.et_teacher_code)).setText("A 1001");
        tap(create.getView().findViewById(R.id.tv_ok));
        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        AppHost.run(1000);
        System.out.println("DETAIL " + AppHost.texts(detail.getView()));
        System.out.println("FRAGS " + AppHost.visibleFragments(main));
        String no = StubServer.lastRequest("friendsTeam/mobile/saveTeam");
        String teamNo = ((android.widget.TextView) detail.getView().findViewById(R.id.tv_group_no)).getText().toString().replaceAll("\\D", "");
        System.out.println("TEAMNO " + teamNo);

        openTab(main, "我的");
        MeFragment me = page(main, MeFragment.class);
        tap(me.getView().findViewById(R.id.btn_exite));
        AppHost.run(500);
        System.out.println("FRAGS after exit " + AppHost.visibleFragments(main));
        login("13900000002");
        openTab(main, "亲友团");
        AppHost.run(1000);
        System.out.println("FRAGS B " + AppHost.visibleFragments(main));
        plaza = page(main, YSGroupsPlazaFragment.class);
        tap(plaza.getView().findViewById(R.id.tv_join_groups));
        JoinRelativeGroupFragment join = page(main, JoinRelativeGroupFragment.class);
        ((EditText) join.getView().findViewById(R.id.et_no)).setText(teamNo);
        tap(join.getView().findViewById(R.id.tv_ok));
        AppHost.run(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + AppHost.texts(d.getWindow().getDecorView()));
        tap(d.findViewById(R.id.tv_ok));
        AppHost.run(1000);
        System.out.println("FRAGS joined " + AppHost.visibleFragments(main));
        detail = page(main, RelativeGroupDetailFragment2.class);
        System.out.println("DETAIL B " + AppHost.texts(detail.getView()));
        tap(detail.getView().findViewById(R.id.tv_sign_in));
        AppHost.run(1000);
        System.out.println("DETAIL signed " + AppHost.texts(detail.getView()));
        tap(detail.getView().findViewById(R.id.tv_more));
        GroupListFragment list = page(main, GroupListFragment.class);
        AppHost.run(1000);
        System.out.println("LIST " + AppHost.texts(list.getView()));
        main.onBackPressed();
        AppHost.run(500);
        tap(detail.getView().findViewById(R.id.iv_steal));
        StealRedPackageFragment steal = page(main, StealRedPackageFragment.class);
        AppHost.run(1000);
        System.out.println("STEAL " + AppHost.texts(steal.getView()));
        tap(steal.getView().findViewById(R.id.group_1).findViewById(R.id.child_group1));
        AppHost.run(1000);
        d = ShadowDialog.getLatestDialog();
        System.out.println("STEAL DIALOG " + AppHost.texts(d.getWindow().getDecorView()));
        System.out.println("STEAL after " + AppHost.texts(steal.getView()));
        System.out.println("STATS " + StubServer.hits("strealRed/mobile/statistics"));
        tap(d.findViewById(R.id.iv_cancel));
        tap(steal.getView().findViewById(R.id.tv_steal_record));
        RedRecordManagerFragment rec = page(main, RedRecordManagerFragment.class);
        AppHost.run(1000);
        System.out.println("REC " + AppHost.texts(rec.getView()));
        System.out.println("FRAGS rec " + AppHost.visibleFragments(main));
    }
}
