/*
 * Recipe screen that fetches a channel index by HTTP POST, then builds one SiJiFragmentDetail page
 * per category behind a scrollable tab strip. A drawer grid of the same channels lets the user
 * jump to a tab. The calls run in order: createView registers with RxBus, initViews binds the
 * views, onLazyInitView calls loadData, and a successful response drives setupChannels, which ends
 * in initChannelGrid. The channels list is shared by the tabs, the pages and the grid, and its
 * select flag marks the drawer highlight. onDestroyView unregisters and unbinds, and the HTTP
 * callback, the drawer slide listener and the delayed tab switch check for the resulting null
 * views.
 */
package com.renberix.topnews.ui.fragment.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.db.cache.CacheManager;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.channel.YSChannel;
import com.renberix.topnews.model.splash.SplashOutVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.ChannelPagerAdapter;
import com.renberix.topnews.ui.adapter.CoverChannelAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.blur.BlurHelper;
import com.renberix.topnews.widget.GridSpacingItemDecoration;
import com.renberix.topnews.widget.NoScrollViewPager;
import com.renberix.topnews.widget.VerticalDrawerLayout;
import com.renberix.topnews.widget.network.NetworkStateView;
import com.renberix.topnews.widget.tab.ColorTrackTabLayout;

import java.util.ArrayList;
import java.util.List;

public class SijiFragment extends BaseBackFragment implements CoverChannelAdapter.TabSelectListener {

