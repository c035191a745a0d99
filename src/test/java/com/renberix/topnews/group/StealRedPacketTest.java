/*
 * Exercises the steal page, opened from a member's group detail. A successful steal shows the
 * amount, updates today's count and the total, sends a statistics report and appears in the
 * records. A second tap on the same packet is stopped locally, and the rules open as an article. A
 * records load that failed with the server stopped succeeds on retry. openSteal waits for 今日已偷0次,
 * so each test starts from zero steals that day.
 */
package com.renberix.topnews.group;

import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RedRecordManagerFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.ui.fragment.four.relativegroup.StealRedPackageFragment;
import com.renberix.topnews.widget.StealRedBagDialog;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Stealing a member's red packet, a taken packet, the rules and the records. */
public class StealRedPacketTest extends GroupTestCase {

    /**
     * The steal endpoint as the server counts it. It is used to show that a taken packet is not
     * requested again.
     */
    private static final String STEAL = "strealRed/mobile/doStrealRed";

    private StealRedPackageFragment openSteal(MainActivity main) {
        login("13800000002");
        openTab(main, "亲友团");
        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        waitForText(detail.getView(), "团长 健康达人老张");
        tap(detail, R.id.iv_steal);
        StealRedPackageFragment steal = page(main, StealRedPackageFragment.class);
        waitForText(steal.getView(), "今日已偷0次");
        return steal;
    }

    @Test
    public void stealingShowsTheAmountUpdatesTheCountersAndReports() {
        MainActivity main = startApp();
        StealRedPackageFragment steal = openSteal(main);
        // The first child of the first group holds the packet to steal.
        View packet = steal.getView().findViewById(R.id.group_1).findViewById(R.id.child_group1);
        assertTrue(AppHost.texts(packet).contains("健康达*老张"));
        tap(packet);

        StealRedBagDialog got = dialog(StealRedBagDialog.class);
        String said = AppHost.texts(got.getWindow().getDecorView()).toString();
        assertTrue(said, said.contains("成功获得好友0.08元红包"));
        waitForText(steal.getView(), "今日已偷1次");
        assertTrue(screen(steal), screen(steal).contains("共赚红包0.08元"));
        // The path is built from today's date with its dashes removed, so yyyy-MM-dd becomes
        // yyyyMMdd, followed by a fixed user id. It matches only a report sent on the day the test
        // runs.
        String report = "strealRed/mobile/statistics/R" + LocalDate.now().toString().replace("-", "")
                + "-u0000000000000000000000000000001";
        // The report is sent asynchronously, so the test waits for exactly one hit.
        assertTrue(AppHost.runUntil(() -> StubServer.hits(report) == 1, 5000));
        // The report has an empty JSON body; everything it carries is in the path.
        assertEquals("{}", StubServer.lastRequest(report));

        tap(got.findViewById(R.id.iv_cancel));
        tap(steal, R.id.tv_steal_record);
        RedRecordManagerFragment records = page(main, RedRecordManagerFragment.class);
        waitForText(records.getView(), "偷走健康达*老张的红包0.08元");
        // The record shows the gain with a plus sign.
        assertTrue(screen(records), screen(records).contains("+ 0.08元"));
        ((TwinklingRefreshLayout) records.getView().findViewById(R.id.refresh)).startLoadMore();
        // The records fit on one page, so loading more ends with the all-loaded toast.
        waitForToast("已加载完全部数据");
    }

    @Test
    public void recordsThatFailedToLoadLoadOnRetry() {
        MainActivity main = startApp();
        StealRedPackageFragment steal = openSteal(main);
        // Stopping the server before the records open makes their first load fail.
        StubServer.stop();
        tap(steal, R.id.tv_steal_record);
        RedRecordManagerFragment records = page(main, RedRecordManagerFragment.class);
        // waitForText returns the view showing the error, which then serves as the retry target.
        View error = waitForText(records.getView(), "加载失败，点击重试");
        // The server has to be back before the tap, or the retry would fail again.
        StubServer.start();
        tap(error);
        // The retry succeeds with an empty result, shown as the no-data message instead of the
        // error.
        waitForText(records.getView(), "暂无数据，点击重试");
    }

    @Test
    public void aTakenPacketIsRefusedWithoutARequestAndTheRulesOpen() {
        MainActivity main = startApp();
        StealRedPackageFragment steal = openSteal(main);
        View packet = steal.getView().findViewById(R.id.group_1).findViewById(R.id.child_group1);
        tap(packet);
        tap(dialog(StealRedBagDialog.class).findViewById(R.id.iv_cancel));
        // Taps the same packet again after its dialog closed.
        tap(packet);
        waitForToast("手慢了，红包也被好友偷走");
        // Only the first tap reached the steal endpoint.
        assertEquals(1, StubServer.hits(STEAL));

        tap(steal, R.id.tv_steal_rule);
        YSNewsDetailFragment rules = page(main, YSNewsDetailFragment.class);
        waitForText(rules.getView(), "偷红包规则");
    }
}
