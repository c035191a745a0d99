/*
 * Covers the footprint lists behind the counters on the Me page: articles read, articles shared
 * and authors followed. Each test logs in and sets up one footprint, either by reading the first
 * article or by posting the request a web page would send. It then opens SelfInfoFragment from a
 * counter and checks the pager page, the rows and the delete requests. The read counter is re-read
 * after leaving, which shows that Me refreshes.
 */
package com.renberix.topnews.wallet;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.child.SelfFocusDoctorDetailFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FootprintsTest extends WalletTestCase {

    /**
     * The title of the article readFirstArticle opens; the footprint rows are found by it.
     */
    static final String TITLE = "春季养生要注意这五件事，很多人都做错了";
    /**
     * The name Me shows for this account; waiting for it means the Me page has loaded.
     */
    private static final String HOME = "王小明";

    @Test
    public void aReadArticleIsListedAndDeleted() throws Exception {
        MainActivity main = startApp();
        login("13800000003");
        readFirstArticle(main);
        showMe(main);
        waitForText(main.getWindow().getDecorView(), HOME);
        // One article read gives a read count of "1".
        assertEquals("1", text(main.findViewById(R.id.txt_read_count)));

        View page = open(main, R.id.layout_read, SelfInfoFragment.class).getView();
        waitForText(page, TITLE);
        // touch sends a touch, not a click, to the row's × before the dialog is read.
        touch(page.findViewById(R.id.iv_delete_item));
        // The dialog offers tv_delete_this and tv_delete_all. Deleting this row sends its id
        // inside an article_ids array.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_this).performClick();
        waitForToast("删除成功");
        assertTrue(StubServer.lastRequest("articleRead/mobile/deleteUserArticleReadRels").contains("\"article_ids\":[\""));
        // The row is checked again for up to 5 s until its title is gone from the page.
        assertTrue("row gone", AppHost.runUntil(() -> AppHost.findByText(page, TITLE) == null, 5000));

        main.onBackPressed(); // leaving refreshes Me
        assertTrue(AppHost.runUntil(() -> "0".equals(text(main.findViewById(R.id.txt_read_count))), 10000));
    }

    @Test
    public void theShareCounterOpensTheShareTabWhereAllCanBeDeleted() throws Exception {
        MainActivity main = startApp();
        String user = login("13800000003");
        String url = readFirstArticle(main);
        // The article page's share script reports the share (the app's own code never does).
        String article = url.replaceAll(".*/(\\d+)\\.html.*", "$1");
        post("articleShare/mobile/doArticleShare", "{\"user_id\":\"" + user + "\",\"article_id\":\"" + article + "\"}");
        showMe(main);
        waitForText(main.getWindow().getDecorView(), HOME);

        SelfInfoFragment footprints = open(main, R.id.layout_share, SelfInfoFragment.class);
        View page = footprints.getView();
        // The share counter opens the pager on page 1; the follow counter below opens it on page
        // 3.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp)).getCurrentItem());
        waitForText(page, TITLE);
        // With the stub stopped, the first delete-all fails with 删除失败. The server is started again
        // before the retry.
        StubServer.stop();
        touch(page.findViewById(R.id.iv_delete_item));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_all).performClick();
        waitForToast("删除失败");
        StubServer.start();

        AppHost.run(1100); // the × takes one touch a second
        touch(page.findViewById(R.id.iv_delete_item));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete_all).performClick();
        waitForToast("已全部删除");
        // Delete-all sends no article_ids field at all, unlike a single delete.
        assertFalse(StubServer.lastRequest("articleShare/mobile/deleteUserArticleShareRels").contains("article_ids"));
        assertTrue("all rows gone", AppHost.runUntil(() -> AppHost.findByText(page, TITLE) == null, 5000));
    }

    @Test
    public void theFollowCounterOpensTheFollowedAuthors() throws Exception {
        MainActivity main = startApp();
        String user = login("13800000003");
        // What an author page's follow button sends.
        post("authorFollow/mobile/doAuthorFollow", "{\"user_id\":\"" + user + "\",\"author_id\":\"a01\",\"status\":\"1\"}");
        showMe(main);
        waitForText(main.getWindow().getDecorView(), HOME);

        View page = open(main, R.id.layout_recent_focus, SelfInfoFragment.class).getView();
        assertEquals(3, ((ViewPager) page.findViewById(R.id.vp)).getCurrentItem());
        View author = waitForText(page, "健康时报");
        waitForText(page, "粉丝12851");
        // Climbs from the name's TextView up to the list row, the view whose parent is the
        // RecyclerView, because the row takes the click.
        while (!(author.getParent() instanceof RecyclerView)) {
            author = (View) author.getParent();
        }
        author.performClick();
        assertTrue(AppHost.runUntil(() -> find(main, SelfFocusDoctorDetailFragment.class) != null, 10000));
    }

    /**
     * Text of a view that is known to be a TextView.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
