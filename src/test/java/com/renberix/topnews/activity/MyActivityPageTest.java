/*
 * Logs in, opens the Me tab and then the activity entry, and checks that the visible
 * ShareDetailFragment loads the share page without user parameters. The shadow WebView loads
 * nothing, so the test calls the client's onPageFinished and onReceivedError itself and watches
 * the net_state view react. A finished page hides the state view, and a host-lookup error shows
 * the no-network text. A tap on that text reloads the WebView once and shows the loading text, and
 * the next finished page hides the view again.
 */
package com.renberix.topnews.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.ShareDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyActivityPageTest extends AppTestCase {

    private static final String PAGE = "https://www.app.example/share/detailsShare.html";

    @Test
    public void myActivityLoadsTheSharePageAndRetriesAfterANetworkError() {
        MainActivity main = startApp();
        login("13800000001");
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        AppHost.run(1100); // Me takes one tap a second
        main.findViewById(R.id.layout_my_page_activity).performClick();
        AppHost.run(1000);
        View shown = null;
        // The last visible ShareDetailFragment wins; other visible fragments leave shown
        // unchanged.
        for (Fragment f : AppHost.visibleFragments(main)) {
            shown = f instanceof ShareDetailFragment ? f.getView() : shown;
        }
        WebView web = shown.findViewById(R.id.web);
        ShadowWebView page = shadowOf(web);
        assertEquals("the page without user parameters", PAGE, page.getLastLoadedUrl());
        View state = shown.findViewById(R.id.net_state);
        WebViewClient client = page.getWebViewClient();

        client.onPageFinished(web, PAGE);
        assertEquals(View.GONE, state.getVisibility());

        // ERROR_HOST_LOOKUP is the error code that is expected to turn into the no-network state
        // here.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", PAGE);
        waitForText(root, "网络不可用，点击重试");
        state.performClick();
        // The retry tap must cause exactly one reload.
        assertEquals(1, page.getReloadInvocations());
        waitForText(root, "正在加载...");
        client.onPageFinished(web, PAGE);
        assertEquals(View.GONE, state.getVisibility());
    }
}
