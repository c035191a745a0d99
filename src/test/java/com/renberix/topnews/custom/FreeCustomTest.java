package com.renberix.topnews.custom;

import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;

import org.junit.Test;

public class FreeCustomTest extends AppTestCase {

    @Test
    public void explore() {
        login("13800000002");
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        waitForText(root, "我的").performClick();
        AppHost.run(1000);
        main.findViewById(R.id.ll_free_custom).performClick();
        AppHost.run(3000);
        System.out.println("TEXTS " + AppHost.texts(main.getWindow().getDecorView()));
        System.out.println("HITS " + StubServer.hits("health/made/getMade") + " " + StubServer.lastRequest("health/made/getMade"));
        main.findViewById(R.id.ll_location).performClick();
        AppHost.run(8000);
        System.out.println("ADDR [" + ((TextView) main.findViewById(R.id.tv_address)).getText() + "]");
    }
}
