/*
 * Calls the other window.android methods on an article page's WebView and checks where each one
 * leads: a share sheet with defaults, the author page, an image preview and a nested article page.
 * openArticle reaches the page from the first Home row. Each call goes through Pages.callBridge,
 * which runs the looper briefly afterwards.
 */
package com.renberix.topnews.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfFocusDoctorDetailFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static com.renberix.topnews.detail.Pages.callBridge;
import static com.renberix.topnews.detail.Pages.detail;
import static com.renberix.topnews.detail.Pages.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The page's window.android calls other than shareNewsFn. */
public class BridgeTest extends AppTestCase {

    private static WebView openArticle(MainActivity main) {
        return Pages.openFirstArticle(main).getView().findViewById(R.id.web);
    }

    @Test
    public void shareBoxFnOpensTheSheetWithDefaultsForMissingTitleAndImage() throws Exception {
        MainActivity main = startApp();
        WebView web = openArticle(main);
        // Cleared first so only a share made in this test can pass.
        ShareAction.lastShare = null;
        // The JSON has no title or imgUrl, so the share below must fall back to defaults.
        callBridge(web, "shareBoxFn", "{\"articleId\":\"1001\",\"link\":\"https://www.app.example/s/1001\",\"desc\":\"好文\"}");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_qq).performClick();
        AppHost.run(300);
        assertEquals(SHARE_MEDIA.QQ, ShareAction.lastShare.platform);
        assertEquals("https://www.app.example/s/1001", ShareAction.lastShare.web.url);
        assertEquals("每日精选", ShareAction.lastShare.web.title);
        assertEquals("https://share.example/images/ntype01.png", ShareAction.lastShare.web.thumb.imageUrl);
    }

    @Test
    public void goToAuthorOpensTheAuthorPage() throws Exception {
        MainActivity main = startApp();
        // The id is passed as the only String argument; the test then waits up to 10 s for the
        // author fragment.
        callBridge(openArticle(main), "goToAuthor", "a01");
        assertTrue("author page", AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (f instanceof SelfFocusDoctorDetailFragment) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }

    @Test
    public void showBigPictrueOpensThePreviewAtTheIndex() throws Exception {
        MainActivity main = startApp();
        // index is zero-based: "1" picks the second of three URLs, which the preview shows as 2/3.
        callBridge(openArticle(main), "showBigPictrue", "{\"index\":\"1\",\"urlList\":[\"https://img.example/a.png\",\"https://img.example/b.png\",\"https://img.example/c.png\"]}");
        Activity preview = AppHost.follow(main);
        waitForText(preview.getWindow().getDecorView(), "2/3");
    }

    @Test
    public void toDetailsOnTheChatPageOpensTheNestedArticle() throws Exception {
        MainActivity main = startApp();
        login("13800000001");
        View root = main.getWindow().getDecorView();
        tap(waitForText(root, "亲友团"));
        // tv_to_chat must be both present and shown before it can be tapped.
        assertTrue(AppHost.runUntil(() -> root.findViewById(R.id.tv_to_chat) != null && root.findViewById(R.id.tv_to_chat).isShown(), 10000));
        root.findViewById(R.id.tv_to_chat).performClick();
        // The chat opens as an article page, whose WebView holds the bridge.
        WebView chat = detail(main).getView().findViewById(R.id.web);
        // toDetails gets a bare article URL; the nested page must load it unchanged, without the
        // json query that pages opened from Home carry.
        callBridge(chat, "toDetails", "https://www.app.example/app/news/1003.html");
        assertTrue("nested page", AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (f instanceof YSNewsDetailFragment && "文章详情".equals(((YSNewsDetailFragment) f).getTitle())
                        && "https://www.app.example/app/news/1003.html".equals(Shadows.shadowOf((WebView) f.getView().findViewById(R.id.web)).getLastLoadedUrl())) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }
}
