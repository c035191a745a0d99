/*
 * Exercises the 视频 tab: the first page, load-more, pull-to-refresh, opening a video page, and the
 * cases where a tap only toasts. openVideoTab fills the shared fields, tapCard scrolls to a card
 * and clicks it, and openedDetail looks for the page the tap should open. A tap has failed when
 * openedDetail still returns null.
 */
package com.renberix.topnews.tabs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.YSVideoFragment;
import com.renberix.topnews.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoTabTest extends AppTestCase {

    /**
     * The activity, its decor view, the video fragment's view and its list. openVideoTab sets all
     * four; the offline test sets only main and root.
     */
    private MainActivity main;
    private View root;
    private View tab;
    private RecyclerView list;

    /** Starts the app, selects the 视频 tab and waits for its first card. */
    private void openVideoTab() {
        main = startApp();
        root = main.getWindow().getDecorView();
        ((View) waitForText(root.findViewById(R.id.comm_tab), "视频").getParent().getParent()).performClick();
        waitForText(root, "三分钟学会八段锦第一式");
        // The fragment's own view scopes the id lookups, because other tabs use the same ids.
        tab = AppHost.visibleFragments(main).stream().filter(f -> f instanceof YSVideoFragment).findFirst().get().getView();
        list = (RecyclerView) tab.findViewById(R.id.recyclerView);
    }

    private void tapCard(int position) {
        list.scrollToPosition(position);
        // scrollToPosition does not lay out at once, so the holder is polled for up to 5 s. The
        // 300 ms afterwards lets the click start a page or show a toast.
        assertTrue(AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.run(300);
    }

    /**
     * Returns the first visible YSNewsDetailFragment, or null when none is open.
     */
    private YSNewsDetailFragment openedDetail() {
        for (Object f : AppHost.visibleFragments(main)) {
            if (f instanceof YSNewsDetailFragment) {
                return (YSNewsDetailFragment) f;
            }
        }
        return null;
    }

    @Test
    public void videoTabPagesRefreshesAndOpensTheVideoPage() {
        openVideoTab();
        waitForText(root, "运动健康说");
        waitForText(root, "300阅读");
        waitForText(root, "2024-05-20 09:30");
        // The first page holds 10 videos; one load-more adds 3, taking the count to 13.
        assertEquals(10, list.getAdapter().getItemCount());

        TwinklingRefreshLayout refresh = (TwinklingRefreshLayout) tab.findViewById(R.id.refresh);
        refresh.startLoadMore();
        assertTrue("next page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 13, 10000));
        // The load-more request carries rowNumId as a quoted string.
        assertTrue(StubServer.lastRequest("health/articleNews/findVideoNews").contains("\"rowNumId\":\"1067\""));

        refresh.startRefresh();
        // Refresh puts one newer video on top (13 to 14) through a single findUpVideoNews call.
        assertTrue("newer video on top", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 14, 10000));
        assertEquals(1, StubServer.hits("health/articleNews/findUpVideoNews"));
        tab.findViewById(R.id.fab).performClick();
        // After the fab click, the refreshed video's title must be on screen.
        waitForText(root, "新视频：办公室肩颈放松操");

        tapCard(0);
        YSNewsDetailFragment detail = openedDetail();
        assertTrue("video page opened", detail != null);
        assertEquals("资讯视频", detail.getTitle());
        // The page URL ends with a json query. userId is empty because this test never logs in,
        // deviceId is the IMEI from AppUtils, and version is 2.
        assertTrue(detail.getUrl(), detail.getUrl().endsWith(".html?json={userId:,deviceId:" + AppUtils.getInstance().getImei(main) + ",version:2}"));
    }

    @Test
    public void aVideoWithFewerThanTwoUrlsOnlyToasts() {
        openVideoTab();
        tapCard(3);   // 中医推拿手法演示：缓解腰痛 comes with its cover image only
        // The toast is the only effect: no detail page opens.
        waitForToast("服务器返回数据错误");
        assertEquals(null, openedDetail());
    }

    @Test
    public void offlineAtStartTheTabOffersRetryWhichLoadsTheVideos() {
        Runnable backOnline = goOffline();
        main = startApp();
        root = main.getWindow().getDecorView();
        ((View) waitForText(root.findViewById(R.id.comm_tab), "视频").getParent().getParent()).performClick();
        View retry = waitForText(root, "加载失败，点击重试");
        backOnline.run();
        ((View) retry.getParent()).performClick();
        waitForText(root, "三分钟学会八段锦第一式");
    }

    @Test
    public void withoutNetworkATapOnlyToasts() {
        openVideoTab();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is taken away after the list has loaded, through the Robolectric shadow of
        // ConnectivityManager, so only the tap sees no connection.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        tapCard(0);
        waitForToast(main.getString(R.string.no_network));
        assertEquals(null, openedDetail());
    }
}
