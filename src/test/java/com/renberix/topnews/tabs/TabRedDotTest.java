/*
 * Checks the bottom-bar dots of the 视频 and 名医 tabs. The test sets the AppConfig flags and posts
 * TabDotEvent, then selects tabs and watches four things: the dots' visibility, the refresh
 * requests, the flags and the times stored in shared preferences. Both tabs are opened first, so
 * each fragment has its list before the dots go on.
 */
package com.renberix.topnews.tabs;

import android.view.View;
import android.view.ViewGroup;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.event.TabDotEvent;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.utils.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The code that turns a tab's dot on is missing from the app; the test does its part (the flag and the
 * TabDotEvent MainFragment listens to) and checks what MainFragment and the tabs' freshRedPoint do with it.
 */
public class TabRedDotTest extends AppTestCase {

    /**
     * The decor view of the started activity; it must be set before tab() or dot() is called.
     */
    private View root;

    /**
     * Waits for the title inside comm_tab and returns the tab item, two levels above the title's
     * TextView.
     */
    private ViewGroup tab(String title) {
        return (ViewGroup) waitForText(root.findViewById(R.id.comm_tab), title).getParent().getParent();
    }

    /**
     * The dot is the tab item's second child, at index 1 of its ViewGroup.
     */
    private View dot(String title) {
        return tab(title).getChildAt(1);
    }

    @Test
    public void selectingADottedTabRefreshesItsListAndClearsTheDot() {
        MainActivity main = startApp();
        root = main.getWindow().getDecorView();
        tab("视频").performClick();
        waitForText(root, "三分钟学会八段锦第一式");
        tab("名医").performClick();
        waitForText(root, "李明华");

        // The flags are set before the events are posted, since selecting a tab later both checks
        // and clears them.
        AppConfig.isVideoDotShown = true;
        AppConfig.isDoctorDotShown = true;
        EventBus.getDefault().post(new TabDotEvent(1, true));
        EventBus.getDefault().post(new TabDotEvent(3, true));
        // 200 ms lets the posted events reach MainFragment and the dots become visible.
        AppHost.run(200);
        assertEquals(View.VISIBLE, dot("视频").getVisibility());
        assertEquals(View.VISIBLE, dot("名医").getVisibility());

        // Reselecting the shown 名医 tab refreshes its list and takes the dot off.
        tab("名医").performClick();
        // Reselecting the shown tab must trigger exactly one findUpDoctors call, polled for up to
        // 10 s.
        assertTrue(AppHost.runUntil(() -> StubServer.hits("health/doctors/findUpDoctors") == 1, 10000));
        waitForText(root, "可适当吃些清淡开胃的食物，如山楂、绿豆粥，避免贪凉饮冷。");
        assertEquals(View.GONE, dot("名医").getVisibility());
        assertFalse(AppConfig.isDoctorDotShown);

        // 视频 still has its flag set, so selecting it refreshes through findUpVideoNews as well.
        tab("视频").performClick();
        assertTrue(AppHost.runUntil(() -> StubServer.hits("health/articleNews/findUpVideoNews") == 1, 10000));
        waitForText(root, "新视频：办公室肩颈放松操");
        assertEquals(View.GONE, dot("视频").getVisibility());
        assertFalse(AppConfig.isVideoDotShown);
        // Clearing a dot stores a time under HOT_DOT_VIDEO or HOT_DOT_DOCTOR. The default "0"
        // makes each check fail when nothing was written.
        assertTrue(Long.parseLong(SharedPrefUtils.getStringSharePre(main, "HOT_DOT_VIDEO", "0")) > 0);
        assertTrue(Long.parseLong(SharedPrefUtils.getStringSharePre(main, "HOT_DOT_DOCTOR", "0")) > 0);

        // Without the flag a selection only clears: no second refresh.
        tab("名医").performClick();
        // The 500 ms wait gives any second refresh time to be sent before the count is read, so
        // the hit count staying at 1 means none was sent.
        AppHost.run(500);
        assertEquals(1, StubServer.hits("health/doctors/findUpDoctors"));
    }
}
