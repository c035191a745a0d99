/*
 * Exercises MyWalletFragment against the stub server. It covers a full-balance withdrawal and its
 * colored history entries, the WeChat binding a withdrawal leads to when the account has none, a
 * balance refused by the server, and a failed withdrawal. Hit counts and the last request bodies
 * recorded by StubServer show what the wallet sent.
 */
package com.renberix.topnews.wallet;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.MyWalletFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WalletTest extends WalletTestCase {

    /**
     * Balance endpoint; its hit count shows whether the wallet reloaded.
     */
    private static final String BALANCE = "user/account/getBalanceForWallet";

    @Test
    public void withdrawalTakesTheWholeBalanceOnceADay() {
        MainActivity main = openMe("13800000001", "健康达人老张");
        View wallet = open(main, R.id.ll_my_wallet, MyWalletFragment.class).getView();
        waitForText(wallet, "5.60元");
        TextView income = (TextView) waitForText(wallet, "+5.6元");
        // Income entries use the ys_text_44aa44_color resource; withdrawals further down use
        // ys_text_ff2c41_color.
        assertEquals(main.getResources().getColor(R.color.ys_text_44aa44_color), income.getCurrentTextColor());
        wallet.findViewById(R.id.tv_steal_rule).performClick();
        Dialog rule = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(rule.getWindow().getDecorView()).toString().contains("冻结0.08元"));
        rule.findViewById(R.id.tv_ok).performClick();
        // 200 ms lets the rule dialog close before the wallet is tapped.
        AppHost.run(200);

        wallet.findViewById(R.id.tv_get_money).performClick();
        waitForToast("提现成功，5.60元将转入微信零钱");
        waitForText(wallet, "0.00元");
        TextView out = (TextView) waitForText(wallet, "-5.6元");
        assertEquals(main.getResources().getColor(R.color.ys_text_ff2c41_color), out.getCurrentTextColor());
        // The whole balance is withdrawn. The request sends "5.60" with two decimals, while the
        // entry shows -5.6元 and the balance shows 0.00元.
        assertTrue(StubServer.lastRequest("health/mobile/withdrawals").contains("\"amount\":\"5.60\""));
        assertFalse("no second withdrawal today", wallet.findViewById(R.id.tv_get_money).isClickable());
    }

    @Test
    public void withoutWeChatTheWithdrawalLeadsToTheWeChatBinding() {
        // The device's WeChat account goes to the first user who logs in; the next one can't bind it.
        MainActivity main = openMe("13800000003", "王小明");
        // The first account binds WeChat once during login.
        assertTrue(AppHost.runUntil(() -> StubServer.hits("health/user/bindWeChat") == 1, 5000));
        // btn_exite logs the first account out.
        main.findViewById(R.id.btn_exite).performClick();
        login("13800000002");
        showMe(main);
        waitForText(main.getWindow().getDecorView(), "快乐的李阿姨");
        // The bind count is taken after the second login, so only binds caused by the tap count.
        int binds = StubServer.hits("health/user/bindWeChat");
        View wallet = open(main, R.id.ll_my_wallet, MyWalletFragment.class).getView();
        waitForText(wallet, "2.30元");
        // The balance hit count is taken now, so a reload after the tap would show as an extra
        // hit.
        int balances = StubServer.hits(BALANCE);

        wallet.findViewById(R.id.tv_get_money).performClick();
        assertTrue("binds WeChat", AppHost.runUntil(() -> StubServer.hits("health/user/bindWeChat") > binds, 5000));
        // The tap leads to a bind and nothing else: no balance reload, and tv_money keeps 2.30元.
        assertEquals("nothing reloaded", balances, StubServer.hits(BALANCE));
        assertEquals("2.30元", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void aRefusedBalanceShowsTheReason() {
        MainActivity main = startApp();
        login("13900000005");
        StubServer.reset(); // the server no longer knows the new account
        showMe(main);
        open(main, R.id.ll_my_wallet, MyWalletFragment.class);
        // The server's refusal reason is shown as a toast.
        waitForToast("用户不存在");
    }

    @Test
    public void aNetworkErrorIsToldAndTheButtonComesBack() {
        MainActivity main = openMe("13800000001", "健康达人老张");
        View wallet = open(main, R.id.ll_my_wallet, MyWalletFragment.class).getView();
        waitForText(wallet, "5.60元");
        // With the stub stopped, the withdrawal fails. The button must take clicks again, and the
        // server is started again at the end.
        StubServer.stop();
        wallet.findViewById(R.id.tv_get_money).performClick();
        waitForToast("很抱歉，网络请求失败");
        assertTrue(wallet.findViewById(R.id.tv_get_money).isClickable());
        StubServer.start();
    }
}
