/*
 * Covers the points mall reached from 我的 or from the group page. It checks exchanging a product,
 * the exchange history, the group page loading again on return, a product page surviving
 * recreation, and a product the server refuses. The helpers chain: waitFor polls visible fragments
 * and keeps the newest of a type, openProduct taps a product row and waits for its detail and
 * button text, and confirm waits for a dialog type to show the given texts before tapping its OK.
 * 13800000001 can exchange and sees 兑换记录; 13800000002 sees neither.
 */
package com.renberix.topnews.shop;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.AppTestCase;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.four.shopping.ExchangeReocrdHisFragment;
import com.renberix.topnews.ui.fragment.four.shopping.ProductDetailFragment;
import com.renberix.topnews.ui.fragment.four.shopping.ShoppingFragment;
import com.renberix.topnews.widget.TintDialog;
import com.renberix.topnews.widget.tab.AddressDialog;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallTest extends AppTestCase {

    /** Logs in, opens Me → 商城 and waits for the product's row. */
    private ShoppingFragment openMall(MainActivity main, String phone, String product) {
        login(phone);
        ((View) waitForText(main.getWindow().getDecorView(), "我的").getParent().getParent()).performClick();
        AppHost.run(1000);
        main.findViewById(R.id.ll_store).performClick();
        ShoppingFragment mall = waitFor(main, ShoppingFragment.class);
        waitForText(mall.getView(), product);
        return mall;
    }

    /** Runs the app until a page of the type shows; returns the newest one. */
    private static <T extends Fragment> T waitFor(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        assertTrue(type.getSimpleName(), AppHost.runUntil(() -> {
            for (Fragment f : AppHost.visibleFragments(main)) {
                found[0] = type.isInstance(f) ? f : found[0];
            }
            return found[0] != null;
        }, 10000));
        return type.cast(found[0]);
    }

    private TextView openProduct(MainActivity main, View page, String product, String button) {
        ((View) AppHost.findByText(page, product).getParent()).performClick();
        View detail = waitFor(main, ProductDetailFragment.class).getView();
        waitForText(detail, product); // the detail has come in (the button's first label is the layout's)
        waitForText(detail, button);
        return (TextView) detail.findViewById(R.id.tv_ok);
    }

    /** Waits for the dialog of the type to show the texts, then taps its OK. */
    private void confirm(Class<? extends Dialog> type, String... texts) {
        Dialog[] shown = new Dialog[1];
        assertTrue(type.getSimpleName(), AppHost.runUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                shown[0] = type.isInstance(d) && d.isShowing() ? d : shown[0];
            }
            return shown[0] != null && AppHost.texts(shown[0].getWindow().getDecorView()).containsAll(Arrays.asList(texts));
        }, 10000));
        shown[0].findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void leaderExchangesAProductAndSeesItInTheHistory() {
        MainActivity main = startApp();
        ShoppingFragment mall = openMall(main, "13800000001", "电动牙刷");
        waitForText(mall.getView(), "兑换记录");
        TextView button = openProduct(main, mall.getView(), "电动牙刷", "立即兑换");
        assertTrue(button.isEnabled());
        button.performClick();
        // First a TintDialog states the coin cost, then an AddressDialog shows the recipient's
        // name, number and address.
        confirm(TintDialog.class, "本次兑换将使用100金币");
        confirm(AddressDialog.class, "张建国", "13800000001", "北京市朝阳区健康路88号");
        waitForToast("兑换成功，我们将尽快为您安排发货");
        // Exactly one exchange request went out.
        assertEquals(1, StubServer.hits("integralCommodity/exchangeCommodity"));
        ExchangeReocrdHisFragment history = waitFor(main, ExchangeReocrdHisFragment.class);
        waitForText(history.getView(), "电动牙刷");
        // The history has a single page: load more shows the all-loaded toast and sends no second
        // request.
        history.refreshLayout.startLoadMore();
        waitForToast("已加载完全部数据");
        assertEquals(1, StubServer.hits("exchangeListHistory/getHistoryForPage"));
        // The team had 120 coins: after paying 100 the same product is now out of reach.
        history.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView again = (TextView) waitFor(main, ProductDetailFragment.class).getView().findViewById(R.id.tv_ok);
        waitForText((View) again.getParent(), "团队积分不足");
        assertFalse(again.isEnabled());
    }

    @Test
    public void theGroupPageOpensTheMallAndReloadsWhenItIsLeft() {
        MainActivity main = startApp();
        login("13800000001");
        ((View) waitForText(main.getWindow().getDecorView(), "亲友团").getParent().getParent()).performClick();
        RelativeGroupDetailFragment2 group = waitFor(main, RelativeGroupDetailFragment2.class);
        AppHost.run(1000);
        // The baseline is taken after a second of settling; leaving the mall must add a
        // toFriendsTeam request.
        int loads = StubServer.hits("friendsTeam/mobile/toFriendsTeam");
        group.getView().findViewById(R.id.tv_shop).performClick();
        ShoppingFragment mall = waitFor(main, ShoppingFragment.class);
        waitForText(mall.getView(), "电动牙刷");
        mall.getView().findViewById(R.id.ll_back).performClick();
        assertTrue("group reloads", AppHost.runUntil(() -> StubServer.hits("friendsTeam/mobile/toFriendsTeam") > loads, 10000));
        waitFor(main, RelativeGroupDetailFragment2.class);
    }

    @Test
    public void aProductPageKeepsItsProductWhenTheScreenIsRecreated() {
        MainActivity main = startApp();
        openProduct(main, openMall(main, "13800000001", "电动牙刷").getView(), "电动牙刷", "立即兑换");
        main.recreate(); // as after a rotation: the system's new activity restores the pages
        Object[] again = new Object[1];
        // recreate makes a new MainActivity, which is found among the resumed activities through
        // the lifecycle monitor, skipping the old instance.
        assertTrue(AppHost.runUntil(() -> (again[0] = ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream().filter(a -> a instanceof MainActivity && a != main).findFirst().orElse(null)) != null, 10000));
        waitForText(waitFor((MainActivity) again[0], ProductDetailFragment.class).getView(), "电动牙刷");
    }

    @Test
    public void aProductTheServerRefusesHasItsButtonDisabled() {
        MainActivity main = startApp();
        ShoppingFragment mall = openMall(main, "13800000002", "电动牙刷");
        // This user's mall has no 兑换记录 entry, and the product's button reads 仅团长可兑换 and is
        // disabled.
        assertFalse(AppHost.texts(mall.getView()).contains("兑换记录"));
        TextView button = openProduct(main, mall.getView(), "电动牙刷", "仅团长可兑换");
        assertFalse(button.isEnabled());
    }
}
