/*
 * Tests the author page, SelfFocusDoctorDetailFragment, opened from a 名医 card's avatar or from an
 * article's goToAuthor JavaScript bridge. Each test sets the main and root fields before
 * openDoctorFromTab or page reads them. Follow and unfollow are checked against the stub's
 * doAuthorFollow hits and the fan count shown. Following is sent at once, unfollowing asks first
 * in a dialog, and the count comes from the server, so it holds after leaving and reopening the
 * page.
 */
package com.renberix.topnews.tabs;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.fifth.YSFamousDoctorFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfFocusDoctorDetailFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AuthorPageTest extends AppTestCase {

    private MainActivity main;
    private View root;

    /** The view of the first visible fragment of the type, once there is one. */
    private View page(Class<?> type) {
        View[] page = new View[1];
        assertTrue(type.getSimpleName(), AppHost.runUntil(() -> (page[0] = AppHost.visibleFragments(main).stream()
                .filter(type::isInstance).map(Fragment::getView).findFirst().orElse(null)) != null, 10000));
        return page[0];
    }

    /** On the 名医 tab, taps the first card's avatar (李明华, d01) and returns the author page once its header is in. */
    private View openDoctorFromTab() {
        ((View) waitForText(root.findViewById(R.id.comm_tab), "名医").getParent().getParent()).performClick();
        // Waiting for the card's name makes sure the list has bound before position 0 is read.
        waitForText(root, "李明华");
        RecyclerView list = (RecyclerView) page(YSFamousDoctorFragment.class).findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_author_url).performClick();
        View page = page(SelfFocusDoctorDetailFragment.class);
        waitForText(page, "李明华");
        return page;
    }

    @Test
    public void followIsSentAtOnceUnfollowAfterConfirmingAndTheCountComesFromTheServer() {
        main = startApp();
        login("13900000077");
        root = main.getWindow().getDecorView();
        View page = openDoctorFromTab();
        waitForText(page, "粉丝数1520");
        // The author's articles, and the end of them on load more.
        waitForText(page, "反酸多与饮食不规律有关，建议少食多餐，避免辛辣油腻，必要时在医生指导下用药。");
        ((TwinklingRefreshLayout) page.findViewById(R.id.refresh)).startLoadMore();
        // The author has a single page of articles, so load more ends with the no-more toast.
        waitForToast("没有更多文章了");

        waitForText(page, "关注").performClick();
        waitForToast("关注成功");
        // Following raises the count by one, from 1520 to 1521.
        waitForText(page, "粉丝数1521");
        waitForText(page, "已关注");

        // Back to the tab and in again: the server kept the follow.
        main.onBackPressed();
        AppHost.run(1100); // the avatar takes one tap a second (DoubleClickListener)
        page = openDoctorFromTab();
        waitForText(page, "粉丝数1521");
        waitForText(page, "已关注").performClick();
        AppHost.run(200);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Still only one request: tapping 已关注 just opens the dialog. The unfollow is sent after
        // OK, with status 0.
        assertEquals(1, StubServer.hits("authorFollow/mobile/doAuthorFollow"));
        confirm.findViewById(R.id.tv_ok).performClick();
        waitForToast("取消关注");
        waitForText(page, "粉丝数1520");
        waitForText(page, "关注");
        assertTrue(StubServer.lastRequest("authorFollow/mobile/doAuthorFollow").contains("\"status\":\"0\""));
    }

    @Test
    public void cancellingTheUnfollowDialogKeepsTheFollow() {
        main = startApp();
        login("13900000078");
        root = main.getWindow().getDecorView();
        View page = openDoctorFromTab();
        waitForText(page, "关注").performClick();
        waitForText(page, "已关注").performClick();
        AppHost.run(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppHost.run(500);
        // Cancel closes the dialog and sends nothing, so the request count stays at one and the
        // fan count at 1521.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, StubServer.hits("authorFollow/mobile/doAuthorFollow"));
        waitForText(page, "粉丝数1521");
    }

    @Test
    public void anArticlesGoToAuthorOpensTheAuthorPageWithEveryPageOfItsArticles() throws Exception {
        main = startApp();
        root = main.getWindow().getDecorView();
        ((View) waitForText(root.findViewById(R.id.comm_tab), "视频").getParent().getParent()).performClick();
        View row = waitForText(root, "三分钟学会八段锦第一式");
        // Climbs to the nearest ancestor that has a click listener, which is the row.
        for (; !row.hasOnClickListeners(); row = (View) row.getParent()) { }
        row.performClick();
        WebView web = page(YSNewsDetailFragment.class).findViewById(R.id.web);
        // The Robolectric shadow returns the object the web view registered under the name
        // android.
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface("android");
        // getMethod finds public methods only; setAccessible lets the call go through even when
        // the bridge's class is not public.
        Method goToAuthor = bridge.getClass().getMethod("goToAuthor", String.class);
        goToAuthor.setAccessible(true);
        // The request for the author's articles must carry a02, the id passed here.
        goToAuthor.invoke(bridge, "a02");
        View page = page(SelfFocusDoctorDetailFragment.class);
        waitForText(page, "养生堂");
        waitForText(page, "粉丝数9320");
        // The author's articles, and on load more the author's second page.
        RecyclerView list = (RecyclerView) page.findViewById(R.id.recyclerView);
        assertTrue("first page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        ((TwinklingRefreshLayout) page.findViewById(R.id.refresh)).startLoadMore();
        // Load more brings the second page, 20 items in all, requested with the author's id.
        assertTrue("second page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 20, 10000));
        assertTrue(StubServer.lastRequest("health/articleNews/findAuthorsNews").contains("\"author_id\":\"a02\""));
    }
}
