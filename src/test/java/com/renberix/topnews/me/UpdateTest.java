/*
 * Checks the update flow, where the stub server's latest version decides whether an update dialog
 * shows at start and when the version row is tapped. The first test puts off the startup offer,
 * asks again from 我的, accepts, and expects the downloaded file to be handed to the installer by an
 * ACTION_VIEW intent. The forced-update tests check that cancel finishes the activity, and that a
 * failed download closes the progress dialog while the offer stays up. The last test covers both
 * no update and no network. ShadowDialog.getLatestDialog is compared with earlier dialogs to tell
 * a new one apart.
 */
package com.renberix.topnews.me;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestCase {

    /**
     * Takes an already started activity, so a test can deal with startup dialogs before it logs
     * in.
     */
    private MainActivity openMe(MainActivity main, String phone) {
        login(phone);
        View root = main.getWindow().getDecorView();
        ((View) waitForText(root, "我的").getParent().getParent()).performClick();
        waitForText(root, "0.50"); // the profile arrived
        return main;
    }

    @Test
    public void versionRowAsksTheServerAndTheDialogDownloadsItsFile() {
        // Set before startApp, because the offer comes from the start reply.
        StubServer.setLatestVersion("1.0.1", false);
        MainActivity main = startApp();
        // Home offers the update from the start reply at once; put it off.
        Dialog offered = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(offered.getWindow().getDecorView()).toString().contains("新增亲友团聊天室"));
        offered.findViewById(R.id.btn_cancle).performClick();
        openMe(main, "13800000004");

        AppHost.run(1000);
        main.findViewById(R.id.ll_update).performClick();
        // The new dialog must differ from the one put off and must show 以后再说, within 10000 ms.
        assertTrue("update dialog", AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != offered
                && AppHost.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "以后再说") != null, 10000));
        // The client reports its own version, 1.0.0, in the appStart request.
        assertTrue(StubServer.lastRequest("mobileVersion/appStart").contains("\"app_version\":\"1.0.0\""));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        waitForToast("开始下载！");

        // Once the file is in, it is handed to the installer.
        Intent[] install = new Intent[1];
        // The array carries the intent out of the lambda, which can only use effectively final
        // locals; this polls until the shadow reports a started activity.
        assertTrue(AppHost.runUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null, 15000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "healthnews.apk");
        assertEquals(apk.getPath(), install[0].getData().getPath());
        // The file saved under Downloads must be 4096 bytes long.
        assertEquals(4096, apk.length());
    }

    @Test
    public void forcedUpdateCancelExitsTheApp() {
        StubServer.setLatestVersion("1.0.1", true);
        MainActivity main = startApp();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // waitForText returns the view that shows the text, and that view is clicked directly.
        waitForText(dialog.getWindow().getDecorView(), "退出应用").performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void forcedUpdateWhoseDownloadFailsOffersTheDialogAgain() {
        StubServer.setLatestVersion("1.0.1", true);
        startApp();
        Dialog offered = ShadowDialog.getLatestDialog();
        // Stopping the server after the offer is up makes only the download fail.
        StubServer.stop(); // no network for the download
        offered.findViewById(R.id.btn_ok).performClick();
        // Read right after the OK tap, the latest dialog is the progress dialog the download
        // opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitForToast("下载失败！");
        assertFalse(progress.isShowing());
        assertTrue(offered.isShowing());
    }

    @Test
    public void withoutUpdateTheRowShowsTheNotesAndOfflineItSaysSo() {
        MainActivity main = openMe(startApp(), "13800000004");
        View root = main.getWindow().getDecorView();
        AppHost.run(1000);
        main.findViewById(R.id.ll_update).performClick();
        waitForText(root, "v1.0.0新版本更新说明");
        // Backing out and waiting a second lets the row take another tap.
        main.onBackPressedSupport();
        AppHost.run(1000);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(ConnectivityManager.class);
        // Clearing the active network makes the app's connectivity check fail before any request
        // is sent.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.findViewById(R.id.ll_update).performClick();
        waitForToast("当前网络不可用，请检查网络设置");
    }
}
