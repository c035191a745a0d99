/*
 * Checks the article page reached from Home: the URL it loads, the share flow the page's script
 * drives through window.android, the error view's retry, and the banner and header entries. Each
 * test starts the app logged out and reaches the page through Pages. Shares are read back from
 * ShareAction.lastShare.
 */
package com.renberix.topnews.detail;

import android.app.Dialog;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The article page from a Home row, the banner and the two-story header; its share button and error view. */
public class ArticleDetailTest extends AppTestCase {

    @Test
    public void rowTapOpensTheArticleAndTheBridgeSharesIt() throws Exception {
        MainActivity main = startApp();
        YSNewsDetailFragment page = Pages.openFirstArticle(main);
        View pageView = page.getView();
        waitForText(pageView, "资讯详情");
        WebView web = pageView.findViewById(R.id.web);
        // The device id goes into the loaded URL's query.
        String imei = AppUtils.getInstance().getImei(main);
        assertEquals(page.getUrl(), Shadows.shadowOf(web).getLastLoadedUrl());
        // Logged out, userId is empty, so the query reads
        // json={userId:,deviceId:<imei>,version:2}.
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl(), Shadows.shadowOf(web).getLastLoadedUrl().endsWith(".html?json={userId:,deviceId:" + imei + ",version:2}"));

        // Share stays hidden until the script passes share data through shareNewsFn.
        assertEquals(View.GONE, pageView.findViewById(R.id.tv_share).getVisibility());
        Pages.callBridge(web, "shareNewsFn", "{\"title\":\"春季养生\",\"desc\":\"五件事\",\"link\":\"https://www.app.example/s/1\",\"imgUrl\":\"https://img.example/1.png\"}");
        waitForText(pageView, "分享").performClick();
        AppHost.run(300);
        // The 300 ms run lets the sheet show before it is read as the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(AppHost.findByText(sheet.getWindow().getDecorView(), "朋友圈"));
        sheet.findViewById(R.id.ll_share_friends).performClick();
        AppHost.run(300);
        ShareAction share = ShareAction.lastShare;
        assertNotNull(share);
        // The 朋友圈 entry maps to WEIXIN_CIRCLE, and each field comes from the bridge JSON: link
        // becomes url, title stays title, desc becomes description and imgUrl becomes the thumb.
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, share.platform);
        assertEquals("https://www.app.example/s/1", share.web.url);
        assertEquals("春季养生", share.web.title);
        assertEquals("五件事", share.web.description);
        assertEquals("https://img.example/1.png", share.web.thumb.imageUrl);
    }

    @Test
    public void networkErrorViewRetriesTheLoad() {
        MainActivity main = startApp();
        View pageView = Pages.openFirstArticle(main).getView();
        WebView web = pageView.findViewById(R.id.web);
        // The failure is reported straight to the page's WebViewClient for the loaded URL, as
        // WebView itself would report it.
        Shadows.shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", Shadows.shadowOf(web).getLastLoadedUrl());
        waitForText(pageView, "网络不可用，点击重试");
        // No reload happens on the error itself; only the tap on the error view triggers one.
        assertEquals(0, Shadows.shadowOf(web).getReloadInvocations());
        pageView.findViewById(R.id.net_state).performClick();
        assertEquals(1, Shadows.shadowOf(web).getReloadInvocations());
        waitForText(pageView, "正在加载...");
        // Finishing the load hides the error view again.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, pageView.findViewById(R.id.net_state).getVisibility());
    }

    @Test
    public void bannerPageHidesTheTitleBarAndTheTwoStoryHeaderOpensItsStory() throws Exception {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        Pages.tap(waitForText(root, "今日推荐：一碗暖胃养生粥"));
        YSNewsDetailFragment story = Pages.detail(main);
        waitForText(story.getView(), "今日推荐：一碗暖胃养生粥");
        assertTrue(Shadows.shadowOf((WebView) story.getView().findViewById(R.id.web)).getLastLoadedUrl().startsWith("https://www.app.example/app/news/1003.html?json={userId:"));
        // Back to Home, with 500 ms for the transition before the banner is looked up.
        main.onBackPressed();
        AppHost.run(500);

        // Banner pages are matched by their pager position, since child order need not follow it.
        Pages.bannerImage(root, 0).performClick();
        YSNewsDetailFragment page = Pages.detail(main);
        assertEquals("春季养生全攻略", page.getTitle());
        assertEquals(View.GONE, page.getView().findViewById(R.id.rl_head).getVisibility());
        assertTrue(Shadows.shadowOf((WebView) page.getView().findViewById(R.id.web)).getLastLoadedUrl().startsWith("https://www.app.example/app/news/1000.html?json={userId:"));
    }
}
