/*
 * Shows a pull-to-refresh, paged list of news for one category or one author, and merges each page
 * with an optional ad before the adapter sees it. A page comes either preloaded through
 * setMessageNews or from FreshNewsPresenter. The presenter's success and failure callbacks put the
 * news half into pendingData, and startRequestAdxing puts an ad or an empty Bid into the same
 * bundle. updateList merges only when both halves are present, then resets them. The request type
 * handed over by the half that arrives second decides whether the page is prepended, passed to
 * ListRefreshHelper or appended. Item, banner and two-story header clicks open
 * YSNewsDetailFragment by posting a FragmentEvent on EventBus.
 */
package com.renberix.topnews.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseMvpFragment;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.listener.DoubleClickListener;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.presenter.FreshNewsPresenter;
import com.renberix.topnews.view.NewsListView2;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSBanner;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.NewsSummary;
import com.renberix.topnews.model.NewsQuery;
import com.renberix.topnews.model.adxing.AdxingAdLoader;
import com.renberix.topnews.model.adxing.Bid;
import com.renberix.topnews.model.adxing.BidCallback;
import com.renberix.topnews.model.adxing.NewsAdBundle;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.four.RedPackageFragment2;
import com.renberix.topnews.ui.fragment.second.ListRefreshHelper;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.banner.BannerViewPager;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class YSNewsListFragment extends BaseMvpFragment implements NewsListView2 {

    /**
     * Request types used by startRequestAdxing and updateList. Because either half of pendingData
     * can finish last, the type carried by the later half is the one that places the page.
     */
    public static final int LOAD_INITIAL = 1;
    public static final int LOAD_REFRESH = 2;
    public static final int LOAD_MORE = 3;

    private int errorQuantity = 0;
    private int lastIndex = -1;
    /**
     * Set to false once a page reports has_next as "false". After that, load-more only closes the
     * footer and shows a toast, and it sends no request.
     */
    private boolean hasMore = true;
    /**
     * Row marker that refreshNews sends as rowNumId. It is updated from every non-empty page.
     * rowNumId below is the marker the next load-more request continues from.
     */
    private String firstRowNum;
    private String rowNumId;
    /**
     * Starts as an empty string so that the TextUtils.isEmpty check in initData takes the value
     * from the arguments.
     */
    private String order = "";
    private String categoryUuid;
    private String nType;
    private boolean firstLoadPending = true;
    private String authorId;
    private boolean showFloatButton = false;
    public boolean isAuthor() {
        return author;
    }
    public void setAuthor(boolean author) {
        this.author = author;
    }

    /**
     * Passed to every detail fragment through setFromAuthor.
     */
    private boolean author;
    public String getRowNumId() {
        return rowNumId;
    }

    public void setRowNumId(String theRowNumId) {
        rowNumId = theRowNumId;
    }

    public String getFirstRowNum() {
        return firstRowNum;
    }

    public void setFirstRowNum(String theFirstRowNum) {
        firstRowNum = theFirstRowNum;
    }

    /**
     * Rows are added here and followed by notifyDataSetChanged on newsAdapter, which is built from
     * this list in createAdapter. Item clicks also index into it by position.
     */
    protected List<YSNews> newsList = new ArrayList<>();
    @BindView(R.id.refresh) public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    protected YSNewsAdapter newsAdapter;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean isFromeVideo() {
        return fromVideo;
    }

    public void setFromeVideo(boolean fromeVideo) {
        fromVideo = fromeVideo;
    }

    private boolean fromVideo;

    /**
     * Incremented on lazy init and for each non-empty fetched page. startRequestAdxing uses
     * loadCount % 5 to choose an entry of adSlotIds.
     */
    private int loadCount = 0;
    private String[] adSlotIds = new String[]{"10121", "10122", "10123", "10124", "10125"};

    public boolean isShowFloatButton() {
        return showFloatButton;
    }

    public void setShowFloatButton(boolean showFloatButton) {
        this.showFloatButton = showFloatButton;
    }

    /**
     * Parallel lists filled by initBanner, one entry per banner in bannerList order, and handed to
     * BannerViewPager. The code here only appends to them.
     */
    private ArrayList<String> imageUrls = new ArrayList<String>();
    private ArrayList<String> detailUrls = new ArrayList<String>();
    private ArrayList<String> titleList = new ArrayList<String>();
    private List<View> dotList = new ArrayList<>();
    private TextView titleDescView;
    private LinearLayout dotsLayout;
    private LinearLayout viewPagerLayout;
    /**
     * 待合并的新闻和广告
     */
    private NewsAdBundle pendingData=new NewsAdBundle();
    @BindView(R.id.tv_update_item_nums)public TextView tv_update_item_nums;
    @BindView(R.id.ll_update_item_nums)public View ll_update_item_nums;
    @BindView(R.id.fab)  public FloatingActionButton mFab;
    @BindView(R.id.image_fab)  public ImageView mFabImage;
    private View bannerView;

    /**
     * Only when this is set does freshDotEvent start a pull refresh.
     */
    private boolean fromShowHotFragment;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public boolean isFromShowHotFragment() {
        return fromShowHotFragment;
    }

    public void setFromShowHotFragment(boolean fromShowHotFragment) {
        this.fromShowHotFragment = fromShowHotFragment;
    }

    public boolean isFromHome() {
        return fromHome;
    }

    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    private boolean fromHome;


    public List<YSNews> getOldList() {
        return oldList;
    }
    /**
     * Page supplied by setMessageNews. When it is non-null, loadNewsData shows it instead of
     * fetching the first page, and the banner and two-story headers are added only in that case.
     */
    private List<YSNews> oldList;
    /**
     * messageNews must be non-null. The page is used only if this runs before onLazyInit calls
     * loadNewsData.
     */
    public void setMessageNews(MessageNews messageNews) {
        this.oldList = messageNews.datas;
        this.rowNumId = messageNews.rowNumId;
        this.firstRowNum = messageNews.firstRowNum;
    }
    public List<YSBanner> getBannerList() {
        return bannerList;
    }
    public void setBannerList(List<YSBanner> bannerList) {
        this.bannerList = bannerList;
    }
    private List<YSBanner> bannerList;
    private List<NewsSummary> bannerNewsList;

    public void setBannerNewsList(List<NewsSummary> bannerNewsList){
        this.bannerNewsList = bannerNewsList;
    }

    /**
     * The arguments bundle starts empty. initData reads category_uuid, n_type, order, author_id
     * and rowNumId from it, so the caller puts those keys into getArguments(). A missing key reads
     * as null.
     */
    public static YSNewsListFragment newInstance() {
        Bundle args = new Bundle();
        YSNewsListFragment fragment = new YSNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected FreshNewsPresenter newPresenter() {
        return new FreshNewsPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_recyclerview3, null);
        ButterKnife.bind(this,view);

        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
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
        // createAdapter also builds networkStateView, which the listeners and all four response
        // callbacks use to switch between loading, success, empty and error states.
        initCommonRecyclerView(createAdapter(),null);
        initRecycleHeadAndFoot(refreshLayout);

        // These reads replace any earlier value, so the arguments win for category, type and
        // order. authorId keeps the value settled above, and rowNumId now comes from the
        // arguments.
        categoryUuid = getArguments().getString("category_uuid");
        nType = getArguments().getString("n_type");
        order = getArguments().getString("order");
        rowNumId = getArguments().getString("rowNumId");
        // setShowFloatButton has to be called before initData runs for the image button to appear.
        if(showFloatButton){
            mFabImage.setVisibility(View.VISIBLE);
        }
    }
    public void freshDotEvent(){
        if (fromShowHotFragment){
            refreshLayout.startRefresh();
        }
    }

    /**
     * Finds the dot row, pager container and title view in the inflated banner_layout, then lets
     * initBanner fill and show the banner. It is called only when bannerList is non-empty.
     */
    private void bindViews(View bannerView) {
        dotsLayout = (LinearLayout) bannerView.findViewById(R.id.dots_ll);
        viewPagerLayout=  (LinearLayout) bannerView.findViewById(R.id.viewPager);
        titleDescView = (TextView) bannerView.findViewById(R.id.tv_titledesc);
        initBanner();
    }

    /**
     * The loading view is set as the adapter's empty view, so it fills the list until the first
     * page arrives or a callback switches its state.
     */
    protected BaseQuickAdapter createAdapter() {
        newsAdapter = new YSNewsAdapter(newsList);
        networkStateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        networkStateView.setLayoutParams(params);
        networkStateView.showLoading();
        newsAdapter.setEmptyView(networkStateView);
        return newsAdapter;
    }

    /**
     * Starts the news half and the ad half of the first page together. loadCount is raised only
     * afterwards, so the first ad request uses slot index 0.
     */
    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        loadNewsData();
        startRequestAdxing(LOAD_INITIAL);
        loadCount++;
    }

    /**
     * With a preloaded oldList, the news half is filled at once, and updateList(LOAD_INITIAL)
     * merges now if the ad half is already there; otherwise the ad callback merges later. Without
     * oldList, it asks the presenter for the page starting at row "0", and the success callback
     * merges it with type LOAD_MORE.
     */
    private void loadNewsData() {
        if(oldList != null) {
            pendingData.setYSNews(oldList);
            updateList(LOAD_INITIAL);
            if (bannerList != null && bannerList.size() > 0) {
                bannerView = activity.getLayoutInflater().inflate(R.layout.banner_layout, null);
                bindViews(bannerView);
            }
            if(bannerNewsList != null && bannerNewsList.size() > 0){
                // setData reads the first two entries, so bannerNewsList needs at least two items
                // even though the check only asks for one.
                headerView headerView = new headerView(activity);
                headerView.setData(bannerNewsList);
                newsAdapter.addHeaderView(headerView.getContentView());
            }
        } else {
            NewsQuery query = new NewsQuery();
            // An author id takes precedence. Category, type and order are sent only when authorId
            // is null, and the same rule repeats in onLoadMore and refreshNews.
            if (authorId != null) {
                query.setAuthor_id(authorId);
            } else {
                query.setCategory_uuid(categoryUuid);
                query.setN_type(nType);
                query.setOrder(order);
            }
            query.setRowNumId("0");
            try {
                ((FreshNewsPresenter) presenter).getNewsList(getContext(), query, urlLoadMore);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void initListeners() {
        // Clicks on items whose n_type is "7" do nothing. An item that carries a Bid is the ad row
        // inserted by updateList: its click is reported and its click-through URL opens as an
        // outside page with ads hidden. Every other item goes to openNewsDetail.
        newsAdapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {

                YSNews ysNews = newsList.get(position);
                if (!"7".equals(ysNews.n_type)) {
                    Bid bid = ysNews.getAdxingAds();
                // An ad row whose click-through URL is empty does nothing when tapped.
                if (bid != null ) {
                    String clickUrl = bid.getClick_through_url();
                    if (!TextUtils.isEmpty(clickUrl))
                    {
                        AdxingAdLoader.clickAdxingCallback(bid);
                        YSNewsDetailFragment detailFragment = YSNewsDetailFragment.newInstance();
                        detailFragment.setOutSite(true);
                        detailFragment.setTitle(getString(R.string.activity_detail));
                        detailFragment.setUrl(clickUrl);
                        detailFragment.setHideAd(true);
                        EventBus.getDefault().post(new FragmentEvent(detailFragment));
                    }
                }else {
                    openNewsDetail(ysNews);
                }}
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (showFloatButton) {
                    if (dy > 5) {
                    } else if (dy < -5) {
                    }
                }
            }
        });


        // Logged-in users get the red-package page. Anyone else is sent to the phone login
        // activity.
        mFabImage.setOnClickListener(new DoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                UserManager userManager = UserManager.getInstance(getContext());
                if (userManager.isLogin()){
                    RedPackageFragment2 redPackageFragment = RedPackageFragment2.newInstance();
                    EventBus.getDefault().post(new FragmentEvent(redPackageFragment));
                }else {
                    Intent intent = new Intent(context,LoginPhoneActivity.class);
                    startActivity(intent);

                }

            }
        });
        mFab.setOnClickListener(new DoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {
                RedPackageFragment2 redPackageFragment = RedPackageFragment2.newInstance();
                EventBus.getDefault().post(new FragmentEvent(redPackageFragment));
            }
        });


        // A refresh asks for LOAD_REFRESH ads. startRequestAdxing answers that type at once with
        // an empty Bid, so the merge waits only for the refreshed news.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

                refreshNews(refreshLayout);
                startRequestAdxing(LOAD_REFRESH);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With no more pages, the footer is closed straight away, because no callback
                // would close it.
                if (!hasMore) {
                    refreshLayout.finishLoadmore();
                    ToastUtils.showToast("暂无数据");
                } else {
                    NewsQuery query = new NewsQuery();
                    if (authorId != null) {
                        query.setAuthor_id(authorId);
                    } else {
                        query.setCategory_uuid(categoryUuid);
                        query.setN_type(nType);
                        query.setOrder(order);
                    }
                    // Continues from the rowNumId stored by the last non-empty page. The response
                    // is merged as LOAD_MORE and appended.
                    query.setRowNumId(rowNumId);
                    ((FreshNewsPresenter) presenter).getNewsList(getContext(), query, urlLoadMore);
                    startRequestAdxing(LOAD_MORE);
                }
            }
        });


        // The retry action on the error or empty view runs the whole first load again, with the
        // news and ad halves both of type LOAD_INITIAL.
        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                networkStateView.showLoading();
                loadNewsData();
                startRequestAdxing(LOAD_INITIAL);
            }
        });


    }

    /**
     * Without a refresh URL, it stops the spinner and sends nothing. The row marker is firstRowNum
     * if non-empty, otherwise the uu_id of the first row, otherwise "0". For example, with
     * firstRowNum empty and rows present, the first row's uu_id is sent.
     */
    private void refreshNews(TwinklingRefreshLayout refreshLayout) {
        if( urlFresh == null ) {
            refreshLayout.finishRefreshing();
            return;
        }
        NewsQuery query = new NewsQuery();
        if (authorId != null) {
            query.setAuthor_id(authorId);
        } else {
            query.setCategory_uuid(categoryUuid);
            query.setN_type(nType);
            query.setOrder(order);
        }
        if(firstRowNum != null && !"".equals(firstRowNum)) {
            query.setRowNumId(firstRowNum);
        } else {
            if(newsList != null && newsList.size() > 0) {
                query.setRowNumId(newsList.get(0).uu_id);
            } else {
                query.setRowNumId("0");
            }
        }



        // When the adapter shows no rows yet, a fixed endpoint is used instead of urlFresh.
        if(newsAdapter.getData().size() == 0){
            ((FreshNewsPresenter) presenter).getFreshNewsList(getContext(), query,
                    "https://api.example/health-mobile-web/health/articleNews/findArticleNews");
        }else {
            ((FreshNewsPresenter) presenter).getFreshNewsList(getContext(), query, urlFresh);
        }
    }

    @Override
    public String getMobcTag() {
        return "YSNewsListFragment";
    }

    /**
     * Types "5" and "6" are video. urlLists[0] becomes the cover image and urlLists[1] the video
     * URL, and with fewer than two entries an error toast is shown and no page opens. All other
     * types open html_url as an article.
     */
    protected void openNewsDetail(YSNews ysNews) {
        String imei = AppUtils.getInstance().getImei(getActivity());
        String userId = UserManager.getInstance(getContext()).getUserId();

        if ("5".equals(ysNews.n_type) || "6".equals(ysNews.n_type)) {// video
            YSNewsDetailFragment videoDetailFragment = YSNewsDetailFragment.newInstance();
            videoDetailFragment.setTitle(getWebViewTitle(ysNews.n_type));
            videoDetailFragment.setN_type(ysNews.n_type);
            videoDetailFragment.setUrl(ysNews.html_url);
            videoDetailFragment.setFromAuthor(author);
            videoDetailFragment.setHideAd(false);

            if (ysNews.urlLists != null && ysNews.urlLists.size() > 0) {
                videoDetailFragment.setVideoImage(ysNews.urlLists.get(0));
            }
            if (ysNews.urlLists != null && ysNews.urlLists.size() > 1) {
                videoDetailFragment.setVideoUrl(ysNews.urlLists.get(1));
                EventBus.getDefault().post(new FragmentEvent(videoDetailFragment));
            } else {
                ToastUtils.showToast("服务器返回数据错误");
            }
        } else {// others
            YSNewsDetailFragment newsDetailFragment = YSNewsDetailFragment.newInstance();
            newsDetailFragment.setTitle(getWebViewTitle(ysNews.n_type));
            newsDetailFragment.setN_type(ysNews.n_type);
            newsDetailFragment.setUrl(ysNews.html_url);
            newsDetailFragment.setFromAuthor(author);
            newsDetailFragment.setHideAd(false);

            EventBus.getDefault().post(new FragmentEvent(newsDetailFragment));
        }

    }
    /**
     * Needs bindViews to have set viewPagerLayout and titleDescView, and initBanner to have filled
     * the lists and dots. It replaces the pager in the container and adds bannerView as an adapter
     * header. For video banners the detail page gets this fragment's nType, not the banner's own
     * type.
     */
    public void showViewPageView() {
        BannerViewPager bannerViewPager = new BannerViewPager(getContext());
        bannerViewPager.setOriginData(bannerList);
        bannerViewPager.setOnItemClickListener(new BannerViewPager.OnBannerItemClickListener() {
            @Override
            public void onItem(YSBanner ysBanner) {
                String imei = AppUtils.getInstance().getImei(getActivity());
                String userId = UserManager.getInstance(getContext()).getUserId();
                if ("5".equals(ysBanner.type) || "6".equals(ysBanner.type)) {// video
                    YSNewsDetailFragment videoDetailFragment = YSNewsDetailFragment.newInstance();
                    videoDetailFragment.setN_type(nType);
                    videoDetailFragment.setTitle(ysBanner.getTitle_name());
                    videoDetailFragment.setIsBaner(true);
                    videoDetailFragment.setUrl(ysBanner.banner_url);
                    videoDetailFragment.setFromAuthor(author);
                    videoDetailFragment.setVideoImage(ysBanner.banner_src);
                    videoDetailFragment.setVideoUrl(ysBanner.video_url);
                    videoDetailFragment.setHideAd(false);
                    EventBus.getDefault().post(new FragmentEvent(videoDetailFragment));
                } else {// others
                    YSNewsDetailFragment newsDetailFragment = YSNewsDetailFragment.newInstance();
                    newsDetailFragment.setTitle(ysBanner.getTitle_name());
                    newsDetailFragment.setIsBaner(true);
                    newsDetailFragment.setUrl(ysBanner.banner_url);
                    newsDetailFragment.setFromAuthor(author);
                    newsDetailFragment.setHideAd(false);
                    EventBus.getDefault().post(new FragmentEvent(newsDetailFragment));
                }

            }
        });
        bannerViewPager.setImageUrlLists(imageUrls);
        bannerViewPager.setDotList(dotList);
        bannerViewPager.setTitleList(titleDescView, titleList);
        bannerViewPager.setDetailUrlList(detailUrls);
        bannerViewPager.setisRoll(true);
        bannerViewPager.showBanner();
        viewPagerLayout.removeAllViews();
        viewPagerLayout.addView(bannerViewPager);
        newsAdapter.addHeaderView(bannerView);

    }
    /**
     * Makes one 6dp dot per banner, with the first one shown as focused. The 5 margins are raw
     * pixels because setMargins takes pixels. The dots are also appended to dotList, which
     * BannerViewPager receives.
     */
    private void addDots(int size) {
        dotsLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 6.0F),
                    DensityUtil.dp2px(getContext(), 6.0F));
            params.setMargins(5, 0, 5, 0);
            View view = new View(getContext());
            view.setLayoutParams(params);
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focused);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);

            }
            dotList.add(view);
            dotsLayout.addView(view);
        }
    }

    /**
     * Each banner adds its image, title and detail URL at the same index in the three lists, so
     * the dot count equals the image count. For example, 3 banners give 3 dots.
     */
    private void initBanner() {
        if (bannerList != null && bannerList.size() > 0) {
            int size = bannerList.size();
            for (int i = 0; i < size; i++) {
                imageUrls.add(bannerList.get(i).banner_src);
                titleList.add(bannerList.get(i).title_name);
                detailUrls.add(bannerList.get(i).banner_url);
            }
        }
        addDots(imageUrls.size());
        showViewPageView();
    }

    public String getUrl_load_more() {
        return urlLoadMore;
    }

    public void setUrl_load_more(String url_load_more) {
        this.urlLoadMore = url_load_more;
    }

    public int getPosInChannel() {
        return posInChannel;
    }

    public void setPosInChannel(int posInChannel) {
        this.posInChannel = posInChannel;
    }

    private int posInChannel;

    public String getUrl_fresh() {
        return urlFresh;
    }

    public void setUrl_fresh(String url_fresh) {
        this.urlFresh = url_fresh;
    }

    private String urlLoadMore;
    private String urlFresh;
    private NetworkStateView networkStateView;

    /**
     * The load-more spinner is closed first, whatever the result. A non-empty page shows the list,
     * stores both row markers, counts the page and merges as LOAD_MORE. Every other outcome (a
     * null parse, a returnCode other than "true", or empty data) still stores an empty news list,
     * so an ad half that is waiting can complete and reset the bundle.
     */
    @Override
    public void onGetNewsListSuccess(String messagenews) {

        refreshLayout.finishLoadmore();
        MessageNews messageNews = JsonUtil.json2ObjectNoAES(messagenews, MessageNews.class);
        if (messageNews != null) {

            if (messageNews.returnCode.equals("true")) {
                String has_next = messageNews.getHas_next();
                if (has_next!=null && has_next.equals("false")){
                    hasMore = false;
                    refreshLayout.finishLoadmore();
                }
                List<YSNews> messageList =   messageNews.datas;
                if (messageList != null
                        && messageList.size() > 0) {
                    // The list is shown in place of the loading view only once, on the first
                    // non-empty page.
                    if (!NetworkStateView.STATE_SUCCESS.equals(networkStateView.getCurrentState())) {
                        networkStateView.showSuccess(refreshLayout, true, true);
                    }
                    rowNumId = messageNews.rowNumId;
                    firstRowNum =messageNews.firstRowNum;
                    loadCount++;
                    pendingData.setYSNews(messageList);
                    updateList(LOAD_MORE);
                    return;
                }else{
                    // The empty view replaces the list only when nothing is shown yet. Rows
                    // already loaded stay visible.
                    if (newsAdapter.getData()==null || newsAdapter.getData().size() < 1){
                        networkStateView.showEmpty(refreshLayout);
                    }

                }
            } else {
                if (newsAdapter.getData()==null || newsAdapter.getData().size() < 1){
                    networkStateView.showEmpty(refreshLayout);
                }
            }
        }
        pendingData.setYSNews(new ArrayList<>());
        updateList(LOAD_MORE);


    }

    /**
     * firstRowNum moves only for a non-empty page, so an empty refresh keeps the old marker.
     * hasBanner is recomputed for ListRefreshHelper. A returnCode other than "true" shows the
     * server's reason, then goes on to the empty merge.
     */
    @Override
    public void onFreshNewsListSuccess(String messagenews) {
        refreshLayout.finishRefreshing();
        MessageNews messageNews = JsonUtil.json2ObjectNoAES(messagenews, MessageNews.class);
        if (messageNews != null) {

            if (messageNews.returnCode.equals("true")) {

                List<YSNews> messageList =   messageNews.datas;
                if (messageList != null && messageList.size() > 0) {
                    firstRowNum = messageNews.firstRowNum;
                }

                 hasBanner = false;
                if (bannerList!=null && bannerList.size()>0){
                    hasBanner = true;
                }else{
                    hasBanner = false;
                }
                // A null data list is replaced with an empty one, because updateList treats a null
                // news half as not arrived yet.
                pendingData.setYSNews(messageList == null ? new ArrayList<YSNews>() : messageList);
                updateList(LOAD_REFRESH);
                return;
            }
            ToastUtils.showToast(messageNews.getReason());
        }
        pendingData.setYSNews(new ArrayList<>());
        updateList(LOAD_REFRESH);
    }

    boolean hasBanner = false;

    /**
     * The error view appears only when the adapter has no rows. Either way, an empty LOAD_MORE
     * merge runs so the bundle does not stay half full.
     */
    @Override
    public void onGetNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

        refreshLayout.finishLoadmore();
        responeThrowable.getMessage();
        if (newsAdapter.getData()==null || newsAdapter.getData().size() < 1){
            networkStateView.showError(refreshLayout);
        }

        pendingData.setYSNews(new ArrayList<>());
        updateList(LOAD_MORE);

    }

    private Map<Integer, String> positionTitles = new HashMap<>();

    /**
     * A failed refresh still merges an empty page with type LOAD_REFRESH, which completes the
     * bundle together with the empty Bid stored for refreshes.
     */
    @Override
    public void onFreshNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

        refreshLayout.finishRefreshing();

        pendingData.setYSNews(new ArrayList<>());
        updateList(requestTypeRefresh());
    }

    private static int requestTypeRefresh() {
        return LOAD_REFRESH;
    }

    /**
     * 请求广告；不需要广告时直接放入空广告，再尝试合并列表
     */
    public void startRequestAdxing(int requestType) {
        // Ads are requested only when AppConfig.LOAD_ADS is set, only for the first channel
        // (posInChannel 0), and never on refresh. In every other case an empty Bid fills the ad
        // slot at once, so the merge does not wait.
        if (!AppConfig.LOAD_ADS || posInChannel != 0 || requestType == LOAD_REFRESH) {
            pendingData.setAds(new Bid());
            updateList(requestType);
        } else {
            // Rotates over the five slots. For example, loadCount 7 gives 7 % 5 = 2, the third
            // slot.
            String adSlotId = adSlotIds[loadCount %5];
            // The ad answers later. Success and failure both store an ad half, using an empty Bid
            // on failure, and try the merge with this request's type.
            new AdxingAdLoader().getAdxing(activity, adSlotId, new BidCallback() {
                @Override
                public void success(Bid bid, String label) {
                    pendingData.setAds(bid);
                    updateList(requestType);
                }

                @Override
                public void failure(String message, String label) {
                    pendingData.setAds(new Bid());
                    updateList(requestType);
                }
            },"首页");
        }
    }
    /**
     * 新闻和广告都到达后才合并，广告插在第 6 条
     */
    private void updateList(int requestType) {
        // Either half still null means the other request is pending, and whichever finishes later
        // does the merge.
        if (pendingData.getYSNews() == null || pendingData.getAds() == null) {
            return;
        }
        List<YSNews> messageList =   pendingData.getYSNews();
        Bid bid = pendingData.getAds();
        // The ad goes in at index 5, as the sixth row, only when the page has more than six items
        // and the bid has creative elements. An empty Bid therefore never adds a row. For example,
        // 10 news give 11 rows with the ad sixth, and 6 news get no ad.
        if(messageList != null && messageList.size() > 6 && bid.getCreative_elements() != null){
            YSNews ysNews = new YSNews();
            ysNews.setAdxingAds(bid);
            messageList.add(5,ysNews);
        }
        switch (requestType) {
            case LOAD_INITIAL: {
                // Prepends the first page: the preloaded one supplied through setMessageNews, or
                // the fetched one when its ad came back after it.
                newsList.addAll(0,messageList);
                newsAdapter.notifyDataSetChanged();
                break;
            }
            case LOAD_REFRESH: {
                ListRefreshHelper.listRefresh(activity,hasBanner,ll_update_item_nums,tv_update_item_nums,newsAdapter,messageList,newsList);
                break;
            }
            case LOAD_MORE: {
                newsList.addAll( messageList);
                newsAdapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }

        // Both halves are reset, so the next page waits for new news and a new ad before it
        // merges.
        pendingData.setAds(null);
        pendingData.setYSNews(null);
    }
    /**
     * 头布局,放两条新闻
     */
    class headerView {
        @BindView(R.id.iv_left)
        ImageView iv_left;
        @BindView(R.id.tv_titledesc_left)
        TextView tv_titledesc_left;
        @BindView(R.id.iv_right)
        ImageView iv_right;
        @BindView(R.id.tv_titledesc_right)
        TextView tv_titledesc_right;
        private View contentView;
        private NewsSummary leftNews;
        private NewsSummary rightNews;

        public headerView(Activity activity) {
            contentView = activity.getLayoutInflater().inflate(R.layout.banner_layout2, null);
            ButterKnife.bind(this, contentView);
        }

        /**
         * Two-story header built from bannerNewsList. The constructor inflates banner_layout2 and
         * binds the fields. This method reads indices 0 and 1 and so needs at least two items, and
         * a click on the left or right container opens the matching story.
         */
        public void setData(List<NewsSummary> list) {
            leftNews = list.get(0);
            String leftImageUrl = leftNews.getImage();
            String leftDescription = leftNews.getTitle();
            Glide.with((Activity)context)
                    .load(leftImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.loading_webp)
                    .dontAnimate()
                    .into(iv_left);

            tv_titledesc_left.setText(leftDescription);

            rightNews = list.get(1);
            String rightImageUrl = rightNews.getImage();
            String rightDescription = rightNews.getTitle();
            Glide.with((Activity)context)
                    .load(rightImageUrl)
                    .centerCrop()
                    .placeholder(R.drawable.loading_webp)
                    .dontAnimate()
                    .into(iv_right);
            tv_titledesc_right.setText(rightDescription);
        }

        public View getContentView() {
            return contentView;
        }

        /**
         * Reached through the binding's debounced click listener on the left container. leftNews
         * is set only by setData, so setData must run first.
         */
        @OnClick(R.id.rl_left)
        public void toLeftDetail() {
            openDetail(leftNews);
        }

        @OnClick(R.id.rl_right)
        public void toRightDetail() {
            openDetail(rightNews);
        }

        /**
         * Opens the summary's html_url as an article page with ads shown. Unlike list items, it
         * sets no n_type and no author flag.
         */
        private void openDetail(NewsSummary newsSummary) {
            YSNewsDetailFragment newsDetailFragment = YSNewsDetailFragment.newInstance();
            newsDetailFragment.setTitle(newsSummary.getTitle());
            newsDetailFragment.setUrl(newsSummary.getHtml_url());
            newsDetailFragment.setHideAd(false);
            EventBus.getDefault().post(new FragmentEvent(newsDetailFragment));
        }
    }
}
