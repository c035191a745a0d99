/*
 * Drives the 名医 tab of the running app against the stub server. Each test taps the tab in the
 * bottom bar, waits for the first doctor card, then works the list: paging, pull-to-refresh, the
 * share fab, opening an author, retrying after starting offline, and flipping a card's follow
 * button. Results are read only from the views, from toasts and from the requests StubServer
 * records. Each test starts the app fresh through AppTestCase.
 */
package com.renberix.topnews.tabs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.ninegrid.NineGridView;
import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.fifth.YSFamousDoctorFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfFocusDoctorDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DoctorsTabTest extends AppTestCase {

    @Test
    public void doctorsTabShowsQandACardsPagesAndOpensTheAuthor() {
        MainActivity main = startApp();
        // The tab title's TextView is found inside comm_tab; the click goes to its grandparent,
        // the clickable tab item.
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root.findViewById(R.id.comm_tab), "名医").getParent().getParent()).performClick();
        // The first card is a Q&A: doctor, introduction, asker and answer from the JSON in article_brief.
        waitForText(root, "李明华");
        // Ids below are looked up in this fragment's own view, because other tabs such as
        // YSVideoFragment use the same ids (recyclerView, refresh, fab).
        View tab = AppHost.visibleFragments(main).stream().filter(f -> f instanceof YSFamousDoctorFragment).findFirst().get().getView();
        waitForText(root, "主任医师 消化内科");
        waitForText(root, "反酸多与饮食不规律有关，建议少食多餐，避免辛辣油腻，必要时在医生指导下用药。");
        waitForText(root, "2024-05-20 09:30");
        // The question is checked once in the collected texts, not waited for. The message is the
        // whole text list, so a failure shows what was on screen.
        assertTrue(AppHost.texts(root).toString(), AppHost.texts(root).toString().contains("胃里经常反酸，吃什么药好？"));
        // Its nine-grid holds the asker's one picture from article_thumbnail_url.
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recyclerView);
        // Position 0 is laid out by now because its texts were waited for above, so its view
        // holder is not null.
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, ((NineGridView) card.findViewById(R.id.nineGrid2)).getChildCount());
        // The first page holds 10 cards. One load-more brings 12, so the second page adds 2, and
        // the next load-more only toasts that there is no more.
        assertEquals(10, list.getAdapter().getItemCount());

        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) tab.findViewById(R.id.refresh);
        refresh.startLoadMore();
        assertTrue("last page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12, 10000));
        refresh.startLoadMore();
        waitForToast("没有更多文章了");
        // Two findDoctors hits are expected after the two load-more calls.
        assertEquals(2, StubServer.hits("health/doctors/findDoctors"));

        refresh.startRefresh();
        // Pull-to-refresh goes through findUpDoctors and puts one newer card on top, taking the
        // count from 12 to 13.
        assertTrue("newer on top", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 13, 10000));
        // The refresh request body carries firstRowNum as a quoted string, not a number.
        assertTrue(StubServer.lastRequest("health/doctors/findUpDoctors").contains("\"firstRowNum\":\"1090\""));

        assertEquals(View.VISIBLE, tab.findViewById(R.id.fab).getVisibility());
        tab.findViewById(R.id.fab).performClick();
        // The fab opens a dialog; it is dismissed so that later clicks reach the list underneath.
        assertTrue("share sheet", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Paging and refreshing may have moved the list. Scrolling to 0 and running 200 ms lays
        // out position 0 before its holder is read.
        list.scrollToPosition(0);
        AppHost.run(200);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_author_url).performClick();
        // The author's page is recognised by its follower text and by
        // SelfFocusDoctorDetailFragment being visible.
        waitForText(root, "粉丝数1520");
        assertTrue(AppHost.visibleFragments(main).stream().anyMatch(f -> f instanceof SelfFocusDoctorDetailFragment));
    }

    @Test
    public void offlineAtStartTheTabOffersRetryWhichLoadsTheCards() {
        // goOffline returns the Runnable that restores the network. It is run only after the retry
        // text shows, so the first load is certain to fail.
        Runnable backOnline = goOffline();
        View root = startApp().getWindow().getDecorView();
        ((View) waitForText(root.findViewById(R.id.comm_tab), "名医").getParent().getParent()).performClick();
        View retry = waitForText(root, "加载失败，点击重试");
        backOnline.run();
        ((View) retry.getParent()).performClick();
        waitForText(root, "李明华");
    }

    @Test
    public void theCardsFollowFlipsWithTheServersAnswer() {
        MainActivity main = startApp();
        // The follow round trip is tested with a logged-in user.
        login("13900000079");
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root.findViewById(R.id.comm_tab), "名医").getParent().getParent()).performClick();
        waitForText(root, "李明华");
        View tab = AppHost.visibleFragments(main).stream().filter(f -> f instanceof YSFamousDoctorFragment).findFirst().get().getView();
        // tv_is_follow of the first card starts as 关注 for this account.
        TextView follow = ((RecyclerView) tab.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_is_follow);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue("followed", AppHost.runUntil(() -> "已关注".equals(follow.getText().toString()), 10000));
        // A follow sends status "1" and an unfollow sends status "0". The label changes only after
        // the server answers, so each check polls for up to 10 s.
        assertTrue(StubServer.lastRequest("authorFollow/mobile/doAuthorFollow").contains("\"status\":\"1\""));
        AppHost.run(1100); // the button takes one tap a second (DoubleClickListener)
        follow.performClick();
        assertTrue("unfollowed", AppHost.runUntil(() -> "关注".equals(follow.getText().toString()), 10000));
        assertTrue(StubServer.lastRequest("authorFollow/mobile/doAuthorFollow").contains("\"status\":\"0\""));
    }
}
