package com.renberix.topnews.tabs;

import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;

import org.junit.Test;

public class VideoTabTest extends AppTestCase {

    @Test
    public void videoTabShowsCards() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root, "视频").getParent().getParent()).performClick();
        AppHost.run(1500);
        System.out.println("TEXTS " + AppHost.texts(root));
        System.out.println("FRAGS " + AppHost.visibleFragments(main));
        System.out.println("HITS " + StubServer.hits("health/articleNews/findVideoNews"));
    }
}
