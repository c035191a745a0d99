/*
 * Launches three activities directly, through AppHost.launch, with the intent extras each one
 * reads. Robolectric shadows then report the URL the WebView last loaded, the title text and what
 * back does. The helpers take the activity and a view id, because each layout names its WebView
 * and title differently.
 */
package com.renberix.topnews.versions;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.HtmlActivity;
import com.renberix.topnews.ui.activity.NewsDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activities of other versions that nothing in the app starts, started with the extras their own code reads. */
public class OtherVersionsTest extends AppTestCase {

    /**
     * Each test expects its WebView to load this URL unchanged.
     */
    private static final String PAGE = "https://www.app.example/app/news/1000.html";

    /**
     * Reads the last URL recorded by the shadow of the WebView with the given id.
     */
    private static String loaded(Activity page, int webId) {
        return Shadows.shadowOf((WebView) page.findViewById(webId)).getLastLoadedUrl();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void newsDetailShowsTheUrlUnderTheRecipeTitle() {
        // An empty SHILIAO_TYPE still gives the title 食疗详情.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailActivity.class)
                .putExtra("url", PAGE).putExtra("SHILIAO_TYPE", "");
        NewsDetailActivity page = AppHost.launch(NewsDetailActivity.class, intent);
        assertEquals(PAGE, loaded(page, R.id.web));
        assertEquals("食疗详情", text(page, R.id.title));
    }

    @Test
    public void splashAdPageShowsTheAdUrlAndTitle() {
        // As SplashAdinalFragment starts it for a clicked ad.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlActivity.class)
                .putExtra("url", PAGE).putExtra("type", "splash")
                .putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.activity_detail));
        // With type "splash", the title extra comes from the activity_detail string resource, and
        // that text is what tv_title shows.
        HtmlActivity page = AppHost.launch(HtmlActivity.class, intent);
        assertEquals(PAGE, loaded(page, R.id.webView));
        assertEquals("活动详情", text(page, R.id.tv_title));
        page.findViewById(R.id.ll_back).performClick();
        // Both the ll_back click and a back key press are sent. The assertion then requires that
        // the page started MainActivity next.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("back returns to the main page", "com.renberix.topnews.ui.activity.MainActivity",
                Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chatRoomShowsTheUrlWithTheDetailOverlayClosed() {
        // Fully qualified, because this HtmlActivity has the same simple name as the imported
        // ui.activity.HtmlActivity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.renberix.topnews.ui.fragment.four.relativegroup.HtmlActivity.class).putExtra("url", PAGE);
        Activity page = AppHost.launch(com.renberix.topnews.ui.fragment.four.relativegroup.HtmlActivity.class, intent);
        assertEquals(PAGE, loaded(page, R.id.pb_web_view1));
        assertEquals("聊天室", text(page, R.id.tv_title));
        // The chat detail overlay starts GONE.
        assertEquals(View.GONE, page.findViewById(R.id.ll_chat_detail).getVisibility());
        page.findViewById(R.id.ll_back).performClick();
        // The ll_back click alone puts the page into finishing.
        assertTrue("back leaves the page", page.isFinishing());
        // Back held down: the key repeats while the page finishes.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }
}
