/*
 * Shows a list of article items fetched from the health news service, with a title header row,
 * pull-to-refresh and load-more. After the views are bound and the arguments read, the first
 * request posts a query built from those arguments. Each page reply is appended to newsList, which
 * backs the adapter, and rowNumId moves forward as the paging cursor. Pull-to-refresh instead asks
 * for newer items anchored at the first shown item and passes them to ListRefreshHelper. All
 * callbacks share the same views and return early once onDestroyView has unbound them, and tapping
 * an item posts a FragmentEvent carrying a detail page for its URL.
 */
package com.renberix.topnews.ui.fragment.second;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.NewsQuery;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 食疗专题
 */
public class SiJiSpecilFragment extends BaseBackFragment {

    /**
     * Items shown in the list; the adapter is built on this list, and replies are appended here
     * before the adapter is told of the inserted range.
     */
    private List<YSNews> newsList = new ArrayList<>();

    //--------界面控件---------
    @BindView(R.id.netSateView)
    public NetworkStateView mStateView;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_update_item_nums)
    public View ll_update_item_nums;
    @BindView(R.id.tv_update_item_nums)
    public TextView tv_update_item_nums;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    private Unbinder unbinder;

    private SiJiSpecialAdapter adapter;

    /**
     * Query parameters taken from the arguments; rowNumId starts from the argument and is then
     * replaced by the cursor that each page reply returns.
     */
    private String title;
    private String categoryUuid;
    private String rowNumId;
    private String order;
    private String nType;

    /**
     * @param title        list title
     * @param categoryUuid article category
     * @param nType        article type
     * @param rowNumId     row number id
     * @param order        order
     * @return SiJiSpecilFragment
     */
    public static SiJiSpecilFragment newInstance(String title, String categoryUuid, String nType, String rowNumId, String order) {
        // The argument keys written here must match the ones initViews reads back.
        SiJiSpecilFragment fragment = new SiJiSpecilFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("category_uuid", categoryUuid);
        args.putString("n_type", nType);
        args.putString("rowNumId", rowNumId);
        args.putString("order", order);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_siji_specil, container, false);
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, rootView);

        // Assumes the fragment was created through newInstance; without arguments this Bundle is
        // null and the reads below fail.
        Bundle args = getArguments();

        categoryUuid = args.getString("category_uuid");
        nType = args.getString("n_type");
        rowNumId = args.getString("rowNumId");
        order = args.getString("order");
        title = args.getString("title");
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();

        // The first page is fetched on lazy init, not when the view is created.
        requestData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Creates the adapter and stores it in the adapter field, which initListeners and every
        // callback use, so this must run before them.
        initCommonRecyclerView(createAdapter(), null);

        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView footerView = new LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);

        refreshLayout.setOnRefreshListener(refreshHandler);

        // The header row shows the title argument and sits at adapter position 0, which is why
        // inserted item positions are shifted by one.
        TextView headerTv = (TextView) activity.getLayoutInflater().inflate(R.layout.fragment_siji_specil_header, null);
        headerTv.setText(title);
        adapter.addHeaderView(headerTv);

        // The toolbar gets fixed text, independent of the title argument.
        tv_title.setText("食疗专题");
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        mStateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry acts only after a failed first load, and it turns back on the refresh and
                // load-more gestures that initialLoadCallback's failure turned off.
                if (NetworkStateView.STATE_ERROR.equals(mStateView.getCurrentState())) {
                    refreshLayout.setEnableRefresh(true);
                    refreshLayout.setEnableLoadmore(true);
                    requestData();
                }
            }
        });

        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Without a connection the tap only shows a toast and opens nothing.
                boolean connected = NetworkUtils2.isConnected(getActivity());
                if (!connected) {
                    ToastUtils.showToast(getString(R.string.no_network));
                } else {
                    YSNews news = (YSNews) adapter.getData().get(position);
                    AppUtils.getInstance().getImei(getActivity());
                    UserManager.getInstance(getContext()).getUserId();

                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                    // The detail page's title comes from the item's n_type and its content from
                    // the item's html_url, with ads left visible.
                    fragment.setTitle(getWebViewTitle(news.n_type));
                    fragment.setN_type(news.n_type);
                    fragment.setUrl(news.html_url);
                    fragment.setHideAd(false);
                    // The detail page is not shown here; it is handed to whatever subscribes to
                    // FragmentEvent on the default bus.
                    EventBus.getDefault().post(new FragmentEvent(fragment));
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void backToPre() {
        activity.onBackPressed();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    //网络请求
    private void requestData() {
        // The state view covers the list with a loading indicator until the reply arrives.
        mStateView.setVisibility(View.VISIBLE);
        mStateView.showLoading();

        NewsQuery query = new NewsQuery();
        query.setCategory_uuid(categoryUuid);
        query.setN_type(nType);
        query.setOrder(order);
        query.setRowNumId(rowNumId);

        String json = JsonUtil.objectToJsonNoAES(query);
        String url = "https://www.newsapp.example/health-mobile-web/health/articleNews/findArticleNews";
        // A successful reply goes through handleNewsResponse, the same path that load-more uses.
        HttpUtils.startPost(activity, json, url, initialLoadCallback);
    }

    private void handleNewsResponse(String result) {
        // The bound views are null once the page is left; a reply that comes later is dropped.
        if (mStateView == null) {
            return;
        }
        // Any reply that reaches this point stops both refresh indicators, since this method
        // serves the first load and load-more alike.
        mStateView.showSuccess();
        finishLoading();

        MessageNews majInfo = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
        if (majInfo != null) {
            // Only the exact string "true" counts as success; any other code is treated like an
            // empty page.
            if (majInfo.returnCode.equals("true")) {
                String hasNext = majInfo.getHas_next();
                // A has_next of "false" turns load-more off; a missing value or any other text
                // leaves it on.
                if (hasNext != null && hasNext.equals("false")) {
                    refreshLayout.setEnableLoadmore(false);
                    refreshLayout.finishLoadmore();
                }

                List<YSNews> newses = majInfo.datas;
                if (newses != null && newses.size() > 0) {
                    if (!NetworkStateView.STATE_SUCCESS.equals(mStateView.getCurrentState())) {
                        mStateView.showSuccess(refreshLayout, true, true);
                    }

                    // The cursor sent by the next load-more request comes from this reply.
                    rowNumId = majInfo.rowNumId;

                    // Example: with 10 items already shown and 5 received, len is 10, so positions
                    // 11 to 15 are reported as inserted.
                    int len = newsList.size();
                    newsList.addAll(newses);
                    // offset by one for the header view
                    adapter.notifyItemRangeInserted(len + 1, newses.size());
                } else {
                    // An empty page shows the empty state only when nothing has been loaded; a
                    // later empty page keeps the items already shown.
                    if (adapter.getData() == null || adapter.getData().size() < 1) {
                        mStateView.showEmpty(refreshLayout);
                    }
                }
            } else {
                if (adapter.getData() == null || adapter.getData().size() < 1) {
                    mStateView.showEmpty(refreshLayout);
                }
            }
        }
    }

    /**
     * Also stores the adapter in the field, which the rest of the class uses instead of the
     * returned value.
     */
    protected BaseQuickAdapter createAdapter() {
        adapter = new SiJiSpecialAdapter(newsList);
        return adapter;
    }

    /**
     * Lays the list out vertically; a null decoration adds none.
     */
    public RecyclerView initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemOffsetDecoration) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (itemOffsetDecoration != null) {
            recyclerView.addItemDecoration(itemOffsetDecoration);
        }
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    //**********************************************************************************************
    //*******************************private
    //**********************************************************************************************
    private void finishLoading() {
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefreshing();
    }

    @Override
    public String getMobcTag() {
        return "SiJiSpecilFragment";
    }

    /**
     * Failure on the first load turns off both gestures, leaving the state view's retry as the
     * only way to request again.
     */
    private HttpCallback2 initialLoadCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            handleNewsResponse(result);
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            if (mStateView == null) {
                return;
            }
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
            mStateView.showError();
            finishLoading();
        }
    };

    /**
     * Unlike the first load, a failed load-more leaves both gestures enabled, so the user can pull
     * again.
     */
    private HttpCallback2 loadMoreCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            handleNewsResponse(result);
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            if (mStateView == null) {
                return;
            }
            mStateView.showError();
            finishLoading();
        }
    };

    /**
     * Refresh replies skip handleNewsResponse, so the cursor and the has_next flag are left
     * untouched; the items, the list and the update-count views go to ListRefreshHelper instead.
     */
    private HttpCallback2 refreshCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
            if (mStateView == null) {
                return;
            }
            finishLoading();

            MessageNews majInfo = JsonUtil.json2ObjectNoAES(result, MessageNews.class);
            if (majInfo != null) {
                String ret = majInfo.returnCode;
                if (ret.equals("true")) {
                    List<YSNews> newses = majInfo.datas;
                    ListRefreshHelper.listRefresh(activity, true, ll_update_item_nums,
                            tv_update_item_nums, adapter, newses, newsList);
                } else {
                    // A code other than "true" shows the server's reason as a toast and keeps the
                    // list as it is.
                    ToastUtils.showToast(majInfo.getReason());
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable e) {
            if (mStateView == null) {
                return;
            }
            mStateView.showError();
            finishLoading();
        }
    };

    /**
     * Drives both pull gestures; each builds its query from the same argument fields and differs
     * only in cursor, endpoint and callback.
     */
    private RefreshListenerAdapter refreshHandler = new RefreshListenerAdapter() {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            NewsQuery query = new NewsQuery();
            query.setCategory_uuid(categoryUuid);
            query.setN_type(nType);
            query.setOrder(order);
            // Refresh is anchored at the first item's uu_id rather than rowNumId, so it assumes at
            // least one item is loaded.
            query.setRowNumId(((YSNews) adapter.getData().get(0)).getUu_id());

            String json = JsonUtil.objectToJsonNoAES(query);
            String url = "https://www.newsapp.example/health-mobile-web/health/articleNews/findUpArticleNews";
            HttpUtils.startPost(activity, json, url, refreshCallback);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // load more
            NewsQuery query = new NewsQuery();
            query.setCategory_uuid(categoryUuid);
            query.setN_type(nType);
            query.setOrder(order);
            // Continues from the cursor saved by the last page reply.
            query.setRowNumId(rowNumId);

            String json = JsonUtil.objectToJsonNoAES(query);
            String url = "https://www.newsapp.example/health-mobile-web/health/articleNews/findArticleNews";
            HttpUtils.startPost(activity, json, url, loadMoreCallback);
        }

    };

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views, which the callbacks detect through mStateView before
        // touching any view; the unbinder check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
