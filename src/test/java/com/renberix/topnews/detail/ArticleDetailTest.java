package com.renberix.topnews.detail;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.utils.AppUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ArticleDetailTest extends AppTestCase {

    static YSNewsDetailFragment detail(MainActivity main) {
        YSNewsDetailFragment[] found = new YSNewsDetailFragment[1];
        AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (f instanceof YSNewsDetailFragment) {
                    found[0] = (YSNewsDetailFragment) f;
                }
            }
            return found[0] != null;
        }, 10000);
        return found[0];
    }

    /** Calls window.android.<method>(args) on the page's WebView, as the page's script would. */
    static void callBridge(WebView web, String method, String... args) throws Exception {
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
        AppHost.run(300);
    }

    /** Starts the app and taps the first Home row; returns the article page that opens. */
    YSNewsDetailFragment openFirstArticle(MainActivity main) {
        View row = waitForText(main.getWindow().getDecorView(), "春季养生要注意这五件事，很多人都做错了");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        YSNewsDetailFragment page = detail(main);
        assertNotNull("detail opens", page);
        return page;
    }

    @Test
    public void rowTapOpensTheArticleAndTheBridgeSharesIt() throws Exception {
        MainActivity main = startApp();
        YSNewsDetailFragment page = openFirstArticle(main);
        View pageView = page.getView();
        waitForText(pageView, "资讯详情");
        WebView web = pageView.findViewById(R.id.web);
        String imei = AppUtils.getInstance().getImei(main);
        assertEquals(page.getUrl(), Shadows.shadowOf(web).getLastLoadedUrl());
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith(".html?json={userId:,deviceId:" + imei + ",version:2}"));

        assertEquals(View.GONE, pageView.findViewById(R.id.tv_share).getVisibility());
        callBridge(web, "shareNewsFn", "{\"title\":\"春季养生\",\"desc\":\"五件事\",\"link\":\"https://www.app.example/s/1\",\"imgUrl\":\"https://img.example/1.png\"}");
        waitForText(pageView, "分享").performClick();
        AppHost.run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(AppHost.findByText(sheet.getWindow().getDecorView(), "朋友圈"));
        sheet.findViewById(R.id.ll_share_friends).performClick();
        AppHost.run(300);
        ShareAction share = ShareAction.lastShare;
        assertNotNull(share);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform);
        assertEquals("https://www.app.example/s/1", share.web.url);
        assertEquals("春季养生", share.web.title);
        assertEquals("五件事", share.web.description);
        assertEquals("https://img.example/1.png", share.web.thumb.imageUrl);
    }

    @Test
    public void networkErrorViewRetriesTheLoad() {
        MainActivity main = startApp();
        View pageView = openFirstArticle(main).getView();
        WebView web = pageView.findViewById(R.id.web);
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", Shadows.shadowOf(web).getLastLoadedUrl());
        View error = waitForText(pageView, "网络不可用，点击重试");
        assertEquals(0, Shadows.shadowOf(web).getReloadInvocations());
        pageView.findViewById(R.id.net_state).performClick();
        assertEquals(1, Shadows.shadowOf(web).getReloadInvocations());
        Shadows.shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        AppHost.run(100);
        assertEquals(View.GONE, pageView.findViewById(R.id.net_state).getVisibility());
    }
}
