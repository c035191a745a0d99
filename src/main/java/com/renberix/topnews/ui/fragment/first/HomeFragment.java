/*
 * Builds the home screen's channel tabs from splash JSON: loadChannels parses it, fills the
 * selected and unselected channel lists, creates one YSNewsListFragment per selected channel, and
 * wires the ViewPager, the tab strip and a four-column cover grid inside a vertical drawer. The
 * selectedChannels list is shared by reference with the pager adapter, the cover adapter and the
 * channel dialog. The fragments list is kept at matching indices, so moves and removals edit both
 * lists together. When the data is missing or its resultcode is not "true", a network-state view
 * appears; its refresh posts a request whose reply goes back through loadChannels.
 */
package com.renberix.topnews.ui.fragment.first;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.ItemMoveListener;
import com.renberix.topnews.model.channel.YSChannel;
import com.renberix.topnews.model.splash.SplashDeviceInfo;
import com.renberix.topnews.model.splash.SplashOutVo;
import com.renberix.topnews.model.update.UpdateDialogHelper;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.theme.colorUi.util.SettingsStore;
import com.renberix.topnews.ui.adapter.ChannelPagerAdapter;
import com.renberix.topnews.ui.adapter.CoverChannelAdapter;
import com.renberix.topnews.ui.fragment.BaseMainFragment;
import com.renberix.topnews.ui.fragment.YSNewsListFragment;
import com.renberix.topnews.ui.fragment.channel.ChannelDialogFragment;
import com.renberix.topnews.utils.SharedPrefUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.blur.BlurHelper;
import com.renberix.topnews.widget.GridSpacingItemDecoration;
import com.renberix.topnews.widget.VerticalDrawerLayout;
import com.renberix.topnews.widget.network.NetworkStateView;
import com.renberix.topnews.widget.searchmlist.SearchFragment;
import com.renberix.topnews.widget.tab.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends BaseMainFragment implements ItemMoveListener, CoverChannelAdapter.TabSelectListener {

    @BindView(R.id.tab)
    ColorTrackTabLayout tab_layout;

    @BindView(R.id.icon_category)
    ImageView iconCategory;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.channel_recyclerView)
    RecyclerView channel_recyclerView;

    @BindView(R.id.net_state)
    NetworkStateView net_state;

    @BindView(R.id.vertical_layout)
    VerticalDrawerLayout mDrawerLayout;

    @BindView(R.id.drawer)
    RelativeLayout drawer;

    @BindView(R.id.iv_cover_bg)
    ImageView iv_cover_bg;

    @BindView(R.id.ll_search)
    View ll_search;

    @BindView(R.id.iv_head_img)
    ImageView iv_head_img;

    /**
     * After a successful loadChannels this is the splash category list itself, not a copy, and the
     * adapters and the dialog all edit this same object.
     */
    private List<YSChannel> selectedChannels = new ArrayList<>();//select channel
    private String[] titles;
    SplashOutVo splashData;
    /**
     * Filled with field-by-field copies of every selected channel, so the two lists hold distinct
     * objects that share names, ids and fixed flags but not select flags.
     */
    private List<YSChannel> unselectedChannels = new ArrayList<>();//unselect channel
    /**
     * Index i holds the page for selectedChannels index i when built; onItemMove and
     * onMoveToOtherChannel change both lists at the same index.
     */
    private List<BaseFragment> fragments;//home fragments
    private ChannelPagerAdapter pagerAdapter;
    private CoverChannelAdapter coverAdapter;
    private BlurHelper groundGlassHelper;
    /**
     * Tab index highlighted in the cover grid; set by showChannel and onCoverTabSelect, and its
     * select flag is cleared in onTabSelected.
     */
    private int currentPosition;
    private Gson gson = new Gson();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_home, null);
    }

    @Override
    protected void initViews(View rootView) {
        // Binds against the inherited mRootView; every @BindView field is null until this runs,
        // and loadChannels and initListeners depend on them.
        ButterKnife.bind(this, mRootView);
        ll_search.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams headImageParams = (RelativeLayout.LayoutParams) iv_head_img.getLayoutParams();
        // Pins the head image to its RelativeLayout parent's left edge; setting the params back
        // applies the new rule.
        headImageParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        iv_head_img.setLayoutParams(headImageParams);

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so while the cached splash data has is_force
        // equal to "true" the user cannot leave this screen; otherwise the base behaviour applies.
        String splashStr = SharedPrefUtils.getStringSharePre(getActivity(), "SP_SPLASH_DATA", "");
        SplashOutVo splashData = JsonUtil.json2ObjectNoAES(splashStr, SplashOutVo.class);
        if (splashData != null && splashData.getIs_force() != null && splashData.getIs_force().equals("true")) {
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String splashStr = SharedPrefUtils.getStringSharePre(getActivity(), "SP_SPLASH_DATA", "");
        loadChannels(splashStr);
    }

    /**
     * Used both at startup with cached JSON and from requestCallback with the server's reply. An
     * empty string skips parsing and leaves splashData unchanged, so any earlier parse is reused.
     */
    private void loadChannels(String splashStr) {
        if (!TextUtils.isEmpty(splashStr)) {
            splashData = JsonUtil.json2ObjectNoAES(splashStr, SplashOutVo.class);
            if (splashData != null) {
                BaseApplication.getInstance().state = splashData.getIs_join_team();
            }
        }

        fragments = new ArrayList<>();
        // Only a resultcode of exactly "true" counts as success; a null parse or any other code
        // shows the no-network view instead.
        if (splashData != null && "true".equals(splashData.getResultcode())) {//返回数据不为空

            selectedChannels = splashData.getCategorylist();
            if (selectedChannels != null && selectedChannels.size() > 0) {
                unselectedChannels = new ArrayList<>();
                // One copy per channel in the same order; for example, three categories give three
                // copies at indexes 0 to 2.
                for (int i = 0, length = selectedChannels.size(); i < length; i++) {
                    YSChannel channelCopy = new YSChannel();
                    channelCopy.category_name = selectedChannels.get(i).category_name;
                    channelCopy.isFixed = selectedChannels.get(i).isFixed;
                    channelCopy.category_id = selectedChannels.get(i).category_id;
                    unselectedChannels.add(channelCopy);
                }
            }

            if (selectedChannels != null && selectedChannels.size() > 0) {

                // Titles are used here only to size the offscreen page limit.
                titles = new String[selectedChannels.size()];

                for (int i = 0, length = selectedChannels.size(); i < length; i++) {
                    YSChannel ysChannel = selectedChannels.get(i);
                    titles[i] = ysChannel.category_name;

                    YSNewsListFragment newsListFragment = YSNewsListFragment.newInstance();
                    newsListFragment.setFromShowHotFragment(true);
                    newsListFragment.setFromHome(true);
                    // The first tab is always forced to be fixed and is the only one given the
                    // banner, the banner news, the message news and the floating button.
                    if (i == 0) {
                        selectedChannels.get(i).isFixed = true;
                        // 第一个栏目需要设置用于栏目内获取数据的数据
                        newsListFragment.setBannerList(splashData.banner);
                        newsListFragment.setBannerNewsList(splashData.bannerNewsList);
                        newsListFragment.setMessageNews(splashData.getMessageNews());
                        newsListFragment.setShowFloatButton(true);
                    }
                    newsListFragment.setUrl_fresh("https://news.example/health-mobile-web/health/articleNews/findUpArticleNews");
                    newsListFragment.setUrl_load_more("https://news.example/health-mobile-web/health/articleNews/findArticleNews");
                    newsListFragment.setPosInChannel(i);
                    Bundle bundle = new Bundle();
                    bundle.putString("category_uuid", ysChannel.category_id);
                    bundle.putString("n_type", "1");//资讯
                    // Every tab built here reads rowNumId from the splash message news, whereas
                    // pages added later through the dialog start at "0".
                    bundle.putString("rowNumId", splashData.getMessageNews().rowNumId);
                    newsListFragment.setArguments(bundle);
                    fragments.add(newsListFragment);

                    tab_layout.addTab(tab_layout.newTab().setText(selectedChannels.get(i).category_name));
                }

                pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), fragments, selectedChannels);
                vp.setAdapter(pagerAdapter);

                // Keeps every channel page alive; for example, five channels give a limit of five,
                // so swiping never destroys a page.
                vp.setOffscreenPageLimit(titles.length);
                // Posted so that it runs after layout, when the measured widths are known; it adds
                // the category icon's width to the strip's minimum width.
                tab_layout.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup slidingTabStrip = (ViewGroup) tab_layout.getChildAt(0);
                        slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth() + iconCategory.getMeasuredWidth());
                    }
                });
                tab_layout.setupWithViewPager(vp);
                tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);

                initChannelGrid();
            }
        } else {
            // Reached when the data is missing or unsuccessful; the state view's refresh leads to
            // refreshData.
            net_state.setVisibility(View.VISIBLE);
            net_state.showNoNetwork();
        }
        //version
        UpdateDialogHelper.showUpdateDialog(mActivity, splashData, true);
    }

    @Override
    protected void initListeners() {
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Clears the select flag that showChannel set on the highlighted channel and closes
            // the drawer, then moves the pager to the tapped tab.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the highlight set by showChannel, unless the channel dialog has removed
                // channels since and currentPosition is past the end.
                if (currentPosition < selectedChannels.size()) {
                    selectedChannels.get(currentPosition).select = false;
                }
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                }
                // Passing false jumps to the page without the scroll animation.
                vp.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawer, float slideOffset) {
                // Rotates the category icon in proportion to the drawer's slide; for example, an
                // offset of 0.5 gives 90 degrees.
                iconCategory.setRotation(slideOffset * 180);
            }
        });

        net_state.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    public String getMobcTag() {
        return "HomeFragment";
    }

    @OnClick({R.id.icon_category, R.id.ll_search, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_category:
                showChannel();
                break;
            case R.id.ll_search:
            case R.id.et_search:
                EventBus.getDefault().post(new FragmentEvent(SearchFragment.newInstance()));
                break;
        }
    }

    /**
     * Passes the live lists, and this fragment is the listener, so the dialog's edits arrive
     * through onItemMove, onMoveToMyChannel and onMoveToOtherChannel.
     */
    public void showChannelDialog() {
        ChannelDialogFragment fragment = ChannelDialogFragment.newInstance(selectedChannels, unselectedChannels);
        fragment.setOnChannelListener(HomeFragment.this);
        fragment.show(getChildFragmentManager(), "CHANNEL");
        fragment.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                // On dismiss the pager is refreshed for the new channel count, and both lists are
                // saved to SettingsStore as Gson JSON.
                vp.setOffscreenPageLimit(selectedChannels.size());
                pagerAdapter.notifyDataSetChanged();

                tab_layout.setCurrentItem(tab_layout.getSelectedTabPosition());
                ViewGroup slidingTabStrip = (ViewGroup) tab_layout.getChildAt(0);
                // Resetting the minimum width to zero and measuring without constraints makes the
                // new width reflect the current tabs rather than the old minimum.
                slidingTabStrip.setMinimumWidth(0);
                slidingTabStrip.measure(0, 0);
                slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth() + iconCategory.getMeasuredWidth());

                SettingsStore.setString("explore_title_selected", gson.toJson(selectedChannels));
                SettingsStore.setString("explore_title_unselected", gson.toJson(unselectedChannels));
            }
        });
    }

    /**
     * Called only when at least one channel was loaded; the grid shows the same selectedChannels
     * list, and its taps come back through onCoverTabSelect.
     */
    private void initChannelGrid() {
        groundGlassHelper = new BlurHelper(getActivity());
        groundGlassHelper.setGroundglass(drawer, iv_cover_bg);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        channel_recyclerView.setLayoutManager(gridLayoutManager);
        coverAdapter = new CoverChannelAdapter(selectedChannels);
        coverAdapter.setOnTabSelectListener(this);
        channel_recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 50, true));

        channel_recyclerView.setAdapter(coverAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemMove(int starPos, int endPos) {
        moveItem(selectedChannels, starPos, endPos);
        moveItem(fragments, starPos, endPos);
    }

    public void freshRedPoint() {
        // This local shadows the field and reads the tab that is actually selected; only
        // YSNewsListFragment pages get the dot refresh.
        int currentPosition = this.tab_layout.getSelectedTabPosition();
        BaseFragment baseFragment = fragments.get(currentPosition);
        if (baseFragment instanceof YSNewsListFragment) {
            ((YSNewsListFragment) baseFragment).freshDotEvent();
        }
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        // Moves the channel from the unselected list into the selected list at endPos and builds
        // its page the same way loadChannels builds tabs after the first.
        YSChannel channel = unselectedChannels.remove(starPos);
        selectedChannels.add(endPos, channel);
        YSNewsListFragment newsListFragment = YSNewsListFragment.newInstance();
        newsListFragment.setFromShowHotFragment(true);
        newsListFragment.setFromHome(true);
        newsListFragment.setUrl_fresh("https://news.example/health-mobile-web/health/articleNews/findUpArticleNews");
        newsListFragment.setUrl_load_more("https://news.example/health-mobile-web/health/articleNews/findArticleNews");
        newsListFragment.setPosInChannel(endPos);
        Bundle bundle = new Bundle();
        bundle.putString("category_uuid", channel.category_id);
        bundle.putString("n_type", "1");//资讯
        bundle.putString("rowNumId", "0");
        newsListFragment.setArguments(bundle);
        fragments.add(newsListFragment);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {


        // Removes the channel and its page at the same index, which keeps the two lists aligned.
        YSChannel channel = selectedChannels.remove(starPos);
        unselectedChannels.add(endPos, channel);
        fragments.remove(starPos);
        pagerAdapter.notifyDataSetChanged();


    }

    /**
     * The item is removed first and then inserted, so toPos is an index in the shortened list; for
     * example, moving 0 to 2 in [A,B,C] gives [B,C,A].
     */
    private void moveItem(List list, int fromPos, int toPos) {
        Object obj = list.get(fromPos);
        list.remove(fromPos);
        list.add(toPos, obj);
    }

    private void startDownload(Activity mActivity, SplashOutVo splashData) {
        // Stores "0" under the "download" key before starting the download of splashData's app
        // URL.
        SharedPrefUtils.setStringSharePre(mActivity, "download", "0");
        UpdateDialogHelper.startDownload(mActivity, splashData.getApp_url(), null, null, true);
    }


    @Override
    public void onCoverTabSelect(final int channelPosition, final int selectedPosition) {
        if (mDrawerLayout.isDrawerOpen()) {
            mDrawerLayout.closeDrawer();
        }
        tab_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tab_layout.setCurrentItem(channelPosition, false);
                currentPosition = channelPosition;
                selectedChannels.get(selectedPosition).select = false;
            }
        }, 600);
    }

    /**
     * Toggles the drawer. Before opening, it flags the current tab's channel as selected and
     * redraws the grid. It does nothing when no channels were loaded.
     */
    public void showChannel() {
        if (selectedChannels != null && selectedChannels.size() > 0) {
            if (mDrawerLayout.isDrawerOpen()) {
                mDrawerLayout.closeDrawer();
            } else {
                currentPosition = tab_layout.getSelectedTabPosition();
                selectedChannels.get(currentPosition).select = true;
                coverAdapter.notifyDataSetChanged();
                mDrawerLayout.openDrawerView();
            }
        }
    }

    //刷新当前栏目数据 用于网络异常情况
    private void refreshData() {

        // Shows the loading state, then posts a new SplashDeviceInfo as JSON to the index
        // endpoint; requestCallback handles the reply.
        net_state.showLoading();
        SplashDeviceInfo deviceInfoIn = new SplashDeviceInfo();
        HttpUtils.startPost(mActivity, JsonUtil.objectToJsonNoAES(deviceInfoIn), "https://news.example/health-mobile-web/health/index/index", requestCallback);

    }

    /**
     * On success the raw reply is handed to loadChannels as splash JSON; on failure the state view
     * shows its error state.
     */
    protected HttpCallback2 requestCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            net_state.showSuccess();
            loadChannels(result);
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            net_state.showError();
        }

    };

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

}
