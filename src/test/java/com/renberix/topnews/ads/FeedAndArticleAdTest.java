/*
 * With ads enabled on the server, follows ad slots through Home channel "c1" and an article. The
 * first page has 11 rows with an ad row at index 5, bid for slot 10121 with the client ip
 * 127.0.0.1. A refresh makes no bid. Page two bids for 10122 but adds no ad row. The article page
 * bids for 10126 and shows a banner, and clicking the banner counts a click and opens a landing
 * article that makes no bid. AppConfig.LOAD_ADS is a static flag, so it is turned off after each
 * test to keep later tests ad-free.
 */
package com.renberix.topnews.ads;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.YSNewsListFragment;

import org.junit.After;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedAndArticleAdTest extends AppTestCase {

    @After
    public void adsOff() {
        AppConfig.LOAD_ADS = false;
    }

    @Test
    public void homeFeedShowsAnAdRowAndTheArticlePageItsBanner() {
        StubServer.setLoadAds(true);
        MainActivity main = startApp();
        YSNewsListFragment list = (YSNewsListFragment) find(main, YSNewsListFragment.class);
        // The adapter's own list, so the waits below see rows appear as the app adds them.
        List<YSNews> rows = ((YSNewsAdapter) list.recyclerView.getAdapter()).getData();
        assertTrue("ad row", AppHost.runUntil(() -> rows.size() == 11 && rows.get(5).getAdxingAds() != null, 10000));
        String bidRequest = StubServer.lastRequest("mmps/v1/req_ad");
        assertTrue(bidRequest, bidRequest.contains("\"pos_id\":\"10121\"") && bidRequest.contains("\"ip\":\"127.0.0.1\""));
        // Brings the ad row at index 5 into the bound range so its label is drawn and can be
        // found.
        list.recyclerView.scrollToPosition(6);
        waitForText(list.getView(), "推广 10121");

        // The bid count before the refresh, so the assertion below proves the refresh made no new
        // request.
        int bids = StubServer.hits("mmps/v1/req_ad");
        list.refreshLayout.startRefresh();
        // 12 rows after a refresh, none of them an ad.
        assertTrue("refreshed", AppHost.runUntil(() -> rows.size() == 12, 10000));
        assertEquals("no ad on refresh", bids, StubServer.hits("mmps/v1/req_ad"));
        // the next page asks for the next slot; six items are too few for an ad row
        list.refreshLayout.startLoadMore();
        assertTrue("page two", AppHost.runUntil(() -> rows.size() == 18, 10000));
        assertTrue(StubServer.lastRequest("mmps/v1/req_ad").contains("\"pos_id\":\"10122\""));
        // After page two the whole list still holds exactly one ad row, the one from the first
        // page.
        assertEquals(1, rows.stream().filter(n -> n.getAdxingAds() != null).count());

        list.recyclerView.scrollToPosition(2);
        View row = waitForText(list.getView(), "中医教你三招调理脾胃，吃饭更香");
        // Climbs from the title view to the item view, the direct child of the RecyclerView, which
        // holds the click listener.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue("article page", AppHost.runUntil(() -> find(main, YSNewsDetailFragment.class) != null, 10000));
        View article = find(main, YSNewsDetailFragment.class).getView();
        assertTrue("banner", AppHost.runUntil(() -> article.findViewById(R.id.tv_ad_flag).isShown(), 10000));
        assertTrue(StubServer.lastRequest("mmps/v1/req_ad").contains("\"pos_id\":\"10126\""));

        // the banner opens its landing page, which asks for no banner of its own
        bids = StubServer.hits("mmps/v1/req_ad");
        article.findViewById(R.id.iv_ad).performClick();
        assertTrue("click counted", AppHost.runUntil(() -> StubServer.hits("mmps/v1/click") == 1, 5000));
        // The landing page is a new YSNewsDetailFragment, found once the last visible detail view
        // is no longer the article.
        assertTrue("landing page", AppHost.runUntil(() -> find(main, YSNewsDetailFragment.class).getView() != article, 10000));
        // Gives the landing page 500 ms to make any bid before the count is compared.
        AppHost.run(500);
        assertEquals(bids, StubServer.hits("mmps/v1/req_ad"));
    }

    /** The article page opened last, or the list of Home's channel 0 ("c1"). */
    private static Fragment find(MainActivity main, Class<?> type) {
        Fragment found = null;
        for (Fragment f : AppHost.visibleFragments(main)) {
            if (type.isInstance(f) && (type == YSNewsDetailFragment.class
                    || "c1".equals(f.getArguments().getString("category_uuid")))) {
                found = f;
            }
        }
        return found;
    }
}
