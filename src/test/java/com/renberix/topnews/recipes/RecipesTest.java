package com.renberix.topnews.recipes;

import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;

import org.junit.Test;

public class RecipesTest extends AppTestCase {

    @Test
    public void explore() {
        login("13800000001");
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        waitForText(root, "我的").performClick();
        AppHost.run(1000);
        main.findViewById(R.id.ll_shipu).performClick();
        AppHost.run(3000);
        System.out.println("TEXTS " + AppHost.texts(main.getWindow().getDecorView()));
        System.out.println("FRAGS " + AppHost.visibleFragments(main));
        System.out.println("HITS " + StubServer.hits("health/food/foodIndex"));
    }
}
