/*
 * Checks the share sheet opened by the Doctors tab's floating button: cancel shares nothing, and
 * WeChat shares the site link with the title and image the button sets.
 */
package com.renberix.topnews.detail;

import android.support.v4.app.Fragment;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSDoctorListFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SharingTest extends AppTestCase {

    /** The Doctors FAB fills the sheet's fields itself; the link, title and image must reach the share in place. */
    @Test
    public void doctorsFabSharesTheSiteLinkWithItsTitleAndImage() {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        Pages.tap(waitForText(root, "名医"));
        View[] fab = new View[1];
        // The FAB is taken from the visible YSDoctorListFragment once it shows, waiting up to 10
        // s.
        assertTrue(AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                if (f instanceof YSDoctorListFragment) {
                    fab[0] = f.getView().findViewById(R.id.fab);
                }
            }
            return fab[0] != null;
        }, 10000));
        fab[0].performClick();
        AppHost.run(300);
        // Cleared after the sheet opens, so a cancel that shared anything would show up.
        ShareAction.lastShare = null;
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppHost.run(300);
        assertNull("cancel shares nothing", ShareAction.lastShare);

        // A fresh sheet is opened for the WeChat share.
        fab[0].performClick();
        AppHost.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_wechat).performClick();
        AppHost.run(300);
        // ll_share_wechat maps to WEIXIN, and url, title and thumb must match the button's values
        // exactly.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.platform);
        assertEquals("https://www.app.example", ShareAction.lastShare.web.url);
        assertEquals("古人云：善养生者，上养神智、中养形态、下养筋骨", ShareAction.lastShare.web.title);
        assertEquals("https://www.app.example/app/images/ntype01.0fe4bd1a.png", ShareAction.lastShare.web.thumb.imageUrl);
    }
}
