/*
 * Checks the group detail as an existing member sees it. That covers the counters drawn from
 * toFriendsTeam, a daily sign-in that updates both the signed count and the team points, the
 * member list that fits on one page, the WeChat share link and title, and the chat page.
 * openDetail waits for the leader line, so every later assertion reads a loaded page. The second
 * test shows that a repeat sign-in on the same day is stopped on the device, even after the page
 * reloads.
 */
package com.renberix.topnews.group;

import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.stub.AppHost;
import com.renberix.topnews.stub.StubServer;
import com.renberix.topnews.ui.activity.MainActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.GroupListFragment;
import com.renberix.topnews.ui.fragment.four.relativegroup.RelativeGroupDetailFragment2;
import com.renberix.topnews.widget.ShareDialog;
import com.umeng.socialize.ShareAction;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group detail — what it shows, sign-in, members, share and chat. */
public class GroupDetailTest extends GroupTestCase {

    /**
     * Waiting for the leader line means toFriendsTeam has answered before any counter is read.
     */
    private RelativeGroupDetailFragment2 openDetail(MainActivity main) {
        login("13800000002");
        openTab(main, "亲友团");
        RelativeGroupDetailFragment2 detail = page(main, RelativeGroupDetailFragment2.class);
        waitForText(detail.getView(), "团长 健康达人老张");
        return detail;
    }

    @Test
    public void detailSignsInListsMembersSharesAndChats() {
        MainActivity main = startApp();
        RelativeGroupDetailFragment2 detail = openDetail(main);
        String shown = screen(detail);
        // Each label is matched as a substring of all the texts joined together. "5人" would
        // therefore also match inside "0/5人", so the exact strings matter.
        for (String s : new String[]{"团队积分 120积分", "0/5人", "5人", "/50人", "查看全部 (5/50)"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Removing every non-digit leaves just the team number, whatever label or spacing
        // surrounds it.
        assertEquals("2018001", ((TextView) detail.getView().findViewById(R.id.tv_group_no)).getText().toString().replaceAll("\\D", ""));
        // 10 is 5 out of 50 as a percent, the same pair that the 查看全部 (5/50) label shows.
        assertEquals(10, ((ProgressBar) detail.getView().findViewById(R.id.pb_per)).getProgress());
        assertEquals(5, ((RecyclerView) detail.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // One sign-in changes two counters: signed members go from 0/5 to 1/5, and team points go
        // from 120 to 130.
        tap(detail, R.id.tv_sign_in);
        waitForText(detail.getView(), "已签到");
        assertTrue(screen(detail), screen(detail).contains("1/5人"));
        assertTrue(screen(detail), screen(detail).contains("团队积分 130积分"));

        tap(detail, R.id.tv_more);
        GroupListFragment list = page(main, GroupListFragment.class);
        waitForText(list.getView(), "健康达*老张");
        ((TwinklingRefreshLayout) list.getView().findViewById(R.id.refresh)).startLoadMore();
        waitForToast("已加载完全部数据");
        assertEquals(1, StubServer.hits("friendsTeam/mobile/getMemberList"));
        // Closing the list puts the detail back on top for the share and chat taps.
        back(main);

        tap(detail, R.id.tv_right);
        ShareDialog share = dialog(ShareDialog.class);
        tap(share.findViewById(R.id.ll_share_wechat));
        // The share completes asynchronously, so the test waits up to 5000 for
        // ShareAction.lastShare to be set.
        assertTrue(AppHost.runUntil(() -> ShareAction.lastShare != null, 5000));
        String link = ShareAction.lastShare.web.url;
        // The team number sits inside a JSON-like parameter, so the check looks for the quoted key
        // and value rather than a plain query pair.
        assertTrue(link, link.contains("/ystt/detailsFamily.html?") && link.contains("\"team_no\":\"2018001\""));
        assertEquals("健康达人老张在资讯平台开了亲友团，团号：2018001", ShareAction.lastShare.web.title);

        tap(detail, R.id.tv_to_chat);
        YSNewsDetailFragment chat = page(main, YSNewsDetailFragment.class);
        waitForText(chat.getView(), "聊天室");
    }

    @Test
    public void signingTwiceADayIsRefusedWithoutARequest() {
        MainActivity main = startApp();
        RelativeGroupDetailFragment2 detail = openDetail(main);
        tap(detail, R.id.tv_sign_in);
        waitForText(detail.getView(), "已签到");
        openTab(main, "首页");
        openTab(main, "亲友团");
        // Switching tabs and back reloads the detail. Waiting for the second toFriendsTeam hit
        // ensures the reloaded data is in place before the second tap.
        AppHost.runUntil(() -> StubServer.hits("friendsTeam/mobile/toFriendsTeam") == 2, 5000);
        // Extra run time lets the reloaded views bind.
        AppHost.run(500);
        tap(detail, R.id.tv_sign_in);
        waitForToast("今日已签到，明日再来吧");
        // Only the first tap reached saveTeamSign.
        assertEquals(1, StubServer.hits("friendsTeam/mobile/saveTeamSign"));
    }
}
