/*
 * Tests the home news feed inside MainActivity. A channel picked through the channel drawer pages
 * its list, and refresh pulls newer articles. A row tap opens the article page. Article rows keep
 * their read count visible while rows are recycled. Starting offline recovers on retry. find
 * locates a channel's list by its category_uuid argument, so the tests reach the list's
 * recyclerView and refreshLayout directly.
 */
package com.renberix.topnews.home;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.YSNewsListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeFeedTest extends AppTestCase {

    @Test
    public void channelLoadsPageOneThenPageTwoThenWhatIsNewer() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        // This first article of the default channel shows once the home data has loaded.
        waitForText(root, "春季养生要注意这五件事，很多人都做错了");
        // the channel grid drawer switches to 养生, whose list asks the server for its first page
        root.findViewById(R.id.icon_category).performClick();
        AppHost.run(300);
        AppHost.findByText(root.findViewById(R.id.channel_recyclerView), "养生").performClick();
        // The list is found by the category_uuid argument that the tapped channel's list carries.
        YSNewsListFragment list = (YSNewsListFragment) find(main, "c2");
        waitForText(list.getView(), "养生先养心，保持好心情的六个习惯");
        // The first page is requested with rowNumId 0.
        assertTrue(StubServer.lastRequest("health/articleNews/findArticleNews").contains("\"rowNumId\":\"0\""));
        RecyclerView rows = list.recyclerView;
        // The first page holds ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());

        list.refreshLayout.startLoadMore();
        // Page two adds two rows, 10 + 2 = 12, which is fewer than a full page.
        assertTrue("page two appended", AppHost.runUntil(() -> rows.getAdapter().getItemCount() == 12, 10000));
        // Scrolling to the last row binds it, so its title can be found.
        rows.scrollToPosition(11);
        waitForText(list.getView(), "每天按揉足三里，胜吃老母鸡");
        list.refreshLayout.startLoadMore();
        // A third load returns nothing: the toast shows and the count stays at 12.
        waitForToast("暂无数据");
        assertEquals(12, rows.getAdapter().getItemCount());

        // The refresh is started with the list at its top.
        rows.scrollToPosition(0);
        list.refreshLayout.startRefresh();
        // The refresh calls findUpArticleNews, reports how many items are newer, then shows the
        // new row.
        waitForText(list.getView(), "养生头条引擎为您推荐1条更新");
        waitForText(list.getView(), "养生新知：午睡多久最合适");
        assertEquals(1, StubServer.hits("health/articleNews/findUpArticleNews"));
    }

    @Test
    public void rowTapOpensTheArticlePage() {
        MainActivity main = startApp();
        YSNewsListFragment list = (YSNewsListFragment) find(main, "c1");
        list.recyclerView.scrollToPosition(2);
        // waitForText returns the title view. The loop climbs to the row that is a direct child of
        // the RecyclerView and clicks it there.
        View row = waitForText(list.getView(), "中医教你三招调理脾胃，吃饭更香");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Passing null to find looks for the article page.
        assertTrue("article page opens", AppHost.runUntil(() -> find(main, null) != null, 10000));
    }

    @Test
    public void articleRowsKeepTheirReadCountWhenAJokeRowIsReused() {
        MainActivity main = startApp();
        YSNewsListFragment list = (YSNewsListFragment) find(main, "c1");
        RecyclerView rows = list.recyclerView;
        waitForText(list.getView(), "春季养生要注意这五件事，很多人都做错了");
        // Six scrolls down and six back up, 400 pixels each, so rows are recycled in both
        // directions.
        for (int i = 0; i < 12; i++) {
            rows.scrollBy(0, i < 6 ? 400 : -400);
            for (int c = 0; c < rows.getChildCount(); c++) {
                View title = rows.getChildAt(c).findViewById(R.id.tvTitle);
                // Only shown article rows are checked. Rows without tvTitle, such as joke rows,
                // are skipped.
                if (title != null && title.isShown()) {
                    assertTrue(rows.getChildAt(c).findViewById(R.id.tvCommentCount).isShown());
                }
            }
        }
    }

    @Test
    public void noNetworkAtStartShowsTheErrorViewAndRetryRebuildsTheFeed() {
        // goOffline returns the action that restores the network, and startApp runs while the app
        // is offline.
        Runnable backOnline = goOffline();
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        View retry = waitForText(root, "网络不可用，点击重试");
        waitForToast(main.getString(R.string.no_net));
        // No home request is sent while offline.
        assertEquals(0, StubServer.hits("health/index/index"));

        // The network is restored before the retry, and the click goes to the error text's parent.
        backOnline.run();
        ((View) retry.getParent()).performClick();
        waitForText(root, "春季养生要注意这五件事，很多人都做错了");
        // Exactly one home request, the one made by the retry.
        assertEquals(1, StubServer.hits("health/index/index"));
    }

    /** The list page of the channel, or the article page when categoryUuid is null. */
    private static Fragment find(MainActivity main, String categoryUuid) {
        for (Fragment f : AppHost.visibleFragments(main)) {
            // With null, only the article page matches. Otherwise a list matches when its
            // category_uuid argument equals the given value; && binds tighter than the ternary.
            if (categoryUuid == null ? f instanceof YSNewsDetailFragment : f instanceof YSNewsListFragment
                    && categoryUuid.equals(f.getArguments().getString("category_uuid"))) {
                return f;
            }
        }
        return null;
    }
}
