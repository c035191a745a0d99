/*
 * Shows a paged news feed in a RecyclerView with pull-to-refresh, load-more, an optional banner
 * header, ad rows and a share button. On lazy init it either shows a page handed in through
 * setMessageNews or asks NewsFetchPresenter for the first page. The presenter answers through the
 * NewsListView2 callbacks, which parse the JSON into MessageNews. Load results are appended as
 * type 2, except a non-author first page, which is held in newsList; refresh results go through
 * ListRefreshHelper as type 1, and both paths end in handleNewsList. The cursors rowNumId and
 * firstRowNum and the hasMore and firstLoad flags are shared between the request builders and the
 * result handlers, and item or banner taps open YSNewsDetailFragment by posting a FragmentEvent on
 * EventBus.
 */
package com.renberix.topnews.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.base.BaseMvpFragment;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.view.NewsListView2;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.ad.Ad;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.model.feed.MultiNewsItem;
import com.renberix.topnews.model.feed.RowNumVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.presenter.NewsFetchPresenter;
import com.renberix.topnews.ui.ad.AdLoader;
import com.renberix.topnews.ui.adapter.MultipleItemQuickAdapter;
import com.renberix.topnews.ui.fragment.fifth.MultipleItemDataFactory;
import com.renberix.topnews.ui.fragment.second.ListRefreshHelper;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.SharedPrefUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.ShareDialog;
import com.renberix.topnews.widget.banner.BannerViewPager;
import com.renberix.topnews.widget.network.NetworkStateView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class YSDoctorListFragment extends BaseMvpFragment implements NewsListView2 {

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

    /**
     * Load-more cursor: taken from setMessageNews, from the "rowNumId" argument in initData and
     * from every non-empty load page, then sent as both rowNum and rowNumId in onLoadMore.
     */
    private String rowNumId;
    /**
     * Head marker for refresh requests: a load page fills it only while it is empty, but every
     * non-empty refresh page replaces it.
     */
    private String firstRowNum;

    @Override
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    public List<MultiNewsItem> getOldList() {
        return oldList;
    }

    /**
     * A page prepared by the caller; when it is non-null, loadNewsList shows it and sends no
     * request.
     */
    private List<MultiNewsItem> oldList;

    /**
     * Must run before onLazyInit for the page to be used without a request; it reads
     * messageNews.datas, so a null messageNews cannot be passed.
     */
    public void setMessageNews(MessageNews messageNews) {
        oldList = MultipleItemDataFactory.getMultipleItemData(getActivity(), messageNews.datas);
        rowNumId = messageNews.rowNumId;
        firstRowNum = messageNews.firstRowNum;
    }

    public List<YSBanner> getBannerList() {
        return bannerList;
    }

    /**
     * The banner header is built only when a preset page exists, but the list also decides
     * hasBanner on every refresh.
     */
    public void setBannerList(List<YSBanner> bannerList) {
        this.bannerList = bannerList;
    }

    private List<YSBanner> bannerList;
    private String categoryUuid;

    private String newsType;

    /**
     * 是否还有更多文章
     */
    private boolean hasMore = true;

    /**
     * Used for the first load, for every load-more, and for a refresh while the list is still
     * empty.
     */
    private String loadMoreUrl;

    /**
     * While this stays null, a pull-to-refresh ends at once without a request.
     */
    private String freshUrl;

    private String authorId;

    private String order = "";

    private boolean initialLoad = true;

    private NetworkStateView stateView;

    protected MultipleItemQuickAdapter adapter;

    /**
     * Backing list of the adapter; rows are added here and then announced through
     * notifyDataSetChanged, and ListRefreshHelper receives it on refresh.
     */
    protected List<MultiNewsItem> items = new ArrayList<>();

    private LinearLayout viewPagerLayout;
    private LinearLayout dotsLayout;
    private TextView titleView;

    /**
     * These three lists are index-aligned: entry i of each comes from bannerList entry i in
     * initBanner.
     */
    private ArrayList<String> bannerImageUrls = new ArrayList<>();
    private ArrayList<String> bannerDetailUrls = new ArrayList<String>();
    private ArrayList<String> bannerTitles = new ArrayList<String>();

    private List<View> dotViews = new ArrayList<>();

    private View bannerView;

    boolean hasBanner = false;

    /**
     * The bundle starts empty, so initData reads null for any key the caller does not put into
     * these arguments.
     */
    public static YSDoctorListFragment newInstance() {
        Bundle args = new Bundle();
        YSDoctorListFragment fragment = new YSDoctorListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected NewsFetchPresenter createPresenter() {
        return new NewsFetchPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.layout_recyclerview3, null);
        // Set on every new view, so the first page after a view is created goes through the
        // held-page path in onGetNewsListSuccess.
        firstLoad = true;
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each field is read from the arguments only when it is still empty, which keeps a value
        // set beforehand.
        if (TextUtils.isEmpty(categoryUuid)) {
            categoryUuid = getArguments().getString("category_uuid");
        }
        if (TextUtils.isEmpty(newsType)) {
            newsType = getArguments().getString("n_type");
        }

        if (TextUtils.isEmpty(order)) {
            order = getArguments().getString("order");
        }

        if (TextUtils.isEmpty(authorId)) {
            authorId = getArguments().getString("author_id");
        }

        // createAdapter also builds stateView, which the listeners, the retry path and every
        // result handler rely on.
        initCommonRecyclerView(createAdapter(), null);
        initRecycleHeadAndFoot(refreshLayout);

        // These reads replace categoryUuid, newsType and order with the argument values regardless
        // of what the checks above kept; authorId is not read again.
        categoryUuid = getArguments().getString("category_uuid");
        newsType = getArguments().getString("n_type");
        order = getArguments().getString("order");
        rowNumId = getArguments().getString("rowNumId");

    }

    /**
     * 绑定banner数据
     *
     * @param view 视图
     */
    private void bindBannerViews(View view) {
        dotsLayout = (LinearLayout) view.findViewById(R.id.dots_ll);
        viewPagerLayout = (LinearLayout) view.findViewById(R.id.viewPager);
        titleView = (TextView) view.findViewById(R.id.tv_titledesc);

        initBanner();
    }

    protected BaseQuickAdapter createAdapter() {
        adapter = new MultipleItemQuickAdapter(activity, items);
        stateView = new NetworkStateView(getContext());
        stateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        stateView.showLoading();
        adapter.setEmptyView(stateView);
        return adapter;
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        loadNewsList();
    }

    /**
     * Either shows the preset page without a request or builds the request for the first page; the
     * answer arrives in onGetNewsListSuccess or onGetNewsListFailure.
     */
    private void loadNewsList() {
        if (oldList != null) {
            // Inserting at index 0 puts the preset rows ahead of anything already in items.
            items.addAll(0, oldList);
            adapter.notifyDataSetChanged();
            // The banner header is built only on this preset-page path, and only when the banner
            // list has entries.
            if (bannerList != null && bannerList.size() > 0) {
                bannerView = getActivity().getLayoutInflater().inflate(R.layout.banner_layout, null);
                bindBannerViews(bannerView);
            }
        } else {
            RowNumVo rowNumVo = new RowNumVo();
            // With an author id the request starts at row "0" for that author; without one, both
            // firstRowNum and rowNum start at "0".
            if (authorId != null) {
                rowNumVo.setAuthor_id(authorId);
                rowNumVo.setRowNumId("0");
            } else {
                SharedPrefUtils.getStringSharePre(getActivity(), "FAMOUS_DOCTOR_FIRST_ROWNUM", "0");
                rowNumVo.setFirstRowNum("0");
                rowNumVo.setRowNum("0");
            }
            // Device id and user id go on each request built here, in onRefresh and in onLoadMore.
            AppUtils appUtils = AppUtils.getInstance();
            String imeiStr = appUtils.getImei(getActivity());
            String uid = UserManager.getInstance(getContext()).getUserId();
            rowNumVo.setDevice_id(imeiStr);
            rowNumVo.setUser_id(uid);
            ((NewsFetchPresenter) presenter).getNewsList(getContext(), rowNumVo, loadMoreUrl);
        }
    }

    @Override
    protected void initListeners() {

        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes items directly, so items and the adapter's rows must stay
                // in the same order.
                MultiNewsItem item = items.get(position);

                YSNews news = item.getNews();
                // Rows of n_type "7" ignore taps.
                if ("7".equals(news.n_type)) {
                    return;
                } else {
                    // Ad rows carry an AdResponse, set by YSDoctorListAdCallback only when
                    // getAds() has entries, so taking entry 0 matches that rule.
                    if (news.getAdinall() != null) {
                        Ad itemAd = news.getAdinall().getAds().get(0);
                        String adct = itemAd.getAdct();
                        if (TextUtils.isEmpty(adct)) {
                            return;
                        } else {
                            // Only ad actions "1" and "0" with a non-empty click url do anything:
                            // the click is reported, then the url opens in an outside detail page
                            // with ads hidden.
                            if (adct.equals("1") || adct.equals("0")) {//打开连接
                                if (!TextUtils.isEmpty(itemAd.getClickurl())) {
                                    AdLoader.clickCallback("名医", news.getAdinall());
                                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                                    fragment.setOutSite(true);
                                    fragment.setTitle(getString(R.string.activity_detail));
                                    fragment.setUrl(itemAd.getClickurl());
                                    fragment.setHideAd(true);
                                    EventBus.getDefault().post(new FragmentEvent(fragment));
                                }
                            } else if (adct.equals("2")) {
                            }
                        }
                    } else {
                        // Any other row is a normal article.
                        openNews(news);
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Each tap builds a fresh dialog that shares the same fixed title, image, text and link.
        mFab.setVisibility(View.VISIBLE);
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.title = "古人云：善养生者，上养神智、中养形态、下养筋骨";
                shareDialog.imageUrl = "https://www.app.example/app/images/ntype01.0fe4bd1a.png";
                shareDialog.content = "养生不是简单的体育锻炼、也不是吃一顿营养餐、打一套太极拳。养生是以调阴阳、和气血、保精神为原则，运用调神、导引吐纳、四时调摄、食养、药养、节欲、服气辟谷等多种方法，以期达到保养、调养、颐养生命，实现人类健康、长寿的目的";
                shareDialog.link = "https://www.app.example";
                shareDialog.shareType = ShareContentType.linkWithTitleWithContent;
                shareDialog.show();
            }
        });


        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // No refresh url means there is nothing to fetch, so the spinner stops right away.
                if (freshUrl == null) {
                    refreshLayout.finishRefreshing();
                } else {
                    RowNumVo rowNumVo = new RowNumVo();
                    AppUtils appUtils = AppUtils.getInstance();
                    String imeiStr = appUtils.getImei(getActivity());
                    String uid = UserManager.getInstance(getContext()).getUserId();
                    rowNumVo.setDevice_id(imeiStr);
                    rowNumVo.setUser_id(uid);
                    // An empty list refreshes against loadMoreUrl with an empty rowNum; a filled
                    // list uses freshUrl. Both go through getFreshNewsList, so the result lands in
                    // onFreshNewsListSuccess as type 1.
                    if (adapter.getData().size() == 0) {
                        rowNumVo.setFirstRowNum(firstRowNum);
                        rowNumVo.setRowNum("");
                        ((NewsFetchPresenter) presenter).getFreshNewsList(getContext(), rowNumVo, loadMoreUrl);
                    } else {
                        rowNumVo.setFirstRowNum(firstRowNum);
                        ((NewsFetchPresenter) presenter).getFreshNewsList(getContext(), rowNumVo, freshUrl);
                    }
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // hasMore is only ever cleared, after a page reports has_next "false", so
                // load-more stays off for the rest of this fragment's life.
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    ToastUtils.showToast("没有更多文章了");
                } else {
                    RowNumVo rowNumVo = new RowNumVo();
                    AppUtils appUtils = AppUtils.getInstance();
                    String imeiStr = appUtils.getImei(getActivity());
                    String uid = UserManager.getInstance(getContext()).getUserId();
                    rowNumVo.setDevice_id(imeiStr);
                    rowNumVo.setUser_id(uid);
                    // For example, after a page returned rowNumId "40", this request sends rowNum
                    // "40", rowNumId "40" and firstRowNum "0".
                    rowNumVo.setFirstRowNum("0");
                    rowNumVo.setAuthor_id(authorId);
                    rowNumVo.setRowNum(rowNumId);
                    rowNumVo.setRowNumId(rowNumId);
                    ((NewsFetchPresenter) presenter).getNewsList(getContext(), rowNumVo, loadMoreUrl);
                }
            }
        });

        // Retry from the error or empty view shows loading and runs the first load again, reusing
        // oldList when it is set.
        stateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                stateView.showLoading();
                loadNewsList();
            }
        });
    }

    @Override
    public String getMobcTag() {
        return "YSNewsListFragment";
    }


    /**
     * Builds a detail page from the row's type, url and the author flag, and posts it as a
     * FragmentEvent.
     */
    protected void openNews(YSNews news) {
        AppUtils appUtils = AppUtils.getInstance();
        String imeiStr = appUtils.getImei(getActivity());
        String uid = UserManager.getInstance(getContext()).getUserId();
        // Types "5" and "6" need at least two urlLists entries: entry 0 is the video image and
        // entry 1 is the video url. With fewer entries the page is not opened and a toast is shown
        // instead.
        if ("5".equals(news.n_type) || "6".equals(news.n_type)) {
            YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
            fragment.setTitle(getWebViewTitle(news.n_type));
            fragment.setUrl(news.html_url);
            fragment.setFromAuthor(author);
            fragment.setN_type(news.n_type);
            fragment.setHideAd(false);
            if (news.urlLists != null && news.urlLists.size() > 1) {
                fragment.setVideoImage(news.urlLists.get(0));
                fragment.setVideoUrl(news.urlLists.get(1));
                EventBus.getDefault().post(new FragmentEvent(fragment));
            } else {
                ToastUtils.showToast("服务器返回数据错误");
            }
        } else {
            YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
            fragment.setTitle(getWebViewTitle(news.n_type));
            fragment.setUrl(news.html_url);
            fragment.setFromAuthor(author);
            fragment.setN_type(news.n_type);
            fragment.setHideAd(false);
            EventBus.getDefault().post(new FragmentEvent(fragment));
        }
    }

    /**
     * 展示 ViewPager
     */
    public void showViewPageView() {
        // Builds the banner pager from bannerList and the aligned url, title and dot lists, then
        // puts it in the header; bindBannerViews must have set viewPagerLayout, titleView and
        // bannerView first.
        BannerViewPager viewPager = new BannerViewPager(getContext());
        viewPager.setOriginData(bannerList);
        viewPager.setOnItemClickListener(new BannerViewPager.OnBannerItemClickListener() {

            @Override
            public void onItem(YSBanner banner) {
                AppUtils appUtils = AppUtils.getInstance();
                String imeiStr = appUtils.getImei(getActivity());
                String uid = UserManager.getInstance(getContext()).getUserId();
                // Banner types "5" and "6" also pass the banner image and video url. The page type
                // comes from this fragment's newsType, not from the banner.
                if ("5".equals(banner.type) || "6".equals(banner.type)) {
                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                    fragment.setTitle(banner.getTitle_name());
                    fragment.setIsBaner(true);
                    fragment.setN_type(newsType);
                    fragment.setUrl(banner.banner_url);
                    fragment.setFromAuthor(author);
                    fragment.setVideoImage(banner.banner_src);
                    fragment.setVideoUrl(banner.video_url);
                fragment.setHideAd(false);
                    EventBus.getDefault().post(new FragmentEvent(fragment));
                } else {
                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                    fragment.setTitle(banner.getTitle_name());
                    fragment.setIsBaner(true);
                    fragment.setN_type(newsType);
                    fragment.setUrl(banner.banner_url);
                    fragment.setFromAuthor(author);
                    fragment.setHideAd(false);
                    EventBus.getDefault().post(new FragmentEvent(fragment));
                }
            }
        });
        viewPager.setImageUrlLists(bannerImageUrls);
        viewPager.setDotList(dotViews);
        viewPager.setTitleList(titleView, bannerTitles);
        viewPager.setDetailUrlList(bannerDetailUrls);
        viewPager.setisRoll(true);
        viewPager.showBanner();

        // Clearing first keeps one pager in the container; the header is then added to the
        // adapter.
        viewPagerLayout.removeAllViews();
        viewPagerLayout.addView(viewPager);
        adapter.addHeaderView(bannerView);
    }

    /**
     * banner圆点指示器
     */
    private void createDots(int dotNumber) {
        // Makes one 6dp square dot per banner, with 5px margins left and right; dot 0 starts
        // focused. Example: three banners give three dots, with the first focused.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dotNumber; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 6.0F), com.lcodecore.tkrefreshlayout.utils.DensityUtil.dp2px(getContext(), 6.0F));
            params.setMargins(5, 0, 5, 0);
            View dot = new View(getContext());
            dot.setLayoutParams(params);
            if (0 == i) {
                dot.setBackgroundResource(R.drawable.dot_focused);
            } else {
                dot.setBackgroundResource(R.drawable.dot_normal);
            }
            dotViews.add(dot);
            dotsLayout.addView(dot);
        }
    }

    /**
     * 初始化展示图
     */
    private void initBanner() {
        // Copies image, title and detail url from each banner into the aligned lists; an empty or
        // null bannerList adds nothing and makes zero dots.
        if (bannerList != null && bannerList.size() > 0) {
            for (int i = 0, count = bannerList.size(); i < count; ++i) {
                bannerImageUrls.add(bannerList.get(i).banner_src);
                bannerTitles.add(bannerList.get(i).title_name);
                bannerDetailUrls.add(bannerList.get(i).banner_url);
            }
        }
        createDots(bannerImageUrls.size());
        showViewPageView();
    }

    public String getUrl_load_more() {
        return loadMoreUrl;
    }

    public void setUrl_load_more(String url_load_more) {
        this.loadMoreUrl = url_load_more;
    }

    public String getUrl_fresh() {
        return freshUrl;
    }

    public void setUrl_fresh(String url_fresh) {
        this.freshUrl = url_fresh;
    }


    /**
     * Passed to every detail page as its from-author flag, and when set, onGetNewsListSuccess
     * shows the first page at once instead of holding it.
     */
    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean author) {
        this.author = author;
    }

    private boolean author;

    public String getFirstRowNum() {
        return firstRowNum;
    }

    /**
     * A value set before the first load is kept, since load pages fill firstRowNum only while it
     * is empty.
     */
    public void setFirstRowNum(String firstRowNum) {
        this.firstRowNum = firstRowNum;
    }

    /**
     * Handles success for both the first load and load more. While firstLoad is set, the page is
     * kept in newsList and not added to the list. firstLoad is only cleared by showNewsPage, which a
     * refresh success calls.
     */
    @Override
    public void onGetNewsListSuccess(String result) {
        // The footer stops before parsing, so it also stops when the result parses to null and
        // nothing else happens.
        refreshLayout.finishLoadmore();
        MessageNews messageNews = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
        if (messageNews != null) {
            if ("true".equals(messageNews.returnCode)) {
                final String hasNext = messageNews.getHas_next();
                // A missing has_next leaves hasMore unchanged; only the exact string "false"
                // clears it.
                if (hasNext != null && "false".equals(hasNext)) {
                    hasMore = false;
                    refreshLayout.finishLoadmore();
                }

                List<YSNews> datas = messageNews.datas;
                if (datas != null && datas.size() > 0) {
                    // The first non-empty page switches the state view from loading to showing the
                    // list.
                    if (!NetworkStateView.STATE_SUCCESS.equals(stateView.getCurrentState())) {
                        stateView.showSuccess(refreshLayout, true, true);
                    }
                    // For example, when firstRowNum is already set, a new page changes only
                    // rowNumId, which then becomes the next load-more cursor.
                    rowNumId = messageNews.rowNumId;
                    if (TextUtils.isEmpty(firstRowNum)) {
                        firstRowNum = messageNews.firstRowNum;
                    }
                    // The doctor tab delivers the held page on its second lazyLoad; an author
                    // page has no such parent, so its list shows the page at once.
                    if (firstLoad && !author) {
                        newsList = datas;
                    } else {
                        showNewsPage(datas, 2);
                    }

                } else {
                    // 第一次加载没有数据时展示空布局 覆盖网络数据加载布局
                    if (adapter.getData() == null || adapter.getData().size() < 1) {
                        stateView.showEmpty(refreshLayout);
                    }
                }

            } else {//显示空布局
                if (adapter.getData() == null || adapter.getData().size() < 1) {
                    stateView.showEmpty(refreshLayout);
                }

            }
        }
    }

    /**
     * firstRowNum advances only when the response has items. The response still goes through
     * showNewsPage type 1 when datas is null or empty. hasBanner tells ListRefreshHelper whether a
     * banner header is present.
     */
    @Override
    public void onFreshNewsListSuccess(String result) {
        // The spinner stops before parsing, so a result that parses to null still ends the
        // refresh.
        refreshLayout.finishRefreshing();
        MessageNews messageNews = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
        if (messageNews != null) {
            if ("true".equals(messageNews.returnCode)) {
                List<YSNews> datas = messageNews.datas;
                if (datas != null && datas.size() > 0) {
                    firstRowNum = messageNews.firstRowNum;
                }
                hasBanner = false;
                if (bannerList != null && bannerList.size() > 0) {
                    hasBanner = true;
                } else {
                    hasBanner = false;
                }
                // Type 1 passes the page, possibly null or empty, to ListRefreshHelper along with
                // hasBanner.
                showNewsPage(datas, 1);

            } else {
                // A failed return code leaves the list unchanged and shows the server's reason.
                ToastUtils.showToast(messageNews.getReason());
            }
        }
    }

    @Override
    public void onGetNewsListFailure(ExceptionHandle.ResponeThrowable ex) {
        // Rows already on screen stay visible after a failed load; the error view replaces only an
        // empty list.
        refreshLayout.finishLoadmore();
        // 第一次加载没有数据时展示 错误布局 覆盖网络数据加载布局
        if (adapter.getData() == null || adapter.getData().size() < 1) {
            stateView.showError(refreshLayout);
        }
    }

    @Override
    public void onFreshNewsListFailure(ExceptionHandle.ResponeThrowable ex) {
        // A failed refresh only stops the spinner and keeps the current rows.
        refreshLayout.finishRefreshing();
    }

    /**
     * Lets other code start a pull-to-refresh on this list.
     */
    public void freshDotEvent() {
        refreshLayout.startRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * Type 1 refreshes through ListRefreshHelper and type 2 appends. Example: with firstLoad set
     * and 10 items of type 2, the state view goes to loading, handleNewsList shows success and
     * appends 10 rows, and firstLoad is cleared.
     */
    public void showNewsPage(List<YSNews> data, int type) {
        // With no page held yet (still loading, or the request failed), the state view stays as it
        // is and later pages show as they arrive.
        if (firstLoad && data == null) {
            firstLoad = false;
            return;
        }
        if (firstLoad) stateView.showLoading();
        handleNewsList(type, data, null);
        firstLoad = false;
    }

    /**
     * Last ad response, written by YSDoctorListAdCallback.success; handleNewsList works from its
     * parameter, not from this field.
     */
    AdResponse adinall;

    /**
     * Called by showNewsPage with no ad and by YSDoctorListAdCallback with the ad response. It
     * always marks the state view successful; a type other than 1 or 2 changes no rows.
     */
    final void handleNewsList(int type, List<YSNews> data, AdResponse adinall) {
        if (stateView != null) {
            stateView.showSuccess();
        }
        switch (type) {
            case 1:
                ListRefreshHelper.listRefresh(mContext, hasBanner, ll_update_item_nums, tv_update_item_nums, adapter, data, items);
                if (adinall != null) AdLoader.displayCallback("名医==>刷新", adinall);
                break;
            case 2:
                // Each YSNews is mapped to a row by MultipleItemDataFactory and added after the
                // existing rows.
                items.addAll(MultipleItemDataFactory.getMultipleItemData(getActivity(), data));
                adapter.notifyDataSetChanged();
                if (adinall != null) AdLoader.displayCallback("名医==>更多", adinall);
                break;
        }
    }

    /**
     * Set in createView and cleared by the first showNewsPage call.
     */
    private boolean firstLoad;
    /**
     * Holds the first non-author page while firstLoad is set, until it is passed on to
     * showNewsPage.
     */
    public List<YSNews> newsList;
}
