/*
 * Starts the app once and checks that the bottom bar shows all five tab titles. It also checks
 * that exactly one health/index/index request reached the stub server during start.
 */
package com.renberix.topnews.ui;

import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends AppTestCase {

    @Test
    public void startRegistersTheDeviceAndShowsTheFiveTabs() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        for (String tab : new String[]{"首页", "视频", "亲友团", "名医", "我的"}) {
            waitForText(root, tab);
        }
        assertEquals(1, StubServer.hits("health/index/index"));
    }
}
