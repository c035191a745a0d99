/*
 * Shows a paged list of videos in a RecyclerView inside a pull-to-refresh layout, and opens detail
 * pages by posting FragmentEvents on EventBus. requestVideos fetches the first page from row "0",
 * and load-more fetches from rowNumId. Both answer through loadMoreCallback, which appends pages
 * with optType 2. Pull-to-refresh queries from firstRowNum through refreshCallback, which merges
 * with optType 1. Both paths meet in handleAdResult. createView sets holdData, so the first page
 * is parked in pendingNews until the second lazyLoad releases it. The adapter's empty view is a
 * NetworkStateView that switches between loading, empty, error and success.
 */
package com.renberix.topnews.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.ad.Ad;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.model.NewsQuery;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.ad.AdLoader;
import com.renberix.topnews.ui.adapter.YSVideoAdapter;
import com.renberix.topnews.ui.fragment.second.ListRefreshHelper;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.widget.banner.BannerViewPager;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YSVideoFragment extends BaseMainFragment {
    /**
     * Supplied from outside through setBannerList. refreshCallback checks it to set hasBanner, and
     * setupBanner turns it into the banner lists.
     */
    private List<YSBanner> bannerList;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_update_item_nums)
    public View ll_update_item_nums;
    @BindView(R.id.tv_update_item_nums)
    public TextView tv_update_item_nums;
    @BindView(R.id.fab)
    public FloatingActionButton mFab;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_back)
    public RelativeLayout ll_back;
    /**
     * Load-more anchor. It starts from the "rowNumId" argument and is replaced by the rowNumId of
     * each non-empty response.
     */
    private String rowNumId;
    /**
     * Refresh anchor, taken from non-empty responses. While it is null or empty, refreshNews falls
     * back to the first item's uu_id, or to "0" when the list is empty.
     */
    private String firstRowNum;
    private String authorId;
    /**
     * Cleared only when a response's has_next is exactly "false". Once cleared, load-more stops
     * sending requests and shows a toast instead.
     */
    private boolean hasMore = true;
    private String categoryUuid;
    private String nType;
    private String order = "";
    private boolean author;
    private boolean pendingRefresh = true;
    /**
     * The list given to the adapter. Case 2 of handleAdResult appends to it directly and then
     * calls notifyDataSetChanged. Clicks index into it by position.
     */
    protected List<YSNews> newsList = new ArrayList<>();
    protected YSVideoAdapter adapter;
    private NetworkStateView networkStateView;
    /**
     * imageUrls, titles and detailUrls are filled together by setupBanner, one entry per banner at
     * the same index, and handed to the BannerViewPager.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<String> detailUrls = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Holds the latest page that arrived while holdData was set. A newer parked page replaces an
     * older one instead of joining it.
     */
    private List<YSNews> pendingNews;
    private List<View> dotViews = new ArrayList<>();
    private TextView titleDesc;
    private LinearLayout viewPagerLayout;
    private LinearLayout dotsLayout;
    private View bannerHeader;
    /**
     * True from createView until the first showNewsPage call or the second lazyLoad, so a page that
     * arrives before the fragment is ready is parked in pendingNews.
     */
    private boolean holdData;
    /**
     * Package-private so YSVideoAdCallback can store the parsed ad response here.
     */
    AdResponse adResponse;
    /**
     * Only the value 2 matters. lazyLoad releases the parked page on that exact count.
     */
    private int lazyLoadCount;//懒加载的次数

    public List<YSBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<YSBanner> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * The Bundle is empty, so Bundle.getString returns null for every key initData reads, unless
     * the caller adds arguments first.
     */
    public static YSVideoFragment newInstance() {
        Bundle args = new Bundle();
        YSVideoFragment fragment = new YSVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 视频加载回调
    protected HttpCallback2 loadMoreCallback = new HttpCallback2() {
        @Override
        public void success(String json) {
            refreshLayout.finishLoadmore();
            MessageNews messageNews = JsonUtil.json2ObjectNoAES(json, MessageNews.class);
            if (messageNews != null) {
                if ("true".equals(messageNews.returnCode)) {
                    String has_next = messageNews.getHas_next();
                    // A null has_next, or any value other than "false", leaves hasMore unchanged.
                    if (has_next != null && "false".equals(has_next)) {
                        hasMore = false;
                        refreshLayout.finishLoadmore();
                    }
                    List<YSNews> newsList = messageNews.datas;
                    if (newsList != null && newsList.size() > 0) {
                        rowNumId = messageNews.rowNumId;
                        firstRowNum = messageNews.firstRowNum;
                        // Parking stops the first page from being appended before the second
                        // lazyLoad. showNewsPage clears holdData, so pages after that are appended
                        // at once.
                        if (holdData) {
                            pendingNews = newsList;
                        } else {
                            showNewsPage(newsList,2);
                        }
                    } else {
                        // The empty branch is deliberate: when items are already shown, an empty
                        // page changes nothing on screen.
                        if (adapter.getData()!=null&&adapter.getData().size()>=1){
                        }else {
                            networkStateView.showEmpty(refreshLayout);
                            if (mFab!=null){
                                mFab.hide();
                            }
                        }
                    }
                } else {
                    if (adapter.getData()!=null&&adapter.getData().size()>=1){
                    }else {
                        networkStateView.showEmpty(refreshLayout);
                        if (mFab!=null){
                            mFab.hide();
                        }
                    }
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            // The error view and FAB hiding happen only when the list is empty. A failed load-more
            // keeps the items already on screen.
            refreshLayout.finishLoadmore();
            e.getMessage();
            if (adapter.getData()!=null&&adapter.getData().size()>=1){
            }else {
                networkStateView.showError(refreshLayout);
                if (mFab!=null){
                    mFab.hide();
                }
            }
        }
    };
    /**
     * Passed to ListRefreshHelper.listRefresh on each refresh. It is recomputed from bannerList
     * only when a refresh succeeds.
     */
    boolean hasBanner = false;
    // 刷新回调
    protected HttpCallback2 refreshCallback = new HttpCallback2() {
        @Override

        public void success(String json) {
            refreshLayout.finishRefreshing();
            MessageNews messageNews = JsonUtil.json2ObjectNoAES(json, MessageNews.class);
            if (messageNews != null) {
                if ("true".equals(messageNews.returnCode)) {
                    List<YSNews> newsList = messageNews.datas;
                    if (newsList != null && newsList.size() > 0) {
                        // Anchors update only for a non-empty page; showNewsPage below still runs
                        // with an empty or null list.
                        rowNumId = messageNews.rowNumId;
                        firstRowNum = messageNews.firstRowNum;
                    }
                    hasBanner = false;
                    if (bannerList != null && bannerList.size() > 0) {
                        hasBanner = true;
                    } else {
                        hasBanner = false;
                    }
                    // Because this goes through showNewsPage, a successful refresh also clears
                    // holdData, even while the first page is still parked.
                    showNewsPage(newsList,1);
                } else {
                    ToastUtils.showToast(messageNews.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            refreshLayout.finishRefreshing();
            e.getMessage();
        }
    };

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {

        // Inflated without a parent, so layout params from the root tag are not applied against a
        // container.
        View view = inflater.inflate(R.layout.fragment_video, null);

        // Stays set until the first showNewsPage, so the first page is parked rather than shown.
        holdData = true;
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        tv_title.setText("视频");
        ll_back.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each field is taken from the arguments only when empty. After initRecyclerView,
        // categoryUuid, nType and order are read from the arguments again unconditionally, so
        // argument values win. For example, an order of "" becomes null when "order" is absent.
        // authorId is set only here, so a non-null authorId later switches every query to author
        // mode.
        if (TextUtils.isEmpty(categoryUuid)) {
            categoryUuid = getArguments().getString("category_uuid");
        }
        if (TextUtils.isEmpty(nType)) {
            nType = getArguments().getString("n_type");
        }
        if (TextUtils.isEmpty(order)) {
            order = getArguments().getString("order");
        }
        if (TextUtils.isEmpty(authorId)) {
            authorId = getArguments().getString("author_id");
        }
        // createAdapter assigns adapter and networkStateView here. initListeners dereferences
        // both, and the callbacks rely on them too.
        initRecyclerView(createAdapter(), null);
        categoryUuid = getArguments().getString("category_uuid");
        nType = getArguments().getString("n_type");
        order = getArguments().getString("order");
        // Seeds the load-more anchor before any response arrives. requestVideos still always
        // starts from "0".
        rowNumId = getArguments().getString("rowNumId");

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
    }

    /**
     * setupBanner uses dotsLayout, viewPagerLayout and titleDesc, so these lookups in v must come
     * before it.
     */
    private void bindViews(View v) {
        dotsLayout = (LinearLayout) v.findViewById(R.id.dots_ll);//指示点容器
        viewPagerLayout = (LinearLayout) v.findViewById(R.id.viewPager);//图片容器
        titleDesc = (TextView) v.findViewById(R.id.tv_titledesc);//标题
        setupBanner();
    }

    /**
     * The NetworkStateView starts in the loading state and is set as the adapter's empty view. It
     * therefore shows only while newsList is empty and is replaced once the first page is
     * appended.
     */
    protected BaseQuickAdapter createAdapter() {
        adapter = new YSVideoAdapter(newsList);
        networkStateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        networkStateView.setLayoutParams(params);
        networkStateView.showLoading();
        adapter.setEmptyView(networkStateView);
        return adapter;
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // Runs the first fetch only when the fragment is lazily initialised, not in initData.
        requestVideos();//懒加载的时候才进行数据加载
    }

    /**
     * Always starts from rowNumId "0" and answers through loadMoreCallback, so the first page is
     * appended with optType 2. With an authorId set, only the author id is sent, and category,
     * type and order are omitted.
     */
    private void requestVideos() {
        NewsQuery newsQuery = new NewsQuery();
        if (authorId != null) {
            newsQuery.setAuthor_id(authorId);
        } else {
            newsQuery.setCategory_uuid(categoryUuid);
            newsQuery.setN_type(nType);
            newsQuery.setOrder(order);
        }
        newsQuery.setRowNumId("0");
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(newsQuery), "https://www.newsapi.example/health-mobile-web/health/articleNews/findVideoNews", loadMoreCallback);
    }

    @Override
    protected void initListeners() {
        // Items whose n_type is "7" ignore clicks. Other items either open as news through
        // openNews or, when they carry adinall, act as ad items.
        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                final YSNews news = newsList.get(position);
                if (!"7".equals(news.n_type)){
                    if (news.getAdinall()!=null){
                        // Ad items inserted by YSVideoAdCallback always hold at least one ad, and
                        // only the first ad is used. adct "0" or "1" with a non-empty click URL
                        // reports the click and opens that URL in a detail fragment with its own
                        // ads hidden. Other adct values do nothing.
                        Ad ad = news.getAdinall().getAds().get(0);
                        String adct = ad.getAdct();
                        if (TextUtils.isEmpty(adct)){
                        }else {
                            if (adct.equals("1")||adct.equals("0")){
                                if (!TextUtils.isEmpty(ad.getClickurl())){
                                    AdLoader.clickCallback("视频",news.getAdinall());
                                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                                    fragment.setOutSite(true);
                                    fragment.setTitle(getString(R.string.activity_detail));
                                    fragment.setUrl(ad.getClickurl());
                                    fragment.setHideAd(true);
                                    EventBus.getDefault().post(new FragmentEvent(fragment));
                                }
                            }else if (adct.equals("2")){

                            }else {

                            }
                        }
                    }else {
                        openNews(news);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A 5-pixel dead zone in each direction keeps small scroll jitter from toggling
                // the FAB.
                if (dy > 5) {
                    //当RecyclerView向下翻动时，隐藏FAB
                    mFab.hide();
                } else if (dy < -5) {
                    //当RecyclerView向上翻动时，显示FAB
                    mFab.show();
                }
            }
        });

        //RecyclerView回到顶部
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                refreshNews();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Once hasMore is false, the footer is closed right away and no request is sent.
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    ToastUtils.showToast("暂无数据");
                } else {
                    NewsQuery newsQuery = new NewsQuery();
                    if (authorId != null) {
                        newsQuery.setAuthor_id(authorId);
                    } else {
                        newsQuery.setCategory_uuid(categoryUuid);
                        newsQuery.setN_type(nType);
                        newsQuery.setOrder(order);
                    }
                    // Continues from the anchor of the last non-empty page. The response is
                    // appended through loadMoreCallback.
                    newsQuery.setRowNumId(rowNumId);
                    HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(newsQuery), "https://www.newsapi.example/health-mobile-web/health/articleNews/findVideoNews", loadMoreCallback);
                }
            }

        });
        // The retry button on the error or empty view restarts loading from row "0", as the first
        // load does.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkStateView.showLoading();
                requestVideos();
            }
        });
    }

    /**
     * Chooses the refresh anchor. When firstRowNum is set, it is used. When it is null or empty
     * and the list has items, the first item's uu_id is used. When the list is empty, "0" is used.
     */
    private void refreshNews() {
        NewsQuery newsQuery = new NewsQuery();
        if (authorId != null) {
            newsQuery.setAuthor_id(authorId);
        } else {
            newsQuery.setCategory_uuid(categoryUuid);
            newsQuery.setN_type(nType);
            newsQuery.setOrder(order);
        }
        if (firstRowNum == null || "".equals(firstRowNum)) {
            if (newsList != null && newsList.size() > 0) {
                newsQuery.setRowNumId(newsList.get(0).uu_id);
            } else {
                newsQuery.setRowNumId("0");
            }
        } else {
            newsQuery.setRowNumId(firstRowNum);
        }
        // An empty list fetches from findVideoNews; a list with items asks findUpVideoNews for
        // items newer than the anchor.
        if (adapter.getData().size() == 0) {
            HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(newsQuery), "https://www.newsapi.example/health-mobile-web/health/articleNews/findVideoNews", refreshCallback);
        } else {
            HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(newsQuery), "https://www.newsapi.example/health-mobile-web/health/articleNews/findUpVideoNews", refreshCallback);
        }

    }

    @Override
    public String getMobcTag() {
        return "YSVideoFragment";
    }

    /**
     * Stops early, with a toast, when there is no connection. It also stops when urlLists has
     * fewer than two entries, because index 0 is used as the video image and index 1 as the video
     * URL.
     */
    private void openNews(YSNews ysNews) {
        if (!NetworkUtils2.isConnected(getActivity())) {
            ToastUtils.showToast(getString(R.string.no_network));
            return;
        }
        AppUtils.getInstance().getImei(getActivity());
        UserManager.getInstance(getContext()).getUserId();
        YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
        fragment.setTitle(getWebViewTitle(ysNews.n_type));
        fragment.setN_type(ysNews.n_type);
        // For example, urlLists of size 1 gives the data-error toast and opens nothing.
        if (ysNews.urlLists != null && ysNews.urlLists.size() > 1) {
            fragment.setVideoImage(ysNews.urlLists.get(0));
            fragment.setVideoUrl(ysNews.urlLists.get(1));
        } else {
            ToastUtils.showToast("服务器返回数据错误");
            return;
        }
        fragment.setUrl(ysNews.html_url);
        fragment.setFromAuthor(author);
        fragment.setHideAd(false);
        EventBus.getDefault().post(new FragmentEvent(fragment));
    }

    //显示轮播图
    public void showViewPageView() {
        final BannerViewPager viewPager = new BannerViewPager(getContext());
        //添加原始数据数据
        viewPager.setOriginData(bannerList);
        viewPager.setOnItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
            @Override
            public void onItem(YSBanner banner) {
                AppUtils.getInstance().getImei(getActivity());
                UserManager.getInstance(getContext()).getUserId();
                YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                fragment.setTitle(banner.getTitle_name());
                fragment.setIsBaner(true);
                fragment.setN_type(nType);
                fragment.setUrl(banner.banner_url);
                fragment.setFromAuthor(author);
                fragment.setHideAd(false);
                EventBus.getDefault().post(new FragmentEvent(fragment));
            }
        });
        //添加图片链接地址
        viewPager.setImageUrlLists(imageUrls);
        //添加指示点
        viewPager.setDotList(dotViews);
        //添加该页面的标题TextView
        viewPager.setTitleList(titleDesc, titles);
        //添加关联详情页链接
        viewPager.setDetailUrlList(detailUrls);
        //是否滚动
        viewPager.setisRoll(true);
        //加载并显示
        viewPager.showBanner();
        //清空数据
        viewPagerLayout.removeAllViews();
        viewPagerLayout.addView(viewPager);
        adapter.addHeaderView(bannerHeader);
    }

    /**
     * 创建点
     */
    private void createDots(int length) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < length; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 6),
                    DensityUtil.dp2px(getContext(), 6));
            params.setMargins(5, 0, 5, 0);
            View view = new View(getContext());
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            dotViews.add(view);
            dotsLayout.addView(view);
        }
    }

    /**
     * 设置对应数据
     */
    private void setupBanner() {
        //取数据
        if (bannerList != null && bannerList.size() > 0) {
            int length = bannerList.size();
            for (int i = 0; i < length; i++) {
                String url = bannerList.get(i).banner_src;
                String title = bannerList.get(i).title_name;
                String href = bannerList.get(i).banner_url;
                imageUrls.add(url);
                titles.add(title);
                detailUrls.add(href);
            }
        }
        //设置指示点
        createDots(imageUrls.size());
        //显示界面
        showViewPageView();
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    /**
     * Looks the RecyclerView up from rootView rather than using the bound field. It sets a
     * vertical LinearLayoutManager, an optional divider, and the adapter.
     */
    private RecyclerView initRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration dividerItemDecoration) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);//创建RecyclerView控件的实例对象，并绑定ID
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//设置布局管理器
        if (dividerItemDecoration != null)
            recyclerView.addItemDecoration(dividerItemDecoration);//设置分割线
        recyclerView.setAdapter(adapter);//设置适配器
        return recyclerView;
    }

    /**
     * Starts the refresh layout's refresh. The listener set in initListeners answers it with
     * refreshNews.
     */
    public void freshRedPoint() {
        refreshLayout.startRefresh();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Always passes a null ad, so no display callback fires. Clearing holdData afterwards means
     * later load-more pages are appended at once.
     */
    public void showNewsPage(List<YSNews> newsList, int optType) {
        handleAdResult(optType,newsList,null);
        holdData = false;
    }
    /**
     * optType 1 merges refreshed items through ListRefreshUtils, 2 appends them, and other values
     * do nothing. adResponse is reported as displayed only when it is non-null.
     */
    final void handleAdResult(int optType, List<YSNews> newsList, AdResponse adResponse) {
        switch (optType) {
            case 1:
                // Merging is left to ListRefreshHelper, which receives the update-count views,
                // hasBanner, the incoming page and the current list.
                ListRefreshHelper.listRefresh(activity,hasBanner,ll_update_item_nums,tv_update_item_nums,adapter,newsList, this.newsList);
               if (adResponse!=null)AdLoader.displayCallback("视频页签==>刷新",adResponse);
                break;
            case 2:
                // Case 2 relies on a non-null newsList. Every shown caller passes a non-empty
                // page, a parked page or the callback's page.
                this.newsList.addAll(newsList);
                adapter.notifyDataSetChanged();
                // Switches the empty view to success only once, so repeated load-more pages don't
                // redraw it.
                if (!NetworkStateView.STATE_SUCCESS.equals(networkStateView.getCurrentState())){
                    networkStateView.showSuccess(refreshLayout, true, true);
                }
                if (adResponse!=null)AdLoader.displayCallback("视频页签==>更多",adResponse);
                break;
            default:
                break;
        }
    }
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The second call delivers the page parked in pendingNews. With none parked yet (still
        // loading, or the request failed), later pages show as they arrive.
        lazyLoadCount++;
        // On the second call, the parked page is appended. holdData is cleared even when nothing
        // was parked, so a first page that arrives later is shown directly.
        if (lazyLoadCount==2){
            if (pendingNews != null) {
                showNewsPage(pendingNews,2);
            }
            holdData = false;
        }
    }
}
