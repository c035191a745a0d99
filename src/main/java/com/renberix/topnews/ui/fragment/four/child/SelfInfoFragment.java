/*
 * Shows the current user's history screen: a fixed-mode TabLayout over a ViewPager holding four
 * child lists, for read, shared, collected and followed items, each given its own list endpoint
 * and the user id from UserManager. newInstance stores the starting tab in a static field, which
 * setupViews reads when it builds the pager. onCreateView binds the views and registers on RxBus.
 * A bus event tagged for focus refresh restarts the requests of all four pages. onDestroyView
 * posts a SourceInfo on EventBus, then unregisters from RxBus.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.ui.adapter.TitlePagerAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;

import java.util.ArrayList;
import java.util.List;

public class SelfInfoFragment extends BaseBackFragment {

    public static final String TAG = SelfInfoFragment.class.getSimpleName();


    //    选中页签
    private static int selectedTab;

    @BindView(R.id.tab)
    TabLayout tab_layout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Page order is a rule: indices 0 to 2 must be YSSelfNewsListFragment and index 3
     * MyFocusFragment, because refreshFocus casts each slot by position.
     */
    List<BaseFragment> fragments;
    @BindView(R.id.tv_title)
    TextView titleName;
    /**
     * The length of this array sets the page count, the tab count and the offscreen limit, so
     * changing it also changes how many pages setupViews builds.
     */
    private String[] tabTitles = new String[]{"阅读", "分享", "收藏", "关注"};
    private String[] tabTypes = new String[]{"__all__", "video", "news_hot", "news_society"};

    public SelfInfoFragment() {
    }

    /**
     * selectedTab is static, so every instance shares it and the last call wins; the empty Bundle
     * carries nothing, and the tab only takes effect when setupViews next runs.
     */
    public static SelfInfoFragment newInstance(int selected_tab) {
        selectedTab = selected_tab;
        SelfInfoFragment fragment = new SelfInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_info, container, false);
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView, so each created view gets
        // exactly one subscription to the refresh tag.
        RxBus.get().register(this);
        setupViews(view);
        return view;
    }

    @Override
    public String getMobcTag() {
        return "SelfInfoFragment";
    }

    //    初始化Views
    private void setupViews(View mRootView) {
        titleName.setText("我的足迹");

        fragments = new ArrayList<>();//新闻列表
        // Builds one child per title: index 3 becomes the follow list, and indices 0 to 2 become
        // news lists with their history source and endpoint.
        for (int i = 0; i < tabTitles.length; i++) {
            if (i == 3) {
//                    是关注
                MyFocusFragment focusFragment = new MyFocusFragment();
                focusFragment.setUrl_fresh("https://www.news.example/health-mobile-web/authorFollow/mobile/getAuthorFollowList");
                focusFragment.setUrl_load_more("https://www.news.example/health-mobile-web/authorFollow/mobile/getAuthorFollowList");
                focusFragment.setUsrid(UserManager.getInstance(getContext()).getUserId());
                fragments.add(focusFragment);
            } else {
                // The empty Bundle is set as arguments only so the child has a non-null arguments
                // object; url, user id and page number are passed through setters instead.
                YSSelfNewsListFragment fragment = new YSSelfNewsListFragment();
                Bundle bundle = new Bundle();
                if (i == 0) {
//                    阅读
                    fragment.setmFrom(AppConfig.FROM_READ_HISTORY);
                    fragment.setUrl_load_more("https://www.news.example/health-mobile-web/articleRead/mobile/getArticleReadList");
                    fragment.setUrl_fresh("https://www.news.example/health-mobile-web/articleRead/mobile/getArticleReadList");
                } else if (i == 1) {
//                    分享
                    fragment.setmFrom(AppConfig.FROM_SHARE_HISTORY);
                    fragment.setUrl_load_more("https://www.news.example/health-mobile-web/articleShare/mobile/getArticleShareList");
                    fragment.setUrl_fresh("https://www.news.example/health-mobile-web/articleShare/mobile/getArticleShareList");
                } else if (i == 2) {
//                    收藏
                    fragment.setUrl_load_more("https://www.news.example/health-mobile-web/articleCollect/mobile/getArticleCollectList");
                    fragment.setUrl_fresh("https://www.news.example/health-mobile-web/articleCollect/mobile/getArticleCollectList");
                } else {

                    fragment.setUrl_load_more("https://www.news.example/health-mobile-web/articleCollect/mobile/getArticleCollectList");
                    fragment.setUrl_fresh("https://www.news.example/health-mobile-web/articleCollect/mobile/getArticleCollectList");
                }
                fragment.setUsrid(UserManager.getInstance(getContext()).getUserId());
                // Each news list starts from page "0"; the follow list gets no page number here.
                fragment.setPagenum("0");
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }


        }
        vp.setAdapter(new TitlePagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // With a limit of 4 for four pages, every page stays alive off screen, so all four can be
        // restarted by refreshFocus at any time.
        vp.setOffscreenPageLimit(tabTitles.length);
        for (int i = 0; i < tabTitles.length; i++) {
            tab_layout.addTab(tab_layout.newTab().setText(tabTitles[i]));
        }
        // Linking the tabs to the pager makes swipes and tab taps stay in sync.
        tab_layout.setupWithViewPager(vp);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);
        // ViewPager clamps an out-of-range index, so a selectedTab of 7 opens the last page (3)
        // and -1 opens the first.
        vp.setCurrentItem(selectedTab);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        onReady();
    }

    private void onReady() {
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @OnClick(R.id.ll_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                activity.onBackPressed();
                break;
        }
    }

    @Subscribe(tags = {
            @Tag("fromSelfFocusDetailFragmentToFresh")
    })
    public void refreshFocus(Boolean shouldRefresh) {
        // A false payload is ignored. True restarts all four pages in list order.
        if (shouldRefresh) {
//            刷新四个Fragment
            ((YSSelfNewsListFragment) fragments.get(0)).reStartRequstData();
            ((YSSelfNewsListFragment) fragments.get(1)).reStartRequstData();
            ((YSSelfNewsListFragment) fragments.get(2)).reStartRequstData();
            ((MyFocusFragment) fragments.get(3)).reStartRequstData();
        }
    }

    @Override
    public void onDestroyView() {
        // The SourceInfo is posted before unregistering and before the base teardown, so listeners
        // learn that this screen is closing while it is still attached.
        SourceInfo sourceInfo = new SourceInfo("selfInfo");
        org.greenrobot.eventbus.EventBus.getDefault().post(sourceInfo);
        RxBus.get().unregister(this);
        super.onDestroyView();
    }
}
