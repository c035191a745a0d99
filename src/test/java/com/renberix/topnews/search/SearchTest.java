package com.renberix.topnews.search;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.widget.searchmlist.SearchFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestCase {

    private SearchFragment openSearch(MainActivity main) {
        main.findViewById(R.id.ll_search).performClick();
        SearchFragment[] page = new SearchFragment[1];
        assertTrue("search opens", AppHost.runUntil(() -> (page[0] = find(main, SearchFragment.class)) != null, 10000));
        return page[0];
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(MainActivity main, Class<T> type) {
        for (Fragment f : AppHost.visibleFragments(main)) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    @Test
    public void keywordShowsMatchesLoadsMoreOpensAnArticleAndStaysInHistory() {
        MainActivity main = startApp();
        View page = openSearch(main).getView();
        ((EditText) page.findViewById(R.id.et_searchtext_search)).setText("中医");
        page.findViewById(R.id.tv_search).performClick();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.ll_search_result).findViewById(R.id.recyclerView);
        assertTrue("first page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        System.out.println("H11 " + AppHost.texts(list));
        assertTrue("shown", AppHost.runUntil(() -> AppHost.texts(list).stream().anyMatch(t -> t.contains("中医")), 10000));
        for (YSNews n : ((YSNewsAdapter) list.getAdapter()).getData()) {
            assertTrue(n.title, n.title.contains("中医") || n.article_brief.contains("中医"));
        }

        ((TwinklingRefreshLayout) page.findViewById(R.id.ll_refresh)).startLoadMore();
        assertTrue("second page", AppHost.runUntil(() -> list.getAdapter().getItemCount() > 10, 10000));
        assertTrue(StubServer.lastRequest("health/articleNews/searchArticleNews").contains("\"title\":\"中医\""));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue("article opens", AppHost.runUntil(() -> find(main, YSNewsDetailFragment.class) != null, 10000));

        main.finish();
        View again = openSearch(startApp()).getView();
        waitForText(again, "中医");
    }

    @Test
    public void blankKeywordAsksForOneAndSendsNothing() {
        MainActivity main = startApp();
        View page = openSearch(main).getView();
        ((EditText) page.findViewById(R.id.et_searchtext_search)).setText("   ");
        page.findViewById(R.id.tv_search).performClick();
        waitForToast("请输入搜索关键字");
        AppHost.run(300);
        assertEquals(0, StubServer.hits("health/articleNews/searchArticleNews"));
    }
}
