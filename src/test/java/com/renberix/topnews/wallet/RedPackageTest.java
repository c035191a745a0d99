/*
 * Checks the red-package page opened from Me or from the home fab. A sign-in claims the daily
 * packet, updates the page's balance and statuses, and Me and the wallet reflect the new balance.
 * Once the login is cleared while the page is open, a tap only toasts and no sign-in request is
 * sent.
 */
package com.renberix.topnews.wallet;

import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.MyWalletFragment;
import com.renberix.topnews.ui.fragment.four.RedPackageFragment2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RedPackageTest extends WalletTestCase {

    /**
     * Sign-in endpoint; its hit count shows whether a sign-in request went out.
     */
    private static final String SIGN_IN = "searchMobile/getUserSignIn";

    @Test
    public void signingInAddsTheMoneyTheWalletShows() {
        MainActivity main = openMe("13800000001", "健康达人老张");
        View page = open(main, R.id.ll_red_package, RedPackageFragment2.class).getView();
        // The balance starts at 5.60元 and the sign-in brings it to 5.70元, so the sign-in adds
        // 0.10元.
        waitForText(page, "5.60元");
        waitForText(page, "阅读文章（每日上限5篇）");
        waitForText(page, "+0.05元");
        assertEquals("未完成", text(page, R.id.tv_sigin_status));

        page.findViewById(R.id.tv_get_money).performClick();
        waitForText(page, "今日已领取红包");
        waitForText(page, "5.70元");
        assertEquals("已完成", text(page, R.id.tv_sigin_status));
        assertEquals("未完成", text(page, R.id.tv_read_article_status));
        // Only the sign-in status turns 已完成, and the button stops taking clicks once the packet is
        // claimed.
        assertFalse(page.findViewById(R.id.tv_get_money).isClickable());
        // Me hears of it and asks for the profile again.
        waitForText(main.findViewById(R.id.ll_red_package), "今日红包已领取");

        // Back on Me, the wallet shows the new balance and an entry for the sign-in packet.
        main.onBackPressed();
        View wallet = open(main, R.id.ll_my_wallet, MyWalletFragment.class).getView();
        waitForText(wallet, "5.70元");
        waitForText(wallet, "签到红包");
    }

    @Test
    public void fromHomeButWithTheLoginGoneNoSignInIsSent() {
        MainActivity main = startApp();
        login("13800000002");
        View button = main.findViewById(R.id.image_fab);
        // The home fab shows up only after a while, so its visibility is polled for up to 5 s
        // before it is clicked.
        assertTrue(AppHost.runUntil(() -> button.getVisibility() == View.VISIBLE, 5000));
        button.performClick();
        assertTrue(AppHost.runUntil(() -> find(main, RedPackageFragment2.class) != null, 10000));
        View page = find(main, RedPackageFragment2.class).getView();
        waitForText(page, "2.30元");

        BaseApplication.getInstance().clearLoginInfo(); // the login is dropped while the page is open
        // The tap must stop at the login check.
        page.findViewById(R.id.tv_get_money).performClick();
        waitForToast("您没有登录，请先登录！");
        // 500 ms gives any request time to go out before the zero hit count is read.
        AppHost.run(500);
        assertEquals(0, StubServer.hits(SIGN_IN));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
