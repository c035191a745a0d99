/*
 * Tests the search page reached from home's search bar against the stub's searchArticleNews
 * endpoint. openSearch taps the bar and waits for a visible SearchFragment; search types a keyword
 * and taps the search button; find returns the first visible fragment of a type. The tests cover
 * results and load more, a blank keyword, the empty-result panel with its hot list, and a history
 * that keeps the ten newest distinct keywords and lasts into a new activity.
 */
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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestCase {

    private static final String SEARCH = "health/articleNews/searchArticleNews";

    /**
     * A one-element array carries the found page out of the lambda.
     */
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

    private static void search(View page, String keyword) {
        ((EditText) page.findViewById(R.id.et_searchtext_search)).setText(keyword);
        page.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void keywordShowsMatchesLoadsMoreOpensAnArticleAndStaysInHistory() {
        MainActivity main = startApp();
        View page = openSearch(main).getView();
        search(page, "中医");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.ll_search_result).findViewById(R.id.recyclerView);
        // The first page holds exactly 10 results.
        assertTrue("first page", AppHost.runUntil(() -> list.getAdapter().getItemCount() == 10, 10000));
        assertTrue("shown", AppHost.runUntil(() -> AppHost.texts(list).stream().anyMatch(t -> t.contains("中医")), 10000));

        ((TwinklingRefreshLayout) page.findViewById(R.id.ll_refresh)).startLoadMore();
        assertTrue("second page", AppHost.runUntil(() -> list.getAdapter().getItemCount() > 10, 10000));
        // Every loaded item, on both pages, must match the keyword in its title or its brief.
        for (YSNews n : ((YSNewsAdapter) list.getAdapter()).getData()) {
            assertTrue(n.title, n.title.contains("中医") || n.article_brief.contains("中医"));
        }
        assertTrue(StubServer.lastRequest(SEARCH).contains("\"title\":\"中医\""));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue("article opens", AppHost.runUntil(() -> find(main, YSNewsDetailFragment.class) != null, 10000));

        // The old activity is finished before a new one opens search, so the history shown must
        // come from storage that outlives the old page.
        main.finish();
        SearchFragment again = openSearch(startApp());
        waitForText(again.getView(), "搜索历史");
        assertEquals(Arrays.asList("中医"), again.oldDatas);
    }

    @Test
    public void blankKeywordAsksForOneAndSendsNothing() {
        View page = openSearch(startApp()).getView();
        waitForText(page, "热门搜索");
        // A keyword made only of spaces counts as blank.
        search(page, "   ");
        waitForToast("请输入搜索关键字");
        // A short run gives any request time to go out before the count is read.
        AppHost.run(300);
        assertEquals(0, StubServer.hits(SEARCH));
    }

    @Test
    public void noMatchShowsTheHotRecommendList() {
        View page = openSearch(startApp()).getView();
        search(page, "火星旅行");
        View empty = page.findViewById(R.id.ll_search_empty_result);
        assertTrue("empty panel", AppHost.runUntil(() -> empty.getVisibility() == View.VISIBLE, 10000));
        RecyclerView hot = (RecyclerView) page.findViewById(R.id.rv_recommend);
        assertTrue("hot list", AppHost.runUntil(() -> hot.getAdapter().getItemCount() > 0, 10000));
        assertEquals(View.GONE, page.findViewById(R.id.ll_search_result).getVisibility());
    }

    @Test
    public void historyKeepsTenNewestWithoutDuplicates() {
        SearchFragment search = openSearch(startApp());
        // Eleven keywords overflow the ten-entry history, which drops 词1.
        for (int i = 1; i <= 11; i++) {
            search(search.getView(), "词" + i);
        }
        // Searching 词5 again moves it to the front instead of adding a second entry, so the list
        // stays at ten and 词1 stays out.
        search(search.getView(), "词5");
        AppHost.run(300);
        assertEquals(Arrays.asList("词5", "词11", "词10", "词9", "词8", "词7", "词6", "词4", "词3", "词2"), search.oldDatas);
    }
}
