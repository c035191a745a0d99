package com.renberix.topnews.wallet;

import android.support.v4.app.Fragment;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.RedPackageFragment2;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RedPackageTest extends AppTestCase {

    @Test
    public void signInFromMeAddsTheMoney() {
        MainActivity main = startApp();
        login("13800000001");
        View root = main.getWindow().getDecorView();
        View tab = AppHost.findByText(root, "我的");
        ((View) tab.getParent().getParent()).performClick();
        AppHost.run(1000);
        main.findViewById(R.id.ll_red_package).performClick();
        AppHost.run(2000);
        List<Fragment> fs = AppHost.visibleFragments(main);
        System.out.println("FRAGS " + fs);
        Fragment top = fs.get(fs.size() - 1);
        System.out.println("TEXTS " + AppHost.texts(top.getView()));
        top.getView().findViewById(R.id.tv_get_money).performClick();
        AppHost.run(2000);
        System.out.println("TEXTS2 " + AppHost.texts(top.getView()));
        main.onBackPressed();
        AppHost.run(1000);
        fs = AppHost.visibleFragments(main);
        System.out.println("FRAGS " + fs);
        main.findViewById(R.id.ll_my_wallet).performClick();
        AppHost.run(2000);
        fs = AppHost.visibleFragments(main);
        top = fs.get(fs.size() - 1);
        System.out.println("FRAGS " + fs);
        System.out.println("TEXTS3 " + AppHost.texts(top.getView()));
        top.getView().findViewById(R.id.tv_get_money).performClick();
        AppHost.run(2000);
        System.out.println("TEXTS4 " + AppHost.texts(top.getView()));
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