    @BindView(R.id.tab)
    ColorTrackTabLayout tab_layout;//食谱的类别
    @BindView(R.id.vp)
    NoScrollViewPager vp;//食谱 详情的fragment放到这地方

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_back)
    public RelativeLayout ll_back;

    @BindView(R.id.net_state)
    NetworkStateView net_state;
    @BindView(R.id.fl_pop)
    FrameLayout fl_pop;

    @BindView(R.id.rl_head_more)
    View rl_head_more;

    @BindView(R.id.icon_category)
    ImageView iconCategory;

    @BindView(R.id.ll_update_item_nums)
    View ll_update_item_nums;
    @BindView(R.id.tv_update_item_nums)
    TextView tv_update_item_nums;

    @BindView(R.id.vertical_layout)
    VerticalDrawerLayout mDrawerLayout;
    /**
     * One page per channel, in channel order, so a tab position indexes both fragments and
     * channels.
     */
    private ArrayList<BaseFragment> fragments;

    private Unbinder unbinder;
    @BindView(R.id.channel_recyclerView)
    RecyclerView channel_recyclerView;

    @BindView(R.id.drawer)
    RelativeLayout drawer;

    @BindView(R.id.iv_cover_bg)
    ImageView iv_cover_bg;

    private CoverChannelAdapter coverChannelAdapter;

    /**
     * Replaced by the server list in responseCallback before setupChannels runs. The grid adapter
     * built afterwards and the tab handlers therefore read that same list, and each entry's select
     * flag marks the drawer highlight.
     */
    private List<YSChannel> channels = new ArrayList<YSChannel>();
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Index whose select flag showChannel set and onTabSelected later clears; it starts at 0.
     */
    private int selectedChannelPosition;
    private BlurHelper groundglassHelper;
    /**
     * Page index last shown, starting at 0 to match the pager's first page. onTabSelected switches
     * pages only when the tapped position differs from it.
     */
    private int currentTabIndex;

    public static SijiFragment newInstance() {
        return new SijiFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Paired with the unregister in onDestroyView.
        RxBus.get().register(this);
        return inflater.inflate(R.layout.fragment_sijishiliao, null);
    }

    @Override
    protected void initViews(View view) {
        // The view fields are null until this bind, and null again after unbinder.unbind() in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        tv_title.setText("食谱");
    }

    @Override
    protected void initListeners() {
        rl_head_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Example: slideOffset 0.5 turns the arrow 90°, and a fully open drawer turns it
                // 180°. The closing slide can outlast the view, which unbinding leaves null.
                if (iconCategory != null) {
                    iconCategory.setRotation(180 * slideOffset);//抽屉状态改变，旋转的值从0到1
                }
            }
        });

        // Retrying from the error state repeats the full channel load.
        net_state.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public String getMobcTag() {
        return "SijiFragment";
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // First automatic load; later loads come only from the retry listener.
        loadData();
    }

    /**
     * Handles list updates posted under this tag and shows the count in this screen's banner.
     * isRefresh is false, so new items go to the top and the whole list is redrawn.
     */
    @Subscribe(tags = {
            @Tag("ContentFragment_SijiFragment_showPopuWindow")
    })
    public void showPopuWindow(ListRefreshData<YSNews> listRefreshData) {
        BaseQuickAdapter<YSNews, BaseViewHolder> adapter = listRefreshData.getAdapter();
        List<YSNews> newData = listRefreshData.getNewDatas();//最新数据具体的News数据集合
        List<YSNews> oldDatas = listRefreshData.getOldDatas();//老的数据具体的News数据集合
        ListRefreshHelper.listRefresh(activity, false, ll_update_item_nums, tv_update_item_nums, adapter, newData, oldDatas);
    }

    protected HttpCallback2 responseCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            Logger.eHttp(SijiFragment.class.getSimpleName() + "获取数据成功====>");
            // net_state is null once the view is unbound, so a response arriving after
            // onDestroyView is dropped; the failure path does the same check.
            if (net_state != null) {
                // Any successful reply clears the whole cache, before its result code is even
                // checked.
                if (CacheManager.get().isHasCatch(activity)) {
                    CacheManager.get().clearAll(activity);
                }
                response = JsonUtil.json2ObjectNoAES(result, SplashOutVo.class);

                String return_code = response.getResultcode();
                // Only the exact string "true" counts as success. A null or any other code shows
                // the error state and toasts getReturnCode().
                if (return_code != null && return_code.equals("true")) {
                    net_state.showSuccess();
                    List<YSChannel> categorylist = response.categorylist;
                    channels = categorylist;
                    rowNumId = response.getMessageNews().getRowNumId();
                    setupChannels(categorylist);
                }else {
                    net_state.showError();
                    ToastUtils.showToast(response.getReturnCode());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable error) {
            if (net_state != null) {
                net_state.showError();
            }
        }
    };

    SplashOutVo response;
    private String rowNumId;
    private void loadData() {
        // Shows the loading state first; responseCallback later replaces it with success or error.
        net_state.showLoading();
        HttpUtils.startPost(activity, JsonUtil.objectToJsonNoAES(""), "https://api.example/health-mobile-web/health/food/foodIndex", responseCallback);
    }

    private void setupChannels(List<YSChannel> ChannelDatas) {
        fragments = new ArrayList<>();
        int SIZE = ChannelDatas.size();
        for (int i = 0; i < SIZE; i++) {
            YSChannel channelData = ChannelDatas.get(i);
            String tabId = channelData.getCategory_id();//id
            String tabName = channelData.getCategory_name();//name

            SiJiFragmentDetail siJiFragmentDetail = null;
            // Only page 0 is given the index reply's messageNews with isFirst true. Every other
            // page gets null and false.
            if (i == 0) {
                siJiFragmentDetail = SiJiFragmentDetail.newInstance(tabId, tabName, response.getMessageNews(), true);
            } else {
                siJiFragmentDetail = SiJiFragmentDetail.newInstance(tabId, tabName, null, false);
            }
            fragments.add(siJiFragmentDetail);
            tab_layout.addTab(tab_layout.newTab().setText(channelData.getCategory_name()));
        }

        // The adapter gets the same fragments and channel list, so page i, tab i and channel i
        // line up.
        vp.setAdapter(new ChannelPagerAdapter(getChildFragmentManager(), fragments, ChannelDatas));
        // Swipe paging is off, so pages change only through tab selection in the handler below.
        vp.setNoScroll(true);
        // Posted so it runs after layout, when measured widths are set. For example, a first child
        // measuring 900 px next to a 60 px category icon gets a 960 px minimum width.
        tab_layout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup childAt = (ViewGroup) tab_layout.getChildAt(0);
                childAt.setMinimumWidth(childAt.getMeasuredWidth() + iconCategory.getMeasuredWidth());
            }
        });

        vp.setPageTransformer(true, null);//去除tab切换动画
        tab_layout.setupWithViewPager(vp);
        tab_layout.setSmoothScrollingEnabled(false);//不需要动画效果
        tab_layout.setTabMode(TabLayout.MODE_SCROLLABLE);


        // Must follow the channels assignment, because the grid adapter keeps the list it is
        // given.
        initChannelGrid();

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Drops the drawer highlight set by showChannel before switching. If no highlight
                // was set, this clears channel 0 or whatever index was stored last.
                channels.get(selectedChannelPosition).select = false;
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                }
                int position = tab.getPosition();
                // Example: from page 0, picking tab 2 sets currentTabIndex to 2 and clears page
                // 2's isFirst and messageNews arguments. It then jumps without animation.
                // Returning to tab 0 clears page 0's arguments as well.
                if (currentTabIndex != position) {
                    currentTabIndex = position;
                    fragments.get(position).getArguments().putBoolean("isFirst", false);
                    fragments.get(position).getArguments().putSerializable("messageNews", null);
                    vp.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick({R.id.icon_category, R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_category:
                showChannel();
                break;
            case R.id.ll_back:
                activity.onBackPressedSupport();
                break;
        }
    }

    public void showChannel() {
        // There is nothing to show before the channels load or when the server sent none.
        if (channels == null || channels.size() <= 0) {
            return;
        }
        if (mDrawerLayout.isDrawerOpen())
            mDrawerLayout.closeDrawer();
        else {
            //获取当前的索引号
            selectedChannelPosition = tab_layout.getSelectedTabPosition();
            // Tab and channel indexes match, since setupChannels makes one tab per channel in
            // order. The grid redraws to highlight the current channel before the drawer opens.
            channels.get(selectedChannelPosition).select = true;
            coverChannelAdapter.notifyDataSetChanged();
            mDrawerLayout.openDrawerView();
        }
    }

    /**
     * 顶部选择类别
     */
    private void initChannelGrid() {
        groundglassHelper = new BlurHelper(getActivity());// 初始化 毛玻璃 工具类
        //将背景的drawable和顶层装饰view传入
        groundglassHelper.setGroundglass(drawer, iv_cover_bg);

        //GridLayoutManager 网格布局
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        channel_recyclerView.setLayoutManager(manager);
        coverChannelAdapter = new CoverChannelAdapter(channels);
        // Taps in the grid arrive in onCoverTabSelect.
        coverChannelAdapter.setOnTabSelectListener(this);
        // The four spans match the layout manager's four columns.
        channel_recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, 40, true));
        channel_recyclerView.setAdapter(coverChannelAdapter);
    }

    @Override
    public void onCoverTabSelect(final int tabPosition, final int channelPosition) {
        // Closing starts now; the tab switch is posted on the tab layout to run 600 ms later.
        if (mDrawerLayout.isDrawerOpen())
            mDrawerLayout.closeDrawer();
        tab_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // tab_layout is null once the view is unbound, when the screen was left meanwhile.
                if (tab_layout == null) {
                    return;
                }
                tab_layout.setCurrentItem(tabPosition, false);//false表示瞬间切换，没有过度动画
                // Records the new tab as the highlight index and clears the tapped channel's
                // select flag.
                selectedChannelPosition = tabPosition;
                channels.get(channelPosition).select = false;
            }
        }, 600);
    }

    @Override
    public void onDestroyView() {
        destroyed = true;
        Logger.eHttp("onDestroyView===>" + this);
        // Unregistered before unbinding, so no refresh event reaches showPopuWindow with null
        // banner views.
        RxBus.get().unregister(this);
        // After this the view fields are null, which the HTTP callback, the drawer slide listener
        // and the delayed tab switch all check.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }
    protected boolean destroyed;

}
