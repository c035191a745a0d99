/*
 * Runs the logged-in 免费定制 flow against StubServer. A submit with sex, age, targets and an address
 * yields result tabs, and their swap and like actions reach the server. A second visit then shows
 * what the server kept.
 */
package com.renberix.topnews.custom;

import android.app.Dialog;
import android.view.View;

import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FreeCustomTest extends CustomTestCase {

    @Test
    public void aSubmittedCustomizationShowsItsResultsOnTheNextVisit() throws Exception {
        start("13800000003");
        openCustom();
        waitForText(page.getView(), "关注方向");
        // Exactly one getMade for the first visit; the second visit brings it to 2.
        assertEquals(1, StubServer.hits("health/made/getMade"));
        click(R.id.radioFemale);
        click(R.id.radio_more_40);
        click(R.id.cb_yanglao);
        click(R.id.cb_yufang);
        locate("浙江省杭州市西湖区文三路");
        waitForText(page.getView(), "浙江省杭州市西湖区文三路");
        click(R.id.tv_submit);
        waitForText(page.getView(), "养生食谱");
        String sent = StubServer.lastRequest("health/made/addMade");
        // Female is sent as sex 2, and made_types is a JSON array held inside a string, which is
        // why its inner quotes are escaped in the body.
        assertTrue(sent, sent.contains("\"sex\":\"2\"") && sent.contains("\"age\":\"40岁以上\"")
                && sent.contains("\"made_types\":\"[\\\"养老\\\",\\\"预防\\\"]\"") && sent.contains("文三路"));
        // The title is kept so the swap below can be seen and the second visit can be checked
        // against it.
        String title = text(recipeTab(), R.id.tv_title);
        tap(recipeTab(), "换一篇");
        // Done once the recipe title differs from the one kept; the swap request names n_type 2.
        assertTrue(AppHost.runUntil(() -> !title.equals(text(recipeTab(), R.id.tv_title)), 10000));
        assertTrue(StubServer.lastRequest("health/made/labelMade").contains("\"n_type\":\"2\""));
        ((View) waitForText(page.getView(), "保健方法").getParent()).performClick(); // the tab
        tab("1").findViewById(R.id.ll_great).performClick(); // before its article comes: nothing
        tab("1").findViewById(R.id.tv_detail).performClick();
        // A tv_greats text ending in 点赞 shows the 保健方法 article has arrived; its request names
        // n_type 1.
        assertTrue(AppHost.runUntil(() -> text(tab("1"), R.id.tv_greats).endsWith("点赞"), 10000));
        assertTrue(StubServer.lastRequest("health/made/labelMade").contains("\"n_type\":\"1\""));

        main.onBackPressedSupport();
        AppHost.run(1000);
        openCustom();
        // The recipe tab shows the first title again, not the one the swap brought.
        waitForText(recipeTab(), title);
        assertEquals(2, StubServer.hits("health/made/getMade"));
        assertEquals(View.GONE, page.getView().findViewById(R.id.ll_no_customized).getVisibility());
    }

    @Test
    public void aLikeChangesTheCountOnTheServerAndAnUnlikeIsConfirmedFirst() throws Exception {
        start("13800000004");
        openCustom();
        click(R.id.cb_yangbing);
        locate("浙江省杭州市上城区");
        waitForText(page.getView(), "浙江省杭州市上城区");
        click(R.id.tv_submit);
        waitForText(page.getView(), "养生食谱");
        // Only a target and an address are chosen, so age goes out as the page's default choice.
        assertTrue("untouched age", StubServer.lastRequest("health/made/addMade").contains("\"age\":\"30岁以上\""));
        // Parses the count from text such as 12点赞, giving 12; the like must then show 13点赞.
        int likes = Integer.parseInt(text(recipeTab(), R.id.tv_greats).replace("点赞", ""));
        tap(recipeTab(), "喜欢");
        waitForText(recipeTab(), (likes + 1) + "点赞");

        main.onBackPressedSupport();
        AppHost.run(1000);
        openCustom();
        // The raised count and 已喜欢 survive a new visit that asks getMade again.
        waitForText(recipeTab(), (likes + 1) + "点赞");
        assertEquals("已喜欢", text(recipeTab(), R.id.tv_great));
        tap(recipeTab(), "已喜欢");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The unlike waits on the dialog: only the earlier like has reached the server.
        assertEquals(1, StubServer.hits("articleLike/mobile/doArticleLike"));
        confirm.findViewById(R.id.tv_ok).performClick();
        waitForText(recipeTab(), likes + "点赞");
        assertTrue(StubServer.lastRequest("articleLike/mobile/doArticleLike").contains("\"status\":\"0\""));
        tap(recipeTab(), "查看详情");
        assertTrue(AppHost.runUntil(() -> AppHost.visibleFragments(main).stream().anyMatch(f -> f instanceof YSNewsDetailFragment), 10000));
    }
}
