/*
 * Exercises the recipes screen opened from 我的. It covers paging a season with the arrow buttons,
 * load more, switching between 最新 and 最热, the page cache, and opening articles and topics from
 * cards. openRecipes stores the activity and its decor view in fields that tap, grid and list use.
 * grid picks the last visible ContentFragment, so list always reads the recycler of the season
 * page now shown. The @Before step clears CacheManager, so every test starts as a fresh process
 * would.
 */
package com.renberix.topnews.recipes;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.db.cache.CacheManager;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.second.ContentFragment;
import com.renberix.topnews.ui.fragment.second.SijiFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecipesTest extends AppTestCase {

    private MainActivity main;
    private View root;

    @Before
    public void freshProcess() {
        // The chosen menus live in memory only, as in a newly started process.
        CacheManager.get().clearAll(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits for a known first card, so the season index has loaded before any check runs.
     */
    private void openRecipes() {
        main = startApp();
        login("13800000001");
        root = main.getWindow().getDecorView();
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        AppHost.run(1000);
        main.findViewById(R.id.ll_shipu).performClick();
        waitForText(root, "菠菜猪肝粥");
    }

    /** Taps the list row or card that shows the text. */
    private void tap(String text) {
        View v = waitForText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        AppHost.run(1100); // list taps are taken once a second
        v.performClick();
    }

    /**
     * Keeps the last match among the visible fragments, not the first.
     */
    private View grid() {
        View shown = null;
        for (Fragment f : AppHost.visibleFragments(main)) {
            shown = f instanceof ContentFragment ? f.getView() : shown;
        }
        return shown;
    }

    private RecyclerView list() {
        return grid().findViewById(R.id.recyclerView);
    }

    @Test
    public void aSeasonPagesUpAndDownLoadsMoreAndKeepsItsPageWhileTheMenuChanges() {
        openRecipes();
        // A zero count shows the first page arrived with foodIndex, not through a foodPage
        // request.
        assertEquals("the first season comes with the index", 0, StubServer.hits("health/food/foodPage"));
        main.findViewById(R.id.iv_sj_to_up).performClick();
        // On the first page, the up button only shows a toast.
        waitForToast("当前已是最前页");
        main.findViewById(R.id.iv_sj_to_down).performClick();
        AppHost.run(300);
        assertTrue("one screen down", list().computeVerticalScrollOffset() > 0);
        ((TwinklingRefreshLayout) grid().findViewById(R.id.refresh)).startLoadMore();
        assertTrue(AppHost.runUntil(() -> list().getAdapter().getItemCount() == 12, 10000));
        assertTrue(StubServer.lastRequest("health/food/foodPage").contains("\"rowNumId\":\"1095\""));
        // Presses down at most ten times until the last-page toast shows. The bound keeps a toast
        // that never appears from hanging the test.
        for (int i = 0; i < 10 && !"上滑加载更多文章".equals(ShadowToast.getTextOfLatestToast()); i++) {
            main.findViewById(R.id.iv_sj_to_down).performClick();
            AppHost.run(200);
        }
        assertEquals("上滑加载更多文章", ShadowToast.getTextOfLatestToast());
        // Switching to 最热 must send a second foodPage request with order 1.
        tap("最热");
        assertTrue(AppHost.runUntil(() -> StubServer.hits("health/food/foodPage") == 2, 10000));
        assertTrue(StubServer.lastRequest("health/food/foodPage").contains("\"order\":\"1\""));
        // Back on 最新, the page comes from the cache: no new request is sent, and all 12 loaded
        // items are still there.
        tap("最新");
        waitForText(root, "蒜蓉西兰花");
        assertEquals("the latest page comes back from the cache", 2, StubServer.hits("health/food/foodPage"));
        assertEquals(12, list().getAdapter().getItemCount());
    }

    @Test
    public void thePageCacheIsDroppedWhenTheRecipesLoadAgain() {
        openRecipes();
        tap("最热");
        assertTrue(AppHost.runUntil(() -> StubServer.hits("health/food/foodPage") == 1, 10000));
        // get() fails the test if no SijiFragment is visible.
        View screen = AppHost.visibleFragments(main).stream().filter(f -> f instanceof SijiFragment).findFirst().get().getView();
        screen.findViewById(R.id.icon_category).performClick();
        AppHost.run(300);
        AppHost.findByText(screen.findViewById(R.id.channel_recyclerView), "夏季").performClick();
        main.onBackPressedSupport(); // left before the picked season shows
        AppHost.run(1000);
        SharedPreferences siji = main.getSharedPreferences("siji", Context.MODE_PRIVATE);
        // The picked season is kept in the siji preferences under f10 until the recipes load
        // again.
        assertTrue(siji.contains("f10"));
        main.findViewById(R.id.ll_shipu).performClick();
        waitForText(root, "菠菜猪肝粥");
        // Reopening loads the index a second time, and that load empties the siji preferences.
        assertEquals(2, StubServer.hits("health/food/foodIndex"));
        assertTrue(siji.getAll().isEmpty());
    }

    @Test
    public void aTopicCardOpensTheTopicsArticlesAndAnyOtherCardTheArticle() {
        openRecipes();
        tap("菠菜猪肝粥");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleFragments(main).stream().anyMatch(f -> f instanceof YSNewsDetailFragment), 10000));
        main.onBackPressedSupport();
        tap("专题");
        tap("春季养肝食谱专题");
        waitForText(root, "食疗专题");
        waitForText(root, "枸杞猪肝汤");
        // The topic's article list is requested from rowNumId 0.
        assertTrue(StubServer.lastRequest("health/articleNews/findArticleNews").contains("\"rowNumId\":\"0\""));
    }
}
