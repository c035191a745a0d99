/*
 * Shows one news category as a two-column grid, with pull-to-refresh and load-more driven by a
 * TwinklingRefreshLayout and HTTP POST requests. On first display it uses the MessageNews passed
 * in the arguments; otherwise it tries a cached list keyed by categoryId plus menuType, and only
 * then loads from the network. The field messageNews holds the last page received, and its pageNo
 * and rowNumId seed the next refresh or load-more request. A NetworkStateView, set as the
 * adapter's empty view, shows the loading, empty and error states. onPause records the scroll
 * offset, and onDestroyView writes the list and offset back to the cache.
 */
package com.renberix.topnews.ui.fragment.second;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.db.cache.CacheManager;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.event.PositionEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.sijitab.CategoryQuery;
import com.renberix.topnews.model.sijitab.Menu;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.CustomDetailAdapter;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ContentFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecycleView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout refreshLayout;
    private Unbinder unbinder;
    /**
     * Taken from the "isFirst" argument; onDestroyView sets that argument to false, so a recreated
     * view skips the passed data and reads the cache.
     */
    private boolean firstLoad;
    /**
     * From Menu.getType: 0 is latest and 1 is hottest, sent as order "1". Type 2 is topics, which
     * use the special-page endpoint for both the first load and refresh.
     */
    private int menuType;
    private String categoryId;
    private String name;
    /**
     * The last page received, or the restored cache. It stays null until something is loaded,
     * which loadData treats as the trigger for a first request.
     */
    private MessageNews messageNews;
    protected CustomDetailAdapter adapter;
    private NetworkStateView networkStateView;
    /**
     * Pixel offset measured in onPause, saved with the cache and restored in initData.
     */
    private int scrollHeight;
    /**
     * Keys written here must match the ones read in initViews, and Menu and MessageNews must be
     * Serializable because they go in through putSerializable.
     */
    public static ContentFragment newInstance(Menu menuData, String categoryId, String name, MessageNews messageNews, boolean
            isFirstLoad) {
        Bundle bundle = new Bundle();
        bundle.putString("mCategoryId", categoryId);
        bundle.putString("mName", name);
        bundle.putBoolean("isFirst", isFirstLoad);
        bundle.putSerializable("menu", menuData);
        bundle.putSerializable("messageNews", messageNews);
        ContentFragment fragment = new ContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        // contentView comes from BaseFragment; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        Bundle args = getArguments();
        if (args != null) {
            Menu menuData = (Menu) args.getSerializable("menu");
            // getType is called without a check, so the "menu" argument must be present whenever
            // arguments exist.
            menuType = menuData.getType();
            categoryId = args.getString("mCategoryId");
            name = args.getString("mName");
            firstLoad = args.getBoolean("isFirst");
            messageNews
                    = (MessageNews) args.getSerializable("messageNews");
        }
    }

    @Override
    protected void initData(Bundle bundle) {
        // Must run first, because createAdapter sets adapter and networkStateView, and the refresh
        // listener, loadData and showData all use them.
        initCommonRecyclerView(createAdapter(), null);
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        sinaRefreshView.setArrowResource(R.drawable.arrow);
        sinaRefreshView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(sinaRefreshView);
        //刷新样式
        LoadingView loadingView = new LoadingView(getActivity());
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(refreshListener);
        //===========加载数据============
        if (messageNews != null && firstLoad) {
            showData(messageNews);
        } else {
            messageNews
                    = CacheManager.get().getList(activity, categoryId + menuType, MessageNews.class);
            if (messageNews == null) {
                //首次加载数据
                loadData(false);
            } else {
                adapter.setNewData(messageNews.getDatas());
                scrollHeight = messageNews.getScollHeight();
                // Puts the list back at the offset recorded before the view was destroyed.
                mRecycleView.scrollTo(0, scrollHeight);
            }
        }
    }

    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {

        @Override
        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            // An empty list turns either gesture into a full first load, which also guarantees the
            // index 0 read below finds an item.
            if (!loadIfEmpty()) {
                if (menuType == 2) {
                    // Topic lists do not page upward; pulling down re-requests the first page, and
                    // showData replaces the list.
                    requestSpecialPage();
                } else {
                    // Pull-down sends the uu_id of the top item with the current pageNo;
                    // refreshCallback handles the reply.
                    String uu_id = adapter.getData().get(0).getUu_id();
                    String pageNo = messageNews.getPageNo();
                    CategoryQuery request = buildRequest(uu_id, pageNo);
                    HttpUtils.startPost(requestOwner, JsonUtil.objectToJsonNoAES(request),
                            "https://www.news-service.example/health-mobile-web/health/food/findUpFoodNews", refreshCallback);
                }
            }
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            if (!loadIfEmpty()) {
                if (menuType == 2) {
                    // Load-more sends the rowNumId and pageNo of the last page received, and
                    // loadMoreCallback appends the reply to the list.
                    String rowNumId = messageNews.getRowNumId();
                    String pageNo = messageNews.getPageNo();
                    CategoryQuery request = buildRequest(rowNumId, pageNo);
                    HttpUtils.startPost(requestOwner, JsonUtil.objectToJsonNoAES(request),
                            "https://www.news-service.example/health-mobile-web/health/food/specialPage", loadMoreCallback);
                } else {
                    String rowNumId = messageNews.getRowNumId();
                    String pageNo = messageNews.getPageNo();
                    CategoryQuery request = buildRequest(rowNumId, pageNo);
                    HttpUtils.startPost(requestOwner, JsonUtil.objectToJsonNoAES(request),
                            "https://www.news-service.example/health-mobile-web/health/food/foodPage", loadMoreCallback);
                }
            }
        }
    };

    /**
     * Returns true only when it started a load because the adapter is empty. It passes true so the
     * full-screen loading state is not shown over the refresh indicator already on screen.
     */
    private boolean loadIfEmpty() {
        if (adapter.getData().size() == 0) {
            loadData(true);
            return true;
        }
        return false;
    }

    /**
     * Only menuType 1 sends order "1"; types 0 and 2 and any other value send an empty order. For
     * example, menuType 1 with "0" and "0" gives rowNumId "0", pageNo "0" and order "1".
     */
    private CategoryQuery buildRequest(String rowNumId, String pageNo) {
        String order = "";
        switch (menuType) {
            case 0://最新
                order = "";
                break;
            case 1://最热
                order = "1";
                break;
            case 2://专题
                order = "";
                break;
        }
        CategoryQuery request = new CategoryQuery();
        request.categoryUuid = categoryId;
        request.rowNumId = rowNumId;
        request.pageNo = pageNo;
        request.order = order;
        return request;
    }

    private void finishRefreshAndLoad() {
        // refreshLayout is nulled by unbind, so replies that arrive after the view is destroyed
        // skip the UI calls.
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.finishRefreshing();
        }
    }

    /**
     * Shared by the first load, the error retry and topic refresh; each success goes through
     * showData, which replaces messageNews and the list.
     */
    protected HttpCallback2 initialLoadCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            Logger.eHttp(SijiFragment.class.getSimpleName() + "===>" + name + "===>" + "获取数据成功===>第一次");
            if (refreshLayout != null) {
                finishRefreshAndLoad();
                MessageNews messageNews = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
                showData(messageNews);
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            if (refreshLayout != null) {
                // Pull gestures stay off until a later showData turns them back on, leaving the
                // error view's retry as the way to reload.
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                networkStateView.showError();
                finishRefreshAndLoad();
            }
        }
    };

    private void loadData(boolean showLoadingLayout) {
        // Does nothing once data exists, unless the list is empty. Passing false shows the loading
        // state; passing true skips it.
        if (messageNews == null || (adapter != null && adapter.getData().size() == 0)) {
            if (!showLoadingLayout) {
                networkStateView.showLoading();
            }
            if (menuType == 2) {
                requestSpecialPage();
            } else {
                // The first page is always requested with rowNumId "0" and pageNo "0".
                CategoryQuery request = buildRequest("0", "0");
                HttpUtils.startPost(requestOwner, JsonUtil.objectToJsonNoAES(request),
                        "https://www.news-service.example/health-mobile-web/health/food/foodPage", initialLoadCallback);
            }
        }
    }

    /**
     * Topics always fetch their first page, from any caller, and the result goes through
     * initialLoadCallback.
     */
    private void requestSpecialPage() {
        CategoryQuery request = buildRequest("0", "0");
        HttpUtils.startPost(requestOwner, JsonUtil.objectToJsonNoAES(request),
                "https://www.news-service.example/health-mobile-web/health/food/specialPage", initialLoadCallback);
    }


    /**
     * On success only the shared pageNo is updated, and only when the reply has one. The new items
     * are not added to the list here; the adapter, the new items and the current list are posted
     * together on RxBus under the tag below.
     */
    protected HttpCallback2 refreshCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            Logger.eHttp(SijiFragment.class.getSimpleName() + "===>" + name + "===>" + "获取数据成功===>刷新");
            if (refreshLayout != null) {
                refreshLayout.finishRefreshing();
                MessageNews messageNews = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
                String pageNo = messageNews.getPageNo();
                if (!TextUtils.isEmpty(pageNo)) {
                    ContentFragment.this.messageNews.setPageNo(messageNews.getPageNo());
                }
                String returnCode = messageNews.getReturnCode();
                // Only the exact string "true" counts as success; anything else, including null,
                // shows the server message instead.
                if (returnCode != null && returnCode.equals("true")) {
                    List<YSNews> foodDatas = messageNews.getDatas();
                    ListRefreshData<YSNews> data = new ListRefreshData<>();
                    data.setAdapter(adapter);
                    data.setNewDatas(foodDatas);
                    data.setOldDatas(adapter.getData());
                    RxBus.get().post("ContentFragment_SijiFragment_showPopuWindow", data);
                } else {
                    ToastUtils.showToast(messageNews.getRetrnMsg());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            if (refreshLayout != null) {
                refreshLayout.finishRefreshing();
            }
        }
    };

    /**
     * Turns both gestures back on before deciding what to show, and replaces messageNews so the
     * next requests page from this reply.
     */
    private void showData(MessageNews messageNews) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        this.messageNews = messageNews;
        String returnCode = messageNews.getReturnCode();
        if (returnCode != null && returnCode.equals("true")) {
            List<YSNews> datas = messageNews.getDatas();
            // A success with no items shows the empty view and returns early with load-more off,
            // so has_next is not read.
            if (datas == null || datas.size() == 0) {
                networkStateView.showEmpty();
                refreshLayout.setEnableLoadmore(false);
                return;
            } else {
                networkStateView.showSuccess();
                adapter.setNewData(datas);
            }
        } else {
            // On a non-success code the empty view is shown when there are no items, otherwise the
            // error view, and the server message is toasted in either case.
            if (messageNews.getDatas() == null || messageNews.getDatas().size() == 0) {
                networkStateView.showEmpty();
            } else {
                networkStateView.showError();
            }
            ToastUtils.showToast(messageNews.getRetrnMsg());
        }
        String has_next = messageNews.getHas_next();
        // Load-more stays on only when has_next is exactly "true".
        if (has_next.equals("true")) {
            refreshLayout.setEnableLoadmore(true);
        } else {
            refreshLayout.setEnableLoadmore(false);
        }
    }


    /**
     * Replaces messageNews with the new page so its rowNumId and pageNo drive the next load-more,
     * while the items are appended to the list already shown.
     */
    protected HttpCallback2 loadMoreCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            Logger.eHttp(SijiFragment.class.getSimpleName() + "===>" + name + "===>" + "获取数据成功===>加载更多");
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
                MessageNews messageNews = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
                ContentFragment.this.messageNews
                        = messageNews;
                String returnCode = ContentFragment.this.messageNews
                        .getReturnCode();
                if (returnCode != null && returnCode.equals("true")) {
                    List<YSNews> moreDatas = ContentFragment.this.messageNews
                            .getDatas();
                    List<YSNews> data = adapter.getData();
                    int size = data.size();
                    // Appends to the adapter's own list in place and reports only the new range;
                    // for example, 10 items plus 6 more gives notifyItemRangeInserted(10, 6).
                    data.addAll(moreDatas);
                    adapter.notifyItemRangeInserted(size, moreDatas.size());
                } else {
                    ToastUtils.showToast(ContentFragment.this.messageNews.getRetrnMsg());
                }
                String has_next = messageNews.getHas_next();
                if (has_next.equals("true")) {
                    refreshLayout.setEnableLoadmore(true);
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadmore();
            }
        }
    };

    /**
     * Saves nothing when no page or no items are held. Otherwise it stores every appended item
     * from the adapter, the last page's rowNumId and pageNo, and the recorded scroll offset.
     */
    private void saveCache() {
        Logger.eHttp("saveCatch<===>" + scrollHeight + "<===>" + name + "<===>" + (menuType == 1 ? "最热" : "最新<===>具体详情"));
        if (messageNews == null || messageNews.getDatas() == null || messageNews.getDatas()
                .size() == 0) {
            return;
        }
        MessageNews mess = new MessageNews();
        mess.setRowNumId(messageNews.getRowNumId());
        mess.setPageNo(messageNews.getPageNo());
        mess.setDatas(adapter.getData());
        mess.setScollHeight(scrollHeight);
        CacheManager.get().saveList(activity, categoryId + menuType, mess);
    }


    //判断是否滑到底部
    private boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            Logger.eHttp("可视高度" + recyclerView.computeVerticalScrollExtent());
            Logger.eHttp("滑过高度" + recyclerView.computeVerticalScrollOffset());
            Logger.eHttp("控件高度" + recyclerView.computeVerticalScrollRange());
            // At the bottom when the visible extent plus the offset reaches the range; for
            // example, 800 plus 1200 against a range of 2000 gives true.
            return recyclerView.computeVerticalScrollExtent() + recyclerView
                    .computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
        }
        return false;
    }

    //判断recycleView是否滑到顶部
    private boolean isScrolledToTop(RecyclerView recyclerView) {
        return recyclerView != null && recyclerView.computeVerticalScrollOffset() == 0;
    }

    @Override
    protected void initListeners() {
        // Each tap first needs a network connection and otherwise only shows a toast.
        adapter.setOnItemClickListener(new DoubleItemClickListener() {


            @Override
            public void onClick(View view, int position) {
                if (!NetworkUtils2.isConnected(getActivity())) {
                    ToastUtils.showToast(getString(R.string.no_network));
                    return;
                }//这里判断网路状态
                YSNews data = adapter.getData().get(position);
                // A topic item with an empty html_url opens the topic fragment by its uu_id; every
                // other item opens the detail page for its html_url. Both are posted as a
                // FragmentEvent on EventBus.
                if (data.getIs_special().equals("1") && data.getHtml_url().equals("")
                        ) {
                    EventBus.getDefault().post(new FragmentEvent(SiJiSpecilFragment
                            .newInstance(data.getTitle(), data.getUu_id(), data.n_type, "0", "")));
                } else {
                    AppUtils.getInstance().getImei(getActivity());
                    UserManager.getInstance(getContext()).getUserId();
                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                    fragment.setTitle(getWebViewTitle(data.n_type));
                    fragment.setN_type(data.n_type);
                    fragment.setUrl(data.html_url);
                    fragment.setHideAd(false);
                    EventBus.getDefault().post(new FragmentEvent(fragment));
                }
            }

        });

        networkStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retries only from the error state. Topics re-request their first page directly;
                // other types go through loadData(false), which shows the loading state first.
                if (NetworkStateView.STATE_ERROR.equals(networkStateView.getCurrentState())) {
                    if (menuType == 2) {
                        requestSpecialPage();
                    } else {
                        loadData(false);
                    }
                }
            }
        });
    }

    @Override
    public String getMobcTag() {
        return "ContentFragment";
    }


    @Override
    public void onInVisible() {

    }

    @Override
    public boolean onBackPressedSupport() {
        return super.onBackPressedSupport();
    }

    /**
     * 初始化 RecyclerView
     */
    public RecyclerView initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView
            .ItemDecoration divider) {
        // Two columns, so each row holds two items.
        mRecycleView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        if (divider != null) {
            mRecycleView.addItemDecoration(divider);
        }
        mRecycleView.setAdapter(adapter);
        return mRecycleView;
    }

    /**
     * Creates the adapter and the state view together. The state view is the adapter's empty view,
     * so it appears only while the list has no items.
     */
    protected BaseQuickAdapter createAdapter() {
        adapter = new CustomDetailAdapter(new ArrayList<>());
        networkStateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        networkStateView.setLayoutParams(params);
        adapter.setEmptyView(networkStateView);
        return adapter;
    }

    /**
     * Pages by one full view height: a positive position scrolls down and any other value scrolls
     * up. At either end it shows a toast instead, asking the user to swipe up for more or saying
     * this is already the first page.
     */
    public void onDrawUpOrDown(PositionEvent positionEvent) {
        if (isVisible() && mRecycleView != null) {
            int height = mRecycleView.getHeight();
            if (positionEvent.position > 0) {
                if (isScrolledToBottom(mRecycleView)) {
                    ToastUtils.showToast("上滑加载更多文章");
                } else {
                    mRecycleView.scrollBy(0, height);
                }
            } else {
                if (isScrolledToTop(mRecycleView)) {
                    ToastUtils.showToast("当前已是最前页");
                } else {
                    mRecycleView.scrollBy(0, -height);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing these arguments makes a recreated view skip the passed data and load from the
        // cache that saveCache writes below.
        getArguments().putBoolean("isFirst", false);
        getArguments().putSerializable("messageNews", null);
        unbinder.unbind();
        // saveCache uses only the adapter, messageNews and scrollHeight, not the bound views, so
        // it still works after unbind.
        saveCache();
        super.onDestroyView();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mRecycleView!=null){
            // Recorded here so the value is current when onDestroyView saves the cache.
            scrollHeight=getCurrentScrollOffset();
        }
    }
    /**
     * Estimates the offset from the first visible item: position 4, height 300 and top -50 give 4
     * × 300 + 50 = 1250. It needs a visible item, because findViewByPosition must return a view.
     */
    private int getCurrentScrollOffset() {
        GridLayoutManager layoutManager
                = (GridLayoutManager) mRecycleView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisibleChildView.getHeight();
        return (position) * itemHeight - firstVisibleChildView.getTop();
    }
}
