package com.renberix.topnews.home;

import android.support.v4.app.Fragment;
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

    private static YSNewsListFragment channel(MainActivity main, String categoryUuid) {
        for (Fragment f : AppHost.visibleFragments(main)) {
            if (f instanceof YSNewsListFragment && categoryUuid.equals(f.getArguments().getString("category_uuid"))) {
                return (YSNewsListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void channelFeedPagesAndRefreshes() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        waitForText(root, "春季养生要注意这五件事，很多人都做错了");
        // the channel grid drawer switches to 养生, whose page loads its first page from the server
        root.findViewById(R.id.icon_category).performClick();
        AppHost.run(300);
        View grid = root.findViewById(R.id.channel_recyclerView);
        AppHost.findByText(grid, "养生").performClick();
        YSNewsListFragment list = channel(main, "c2");
        waitForText(list.getView(), "养生先养心，保持好心情的六个习惯");
        System.out.println("HITS " + StubServer.hits("health/articleNews/findArticleNews") + " " + StubServer.lastRequest("health/articleNews/findArticleNews"));
        System.out.println("TEXTS " + AppHost.texts(list.getView()));
        list.refreshLayout.startLoadMore();
        assertTrue(AppHost.runUntil(() -> list.recyclerView.getAdapter().getItemCount() > 10, 10000));
        System.out.println("REQ " + StubServer.lastRequest("health/articleNews/findArticleNews"));
        list.recyclerView.scrollToPosition(list.recyclerView.getAdapter().getItemCount() - 1);
        waitForText(list.getView(), "每天按揉足三里，胜吃老母鸡");
        list.refreshLayout.startLoadMore();
        waitForToast("暂无数据");
        list.recyclerView.scrollToPosition(0);
        list.refreshLayout.startRefresh();
        waitForText(list.getView(), "养生头条引擎为您推荐1条更新");
        waitForText(list.getView(), "养生新知：午睡多久最合适");
        System.out.println("REQ " + StubServer.lastRequest("health/articleNews/findUpArticleNews"));
    }

    @Test
    public void rowTapOpensTheArticlePage() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        View title = waitForText(root, "中医教你三招调理脾胃，吃饭更香");
        View row = title;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue("article page opens", AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (f instanceof YSNewsDetailFragment) {
                    return true;
                }
            }
            return false;
        }, 10000));
    }
}
