/*
 * Hosts the app's five bottom tabs in a CommonTabLayout that swaps their fragments inside
 * fl_content. It also opens a news detail page for a push message handed in before start.
 * initViews binds the views and registers on both EventBus and RxBus, and onDestroyView
 * unregisters them, so FragmentEvent, TabDotEvent and the "toTab" tag are handled only while the
 * view exists. Selecting a tab clears its red dot, keeps the personal tab behind login, and
 * records the index in currentTab and BaseApplication.
 */
package com.renberix.topnews.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.event.TabDotEvent;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.event.ToMeEvent;
import com.renberix.topnews.model.PushVideoInfo;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.ui.fragment.fifth.YSFamousDoctorFragment;
import com.renberix.topnews.ui.fragment.first.HomeFragment;
import com.renberix.topnews.ui.fragment.four.MeFragment;
import com.renberix.topnews.ui.fragment.groups.YSGroupsFragment;
import com.renberix.topnews.ui.fragment.third.CustomDetailChildFragment;
import com.renberix.topnews.ui.fragment.third.FreeCustomFragment;
import com.renberix.topnews.ui.view.entity.TabEntity;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseMainFragment {
    private final static int TAB_COUNT = 10;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.comm_tab)
    CommonTabLayout commonTabLayout;

    /**
     * Set through setNotifyMessage and read in onStart; toDetail clears it after pushing the page,
     * so one message opens its page once.
     */
    PushVideoInfo notifyMessage;

    public CustomDetailChildFragment customDetailFragment;

    private FreeCustomFragment freeCustomFragment;

    /**
     * tabTitles, selectedIcons and unselectedIcons are read by the same index in initData, so they
     * must keep equal length and the same order as the fragments added there.
     */
    private String[] tabTitles = {"首页", "视频", "亲友团","名医", "我的"};
    private int[] selectedIcons = {
            R.drawable.ys_index_high,
            R.drawable.ys_video_high,
            R.drawable.qinyoutuan_high,
            R.drawable.ys_doctor_highlighted,
            R.drawable.ys_mine_high,
    };
    private int[] unselectedIcons = {
            R.drawable.ys_index,
            R.drawable.ys_video,
            R.drawable.qinyoutuan_nor,
            R.drawable.ys_doctor_normal,
            R.drawable.ys_mine,
    };
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Last accepted tab index; the login guard and a failed login both return to it.
     */
    int currentTab = 0;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // These checks skip a null or empty page URL. toDetail itself also skips an empty one, but
        // it would pass a null URL through.
        if (notifyMessage != null) {
            if (notifyMessage.getPageUrl() != null) {
                if (!"".equals(notifyMessage.getPageUrl())) {
                    toDetail(notifyMessage);
                }
            }
        }
    }

    /**
     * Builds and opens the detail page. A nonempty page URL gets the news title. n_type "5" or "6"
     * with a nonempty video URL and image switches to the video title and passes both. An empty
     * n_type becomes "1". Example: n_type "5" with an empty image keeps the news title but still
     * passes type "5".
     */
    public void toDetail(PushVideoInfo info) {
        String pageUrl = info.getPageUrl();
        String videoUrl = info.getVideoUrl();
        String videoImage = info.getVideoImage();
        String imei = AppUtils.getInstance().getImei(hostActivity);
        String userId = UserManager.getInstance(hostActivity).getUserId();
        YSNewsDetailFragment ysNewsDetailFragment = YSNewsDetailFragment.newInstance();
        if (!"".equals(pageUrl)) {
            ysNewsDetailFragment.setTitle("资讯详情");
            if (!TextUtils.isEmpty(info.getN_type())) {
                if ("5".equals(info.getN_type()) || "6".equals(info.getN_type())) {
                    if (!"".equals(videoUrl) && !"".equals(videoImage)) {
                        ysNewsDetailFragment.setTitle("资讯视频");
                        ysNewsDetailFragment.setVideoUrl(videoUrl);
                        ysNewsDetailFragment.setVideoImage(videoImage);
                    }
                }
                ysNewsDetailFragment.setN_type(info.getN_type());
            } else {
                ysNewsDetailFragment.setN_type("1");
            }
            ysNewsDetailFragment.setUrl(pageUrl);
            ysNewsDetailFragment.setFromAuthor(false);
            ysNewsDetailFragment.setHideAd(false);
            // Calls the bus handler directly, so the page opens on this fragment's stack just as a
            // posted FragmentEvent would.
            startBrother(new FragmentEvent(ysNewsDetailFragment));
            notifyMessage = null;
        }
    }

    public void setNotifyMessage(PushVideoInfo notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the layout root's parameters are not resolved against
        // container.
        return inflater.inflate(R.layout.fragment_main_home, null);
    }

    @Override
    protected void initViews(View rootView) {
        // Registration here pairs with unregistration in onDestroyView. EventBus throws if this
        // object is registered twice, so initViews must run once per view.
        ButterKnife.bind(this, mRootView);
        EventBus.getDefault().register(this);
        RxBus.get().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This order fixes the tab indices: 0 home, 1 video, 2 groups, 3 doctor, 4 me. onTabSelect
        // casts index 2 to YSGroupsFragment, and updateTabRedPoint relies on indices 0, 1 and 3.
        fragments.add(HomeFragment.newInstance());
        fragments.add(YSVideoFragment.newInstance());
        fragments.add(YSGroupsFragment.newInstance());
        fragments.add(YSFamousDoctorFragment.newInstance());
        fragments.add(MeFragment.newInstance());

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        // setTabData is handed the fl_content id with the fragment list, which the tab layout uses
        // to show the fragment of the selected tab there.
        commonTabLayout.setTabData(tabEntities, getActivity(), R.id.fl_content, fragments);
        commonTabLayout.setCurrentTab(0);

        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Home, video and doctor clear their dot. Groups refreshes its content view. Me
                // checks login first.
                switch (position) {
                    case 0://首页
                        updateTabRedPoint(position, false);
                        break;
                    case 1://视频
                        updateTabRedPoint(position, false);
                        break;
                    case 2://亲友团
                        handleGroupTab(true);
                        ((YSGroupsFragment) fragments.get(position)).showContentView();
                        break;
                    case 3://名医
                        updateTabRedPoint(position, false);
                        break;
                    case 4://我的
                        // 未登录时回到原 tab 并打开登录页
                        if (!UserManager.getInstance(hostActivity).isLogin()) {
                            // Selecting the previous tab again and returning skips the currentTab
                            // update below, so the old tab stays active while the login page opens
                            // with request code 1343.
                            commonTabLayout.setCurrentTab(currentTab);
                            Intent intent = new Intent(activity, LoginPhoneActivity.class);
                            startActivityForResult(intent, 1343);
                            return;
                        }
                        SourceInfo sourceInfo = new SourceInfo("MAIN");
                        EventBus.getDefault().post(sourceInfo);
                        break;
                }
                // Reached by every case except the refused login, so currentTab and
                // selectedMainTab only hold tabs the user could enter.
                currentTab = position;
                // BaseApplication's selectedMainTab mirrors the selected tab position.
                BaseApplication.getInstance().selectedMainTab = position;
                commonTabLayout.setCurrentTab(currentTab);
            }

            @Override
            public void onTabReselect(int position) {
                // Only home, video and doctor react to a reselect by clearing their dot; groups
                // and me do nothing.
                switch (position) {
                    case 0://首页
                        updateTabRedPoint(position, false);
                        break;
                    case 1://视频
                        updateTabRedPoint(position, false);
                        break;
                    case 3://名医
                        updateTabRedPoint(position, false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示或隐藏tab上的小红点
     */
    private void setTabDot(int position, boolean selected) {
        // Both outcomes touch the tab view, so they run through runOnUiThread: true shows the dot,
        // false calls hideMsg on that position.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (selected) {
                    commonTabLayout.showDot(position);
                } else {
                    commonTabLayout.hideMsg(position);
                }
            }
        });
    }

    /**
     * 修改tab上小红点显示状态
     */
    private void updateTabRedPoint(int position, boolean isShowRedPoint) {
        // With true it only shows the dot. With false it clears the dot for tabs 0, 1 and 3: if
        // isLoginChecked is false and the tab's dot flag is set, the tab fragment refreshes its
        // red point first. Then a hidden TabDotEvent is posted, the AppConfig flag is reset and
        // the click time is stored under a per-tab key.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShowRedPoint) {
                    commonTabLayout.showDot(position);
                } else {
                    long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                    if (position == 0) {//更新首页小红点 和HomeFragment状态
                        // The home branch acts only while its dot flag is set; the video and
                        // doctor branches below run whatever their flags are.
                        if (AppConfig.isHomeDotShown) {
                            Fragment fragment = fragments.get(0);
                            if (fragment instanceof HomeFragment) {
                                if (!AppConfig.isLoginChecked) {
                                    if (AppConfig.isHomeDotShown) {//是否显示首页小红点
                                        HomeFragment homeFragment = (HomeFragment) fragment;
                                        homeFragment.freshRedPoint();//主动进行一次刷新红点，随后进行隐藏
                                    }
                                }
                                // This event comes back through DealHotPoint to setTabDot, which
                                // calls hideMsg again for the position the event carries.
                                EventBus.getDefault().post(new TabDotEvent(0, false));//隐藏小红点
                                AppConfig.isHomeDotShown = false;
                                // 记录首页tab被点击的时间
                                SharedPrefUtils.setStringSharePre(getContext(), "HOT_DOT_HOME", currentTimeMillis + "");
                            }
                        }
                    } else if (position == 1) {//更新视频小红点 和YSVideoFragment状态

                        Fragment fragment = fragments.get(1);//视频
                        if (fragment instanceof YSVideoFragment) {
                            if (!AppConfig.isLoginChecked) {
                                if (AppConfig.isVideoDotShown) {//是否显示小红点
                                    YSVideoFragment ysVideoFragment = (YSVideoFragment) fragment;
                                    ysVideoFragment.freshRedPoint();//主动进行一次刷新红点，随后进行隐藏
                                }
                            }
                            EventBus.getDefault().post(new TabDotEvent(1, false));//隐藏小红点
                            SharedPrefUtils.setStringSharePre(getContext(), "HOT_DOT_VIDEO", currentTimeMillis + "");
                            AppConfig.isVideoDotShown = false;
                        }
                    } else if (position == 3) {//更新名医小红点 和YSFamousDoctorFragment状态
                        Fragment fragment = fragments.get(3);
                        if (fragment instanceof YSFamousDoctorFragment) {
                            if (!AppConfig.isLoginChecked) {
                                if (AppConfig.isDoctorDotShown) {//是否显示小红点
                                    YSFamousDoctorFragment famousDoctorFragment = (YSFamousDoctorFragment) fragment;
                                    famousDoctorFragment.freshRedPoint();//主动进行一次刷新红点，随后进行隐藏
                                }
                            }
                            EventBus.getDefault().post(new TabDotEvent(2, false));//隐藏小红点
                            SharedPrefUtils.setStringSharePre(getContext(), "HOT_DOT_DOCTOR", currentTimeMillis + "");
                            AppConfig.isDoctorDotShown = false;
                        }
                    }
                    // Runs for every false call, including positions with no branch above, so the
                    // badge of the given tab is always hidden.
                    commonTabLayout.hideMsg(position);
                }
            }
        });

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public String getMobcTag() {
        return "MainFragment";
    }

    /**
     * While registered, any posted FragmentEvent pushes its fragment with start.
     */
    @Subscribe
    public void startBrother(FragmentEvent event) {
        start(event.fragment);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super stops both buses from calling handlers on this fragment once
        // view teardown begins.
        EventBus.getDefault().unregister(this);
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Routes a login result by the tab now shown: tab 2 goes to handleGroupTab, tabs 0 and 4 to
     * handleLoginTab, and other tabs are ignored.
     */
    public void setTabLoginData(boolean isSuccess) {
        int currentTabIndex = commonTabLayout.getCurrentTab();
        if (currentTabIndex == 2) {
            handleGroupTab(isSuccess);
        } else if (currentTabIndex == 4 || currentTabIndex == 0) {
            handleLoginTab(isSuccess);
        }
    }

    private void handleLoginTab(boolean isSuccess) {
        // Success moves to the personal tab; failure goes back to currentTab. In both cases a
        // ToMeEvent(true) is posted.
        if (isSuccess) {
            commonTabLayout.setCurrentTab(4);
        } else {
            commonTabLayout.setCurrentTab(currentTab);
        }
        EventBus.getDefault().post(new ToMeEvent(true));
    }

    private void handleGroupTab(boolean isLoginSuccess) {
    }

    /**
     * RxBus handler for the "toTab" tag. It selects the given tab and stores it in currentTab, but
     * does not update BaseApplication's selectedMainTab.
     */
    @com.hwangjr.rxbus.annotation.Subscribe(tags = {@Tag("toTab")})
    public void toTab(Integer position) {
        commonTabLayout.setCurrentTab(position);
        currentTab = position;
    }

    /**
     * Passes the event's position and showDot flag to setTabDot on the UI thread. setTabDot then
     * posts once more through runOnUiThread.
     */
    @Subscribe
    public void DealHotPoint(final TabDotEvent state) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int position = state.position;
                boolean selected = state.showDot;
                setTabDot(position, selected);
            }
        });
    }
}
