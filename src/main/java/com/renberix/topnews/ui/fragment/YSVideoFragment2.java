/*
 * Shows a pull-to-refresh, paged list of video news in a RecyclerView, optionally headed by an
 * image carousel, and opens a detail page for a tapped item or slide by posting a FragmentEvent on
 * the EventBus. initData builds the adapter, its empty-state view and the refresh header and
 * footer. onLazyInit then either shows the preset oldList (and banner) or requests the first page
 * from row "0". Pull-down and pull-up send a NewsQuery built from authorId, or else from category,
 * type and order. The two shared callbacks move the rowNumId/firstRowNum cursors and hasNext,
 * which later requests read, and add results to newsList.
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
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.NewsQuery;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.ui.adapter.YSVideoAdapter;
import com.renberix.topnews.ui.fragment.second.ListRefreshHelper;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.ShareDialog;
import com.renberix.topnews.widget.banner.BannerViewPager;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YSVideoFragment2 extends BaseMainFragment{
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
    @BindView(R.id.network_state_view)
    public NetworkStateView newWorkStateView;

    /**
     * Items handed to YSVideoAdapter; item taps index into it, and onLazyInit and both callbacks
     * add to it before notifying the adapter.
     */
    protected List<YSNews> newsList = new ArrayList<>();
    protected BaseQuickAdapter adapter;
    private View bannerView;
    /**
     * Starts true and is set false only when a load-more response reports has_next "false";
     * nothing in this class sets it back, so after that pull-up only closes the footer and shows a
     * toast.
     */
    private boolean hasNext = true;
    private final String defaultUrl = "http://www.baidu.com";
    private String categoryUuid;
    private String nType;
    /**
     * Starts as "" so that the TextUtils.isEmpty check in initData holds and the value is read
     * from the arguments.
     */
    private String order = "";
    /**
     * Cursor sent by pull-up; read from the arguments in initData, then replaced by the rowNumId
     * of each non-empty response.
     */
    private String rowNumId;
    /**
     * Pull-down anchor; when non-null and non-empty it is used instead of the uu_id of the first
     * list item.
     */
    private String firstRowNum;
    /**
     * When non-null, every query filters by author only, and category, type and order are not
     * sent.
     */
    private String authorId;
    private boolean firstLoad = true;
    /**
     * Preset items; if set before onLazyInit they are put at the front of the list and no initial
     * request is made.
     */
    private List<YSNews> oldList;
    /**
     * Carousel entries; when non-empty they give the isHeadScrollTo flag passed to
     * ListRefreshHelper, and onLazyInit builds the banner from them on its oldList path.
     */
    private List<YSBanner> bannerList;
    /**
     * Passed to each detail fragment, whether opened from a list item or a carousel slide.
     */
    private boolean fromAuthor;

    public List<YSNews> getOldList() {
        return oldList;
    }

    public void setOldList(List<YSNews> oldList) {
        this.oldList = oldList;
    }

    public List<YSBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<YSBanner> mBannerList) {
        bannerList = mBannerList;
    }

    //无限轮播图的部分
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Filled together with imageUrls and titles by fillBannerData in bannerList order, so index i
     * of each list describes the same slide.
     */
    private ArrayList<String> detailUrls = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * One dot per image, appended by initDots and handed to BannerViewPager.
     */
    private List<View> dotViews = new ArrayList<>();//存放小圆点
    private LinearLayout dotsLayout;//存放小圆点的Layout
    private TextView titleDescView;//标题描述
    private LinearLayout bannerRoot;//BannerRootView
    /**
     * The adapter's empty view; it starts in its loading state, and loadMoreCallback switches it
     * to empty or error only while the adapter holds no data.
     */
    private NetworkStateView emptyStateView;

    @Override
    protected void initListener() {
        // Uses the adapter field, which createAdapter assigns.
        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                YSNews news = newsList.get(position);
                openNewsDetail(news);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 悬浮按钮：弹出分享
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared link, title, text and image are fixed and do not depend on which
                // items are listed.
                ShareDialog shareDialog = new ShareDialog(
                        getActivity());
                shareDialog.link = "http://www.health-news.example";
                shareDialog.title = "古人云：善养生者，上养神智、中养形态、下养筋骨";
                shareDialog.content = "养生不是简单的体育锻炼、也不是吃一顿营养餐、打一套太极拳。养生是以调阴阳、和气血、保精神为原则，运用调神、导引吐纳、四时调摄、食养、药养、节欲、服气辟谷等多种方法，以期达到保养、调养、颐养生命，实现人类健康、长寿的目的";
                shareDialog.imageUrl = "http://www.health-news.example/app/images/ntype01.0fe4bd1a.png";
                shareDialog.shareType = ShareContentType.linkWithTitleWithContent;
                shareDialog.show();
            }
        });

        newWorkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry only switches the state view to its success state; no request is sent.
                newWorkStateView.showSuccess();
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Anchor order: firstRowNum if set, else the uu_id of the first listed item, else
                // "0". For example, with firstRowNum null and a first item with uu_id "a1",
                // rowNumId is "a1".
                final NewsQuery request = new NewsQuery();
                if (authorId != null) {
                    request.setAuthor_id(authorId);
                } else {
                    request.setCategory_uuid(categoryUuid);
                    request.setN_type(nType);
                    request.setOrder(order);
                }

                if (firstRowNum != null && !"".equals(firstRowNum)) {
                    request.setRowNumId(firstRowNum);
                } else if (newsList != null && newsList.size() > 0) {
                    YSNews firstNews = newsList.get(0);
                    String uu_id = firstNews.uu_id;
                    request.setRowNumId(uu_id);
                } else {
                    request.setRowNumId("0");
                }
                // An empty list gets a full video fetch. A non-empty list only asks for videos
                // newer than the anchor.
                if (adapter.getData().size() == 0) {
                    // 列表为空时下拉刷新加载
                    HttpUtils.startPost(
                            getContext(),
                            JsonUtil.objectToJsonNoAES(request),
                            "https://www.health-news.example/health-mobile-web/health/articleNews/findVideoNews",
                            refreshCallback);
                } else {
                    // 下拉刷新加载更新的视频
                    HttpUtils.startPost(
                            getContext(),
                            JsonUtil.objectToJsonNoAES(request),
                            "https://www.health-news.example/health-mobile-web/health/articleNews/findUpVideoNews",
                            refreshCallback);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 上拉加载更多
                if (hasNext) {
                    NewsQuery request = new NewsQuery();
                    if (authorId != null) {
                        request.setAuthor_id(authorId);
                    } else {
                        request.setCategory_uuid(categoryUuid);
                        request.setN_type(nType);
                        request.setOrder(order);
                    }
                    // Until a non-empty response arrives this is the value from the arguments,
                    // which is null when the key is absent.
                    request.setRowNumId(rowNumId);
                    // 加载更多视频资讯
                    HttpUtils.startPost(
                            getContext(),
                            JsonUtil.objectToJsonNoAES(request),
                            "https://www.health-news.example/health-mobile-web/health/articleNews/findVideoNews",
                            loadMoreCallback);
                } else {
                    // Needed because no request is sent here, so no callback would close the
                    // footer.
                    refreshLayout.finishLoadmore();
                    ToastUtils.showToast("暂无数据");
                }
            }
        });
    }

    @Override
    public String getMobcTag() {
        return "YSVideoFragment";
    }

    /**
     * Appends a json query parameter holding the user id and device IMEI: for html_url "u", user
     * "7" and IMEI "x" the URL becomes "u?json={userId:7,deviceId:x}". The fragment is not shown
     * here but posted on the EventBus as a FragmentEvent.
     */
    private void openNewsDetail(YSNews news) {
        AppUtils deviceUtils = AppUtils.getInstance();
        String imei = deviceUtils.getImei(getActivity());
        String userId = UserManager.getInstance(getContext()).getUserId();
        YSNewsDetailFragment newsDetailFragment = YSNewsDetailFragment.newInstance();
        newsDetailFragment.setTitle(getWebViewTitle(news.n_type)); // 根据新闻类型设置详情页标题
        newsDetailFragment.setUrl(news.html_url + "?json={userId:" + userId + ",deviceId:" + imei + "}");
        newsDetailFragment.setFromAuthor(fromAuthor);
        EventBus.getDefault().post(new FragmentEvent(newsDetailFragment));

    }

    /**
     * Builds a new pager from bannerList and the parallel lists, puts it into bannerRoot and adds
     * bannerView as the adapter header. bannerRoot, titleDescView and bannerView must already be
     * set, which initBanner and onLazyInit do.
     */
    public void showViewPageView() {

        BannerViewPager bannerViewPager = new BannerViewPager(getContext());
        bannerViewPager.setOriginData(bannerList);
        bannerViewPager.setOnItemClickListener(new BannerViewPager.OnBannerItemClickListener() {

            @Override
            public void onItem(final YSBanner bean) {
                AppUtils deviceUtils = AppUtils.getInstance();
                String imei = deviceUtils.getImei(getActivity());
                String userId = UserManager.getInstance(getContext()).getUserId();

                YSNewsDetailFragment newsDetailFragment = YSNewsDetailFragment.newInstance();
                newsDetailFragment.setTitle(bean.getTitle_name());
                // Marks the detail page as opened from the carousel, unlike openNewsDetail.
                newsDetailFragment.setIsBaner(true);
                newsDetailFragment.setUrl(bean.banner_url + "?json={userId:" + userId + ",deviceId:" + imei + "}");
                newsDetailFragment.setFromAuthor(isAuthor());
                EventBus.getDefault().post(new FragmentEvent(newsDetailFragment));

            }
        });
        bannerViewPager.setImageUrlLists(imageUrls);
        bannerViewPager.setDotList(dotViews);
        bannerViewPager.setTitleList(titleDescView, titles);
        bannerViewPager.setDetailUrlList(detailUrls);
        bannerViewPager.setisRoll(true);
        bannerViewPager.showBanner();

        // Clearing first keeps a single pager in the container when this runs again.
        bannerRoot.removeAllViews();
        bannerRoot.addView(bannerViewPager);

        adapter.addHeaderView(bannerView);
    }

    /**
     * Adds count dots, each 6dp square, with the first using the focused drawable and the others
     * the normal one.
     */
    private void initDots(int count) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 6.0F),
                    DensityUtil.dp2px(getContext(), 6.0F));
            // These margins are raw pixels, unlike the dp-converted size above.
            params.setMargins(5, 0, 5, 0);
            View dotView = new View(getContext());
            dotView.setLayoutParams(params);
            // 第一个为选中状态，其余为默认状态
            if (i == 0) {
                dotView.setBackgroundResource(R.drawable.dot_focused);
            } else {
                dotView.setBackgroundResource(R.drawable.dot_normal);
            }
            dotViews.add(dotView);
            dotsLayout.addView(dotView);
        }
    }

    /**
     * Handles both the first load from onLazyInit and every pull-up, so results are always
     * appended.
     */
    HttpCallback2 loadMoreCallback = new HttpCallback2() {
        @Override
        public void success(final String contentJson) {
            // Called before parsing, so the footer stops even when the body cannot be parsed and
            // the method returns early.
            refreshLayout.finishLoadmore();
            MessageNews message = JsonUtil.json2ObjectNoAES(contentJson, MessageNews.class);
            if (message == null) {
                return;
            }
            if (message.returnCode.equals("true")) {
                // 获取 是否还有下一页的标识
                String has_next = message.getHas_next();
                // Stops later pull-up requests; the items in this same response are still appended
                // below.
                if (has_next != null && has_next.equals("false")) {
                    hasNext = false;
                    refreshLayout.finishLoadmore();
                }
                List<YSNews> list = message.datas;
                if (list != null && list.size() > 0) {
                    // Cursors change only when items arrived, so an empty page keeps the previous
                    // ones.
                    rowNumId = message.rowNumId;
                    firstRowNum = message.firstRowNum;
                    newsList.addAll(list);
                    adapter.notifyDataSetChanged();
                } else if (adapter.getData() == null || adapter.getData().size() < 1) {
                    // Because the first load also ends here, an empty first page moves the empty
                    // view from loading to empty.
                    emptyStateView.showEmpty();
                }
            } else {
                if (adapter.getData() == null || adapter.getData().size() < 1) {
                    emptyStateView.showEmpty();
                }
            }

        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            refreshLayout.finishLoadmore();
            responeThrowable.getMessage();

            // The error state appears only when nothing is listed; otherwise the existing items
            // stay visible.
            if (adapter.getData() == null || adapter.getData().size() < 1) {
                emptyStateView.showError();
            }
        }

    };

    /**
     * Handles pull-down results; merging them into newsList and filling the update-count views is
     * left to ListRefreshHelper.listRefresh.
     */
    HttpCallback2 refreshCallback = new HttpCallback2() {
        @Override
        public void success(String contentJson) {
            refreshLayout.finishRefreshing();
            MessageNews message = JsonUtil.json2ObjectNoAES(contentJson, MessageNews.class);
            if (message == null) {
                return;
            }
            if (message.returnCode.equals("true")) {
                List<YSNews> list = message.datas;
                if (list != null && list.size() > 0) {
                    rowNumId = message.rowNumId;
                    firstRowNum = message.firstRowNum;
                }
                // Header scrolling is flagged only when a non-empty carousel list is set.
                boolean isHeadScrollTo = bannerList != null && bannerList.size() > 0;
                ListRefreshHelper.listRefresh(activity, isHeadScrollTo, ll_update_item_nums, tv_update_item_nums, adapter, list, newsList);
            } else {
                // A returnCode other than "true" shows the server's reason as a toast and leaves
                // the list as it is.
                ToastUtils.showToast(message.getReason());
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            // Only the header is stopped; the user sees no message.
            refreshLayout.finishRefreshing();
            responeThrowable.getMessage();
        }
    };

    /**
     * Finds the dot row, pager container and title view inside the inflated banner layout; it must
     * run before showViewPageView, which uses these fields.
     */
    private void initBanner(View bannerRootView) {
        dotsLayout = (LinearLayout) bannerRootView.findViewById(R.id.dots_ll);
        bannerRoot = (LinearLayout) bannerRootView.findViewById(R.id.viewPager);
        titleDescView = (TextView) bannerRootView.findViewById(R.id.tv_titledesc);
        fillBannerData();
    }

    /**
     * Assigns the adapter field and also returns it; the empty view fills its parent and stays in
     * its loading state until a callback changes it or items arrive.
     */
    protected BaseQuickAdapter createAdapter() {
        adapter = new YSVideoAdapter(newsList);
        emptyStateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyStateView.setLayoutParams(params);
        emptyStateView.showLoading();
        adapter.setEmptyView(emptyStateView);
        return adapter;
    }

    /**
     * The arguments are empty here, so initData reads null for each key unless a caller adds them
     * to this bundle.
     */
    public static YSVideoFragment2 newInstance() {
        Bundle args = new Bundle();

        YSVideoFragment2 fragment = new YSVideoFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with no parent means the root's layout parameters from XML are not applied
        // here.
        View view = inflater.inflate(R.layout.fragment_video, null);

        // Fills the @BindView fields through YSVideoFragment2_ViewBinding.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each value is read from the arguments only when it is still empty; authorId is read only
        // here.
        if (TextUtils.isEmpty(categoryUuid)) {
            categoryUuid = getArguments().getString("category_uuid");
        }
        if (TextUtils.isEmpty(nType)) {
            nType = getArguments().getString("n_type");
        }
        if (TextUtils.isEmpty(order)) {
            order = getArguments().getString("order");
        }
        if (TextUtils.isEmpty(this.authorId)) {
            authorId = getArguments().getString("author_id");
        }

        // initRecyclerView receives the adapter that createAdapter has just assigned to the field,
        // and no item decoration.
        initRecyclerView(createAdapter(), null);
        // These reads run every time and replace category, type and order with the argument
        // values, whatever the checks above did; rowNumId becomes the starting pull-up cursor.
        categoryUuid = getArguments().getString("category_uuid");
        nType = getArguments().getString("n_type");
        order = getArguments().getString("order");
        rowNumId = getArguments().getString("rowNumId");

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        // An opaque ARGB colour for the header text.
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);
        // 加載更多
        LoadingView bottomView = new LoadingView(getActivity());
        refreshLayout.setBottomView(bottomView);

    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        if (oldList != null) {
            // Index 0 places oldList ahead of anything already in newsList.
            newsList.addAll(0, oldList);
            adapter.notifyDataSetChanged();
            if (bannerList != null && bannerList.size() > 0) {
                bannerView = getActivity().getLayoutInflater().inflate(R.layout.banner_layout, null);
                initBanner(bannerView);
            }
        } else {
            final NewsQuery request = new NewsQuery();
            if (authorId != null) {
                request.setAuthor_id(authorId);
            } else {
                request.setCategory_uuid(categoryUuid);
                request.setN_type(nType);
                request.setOrder(order);
            }

            // "0" asks for the first page; loadMoreCallback handles the reply, so it can set the
            // cursors and hasNext.
            request.setRowNumId("0");
            HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(request),
                    "https://www.health-news.example/health-mobile-web/health/articleNews/findVideoNews", loadMoreCallback);

        }
    }

    /**
     * Copies image, title and link of each banner into the parallel lists, then adds one dot per
     * image URL and builds the pager.
     */
    private void fillBannerData() {
        if (bannerList != null && bannerList.size() > 0) {
            int size = bannerList.size();
            for (int i = 0; i < size; i++) {
                YSBanner item = bannerList.get(i);
                imageUrls.add(item.banner_src);
                titles.add(item.title_name);
                detailUrls.add(item.banner_url);
            }
        }
        initDots(imageUrls.size());
        showViewPageView();
    }

    /**
     * 返回是否来自作者
     */
    public boolean isAuthor() {

        return fromAuthor;
    }

    /**
     * 设置是否来自作者
     */
    public void setAuthor(boolean isAuthor) {
        this.fromAuthor = isAuthor;

    }

    /**
     * Looks the view up in rootView rather than using the bound field; the returned local is not
     * stored, and the layout is a vertical LinearLayoutManager.
     */
    private RecyclerView initRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemDecoration) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (itemDecoration != null)
            recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

}
