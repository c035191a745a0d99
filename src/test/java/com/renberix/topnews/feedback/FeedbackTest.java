/*
 * Submits feedback as a logged-in user through the Me tab. Text, a contact number and one picked
 * picture go to saveFeedback, and an empty text is refused with a toast. openFeedback sets main
 * and page, which each test then uses.
 */
package com.renberix.topnews.feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.FeedBackFragment;
import com.renberix.topnews.widget.feedback.SimpleGrid;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends AppTestCase {

    private MainActivity main;

    /** The feedback page's own views (ids such as tv_submit recur in other pages). */
    private View page;

    private void openFeedback() {
        main = startApp();
        login("13800000001"); // bound to WeChat: no binding toast comes after
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        AppHost.run(1100); // Me takes one tap a second
        main.findViewById(R.id.layout_my_feedback).performClick();
        assertTrue(AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                // Keeps the feedback fragment's view rather than the fragment, so lookups stay
                // within it.
                page = f instanceof FeedBackFragment ? f.getView() : page;
            }
            return page != null;
        }, 10000));
    }

    @Test
    public void aFeedbackWithAPictureIsKeptByTheServer() throws Exception {
        openFeedback();
        ((EditText) page.findViewById(R.id.feedback_edit_view)).setText("文章字体太小，希望能调大");
        ((EditText) page.findViewById(R.id.feedback_phone)).setText("13800000001");

        SimpleGrid grid = page.findViewById(R.id.img_grid);
        grid.getChildAt(grid.getChildCount() - 1).performClick(); // the "+" cell
        // The + cell must start an image picker with startActivityForResult.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File photo = new File(main.getCacheDir(), "photo.png");
        // A real 1600×2400 PNG is written so the page has a file to decode and shrink.
        ImageIO.write(new BufferedImage(1600, 2400, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picked file's Uri goes back as a RESULT_OK reply to the same intent.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(1, grid.getImages().size());

        page.findViewById(R.id.tv_submit).performClick();
        waitForToast("提交成功，感谢您的反馈");
        String kept = StubServer.lastRequest("health/feedback/saveFeedback");
        assertTrue(kept.contains("\"content\":\"文章字体太小，希望能调大\"") && kept.contains("\"contact_way\":\"13800000001\""));
        assertTrue(kept.contains("\"pictureNames\":[\"feedback_0.jpg\"]"));
        // pictures holds Base64 image data, which is decoded here to read the size that was sent.
        String picture = new JsonParser().parse(kept).getAsJsonObject().getAsJsonArray("pictures").get(0).getAsString();
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(picture)));
        // Both sides are divided by 5: 1600 / 5 = 320 wide and 2400 / 5 = 480 high.
        assertEquals("shrunk by 2400 / 470 (the window's longer side) = 5", 320, sent.getWidth());
        assertEquals(480, sent.getHeight());
        // A successful submit closes the page, seen as its view leaving the window within 5 s.
        assertTrue("the page closes", AppHost.runUntil(() -> !page.isAttachedToWindow(), 5000));
    }

    @Test
    public void anEmptyFeedbackIsRefused() {
        openFeedback();
        page.findViewById(R.id.tv_submit).performClick();
        // With no text, the page refuses with this toast instead of closing.
        waitForToast("请输入反馈内容");
        assertEquals(1, StubServer.hits("health/feedback/saveFeedback"));
        assertTrue("the page stays", page.isAttachedToWindow());
    }
}
