/*
 * Shows a paged list of red-packet records, fetched by POSTing a JSON request to a fixed endpoint,
 * with pull-to-refresh, load-more and a network state view as the list's empty view. The caller
 * sets user id, team id and option type through the setters before the fragment initialises.
 * initData builds the adapter and the state view, initListeners wires refresh, load-more and
 * retry, and onLazyInit sends the first-page request. The HTTP callbacks share dataList, pageNo
 * and hasNext: the first-page and refresh callbacks replace rows, and load-more appends them.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseMvpFragment;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.presenter.FreshNewsPresenter;
import com.renberix.topnews.view.NewsListView2;
import com.renberix.topnews.model.stealhongbao.StealHBRecordIn;
import com.renberix.topnews.model.stealhongbao.StealHBRecordOut;
import com.renberix.topnews.model.stealhongbao.RedPacketRecord;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.RedPackageRecordAdapter;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.ShareDialog;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包记录列表
 */
public class RedRecordFragment extends BaseMvpFragment implements NewsListView2 {

    public static final String TAG = RedRecordFragment.class.getSimpleName();
    public static String TYPE_RECEIVED = "0";
    public static String TYPE_SENT = "1";
    protected BaseQuickAdapter adapter;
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

    private NetworkStateView stateView;
    private LinearLayout layoutContainer;
    private String usrid;
    private String teamId;
    /**
     * Page number kept as a string. It starts at "0", is reset to "0" by pull-to-refresh, and
     * otherwise takes the pageNo of the latest successful response, which load-more sends back
     * unchanged.
     */
    private String pageNo = "0";
    private String optionType;
    /**
     * Only a case-insensitive "true" from the response keeps this set; a null or any other string
     * stops load-more until a refresh sets it back to true.
     */
    private boolean hasNext = true;//是否有下一页 即是否可以加载更多数据

    /**
     * Backing list handed to the adapter in createAdapter; the callbacks change it and then notify
     * the adapter.
     */
    protected List<RedPacketRecord> dataList = new ArrayList<>();

    /**
     * newPresenter is protected, so a subclass can override it to return another presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public String getUsrid() {
        return usrid;
    }

    /**
     * Read each time a request is built, so a change applies to the next refresh, load-more or
     * retry.
     */
    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }

    public String getPagenum() {
        return pageNo;
    }

    public void setPagenum(String pagenum) {
        this.pageNo = pagenum;
    }

    /**
     * The arguments bundle is left empty; user id, team id and option type come in through the
     * setters instead.
     */
    public static RedRecordFragment newInstance() {
        RedRecordFragment fragment = new RedRecordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    protected FreshNewsPresenter newPresenter() {
        return new FreshNewsPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.layout_recyclerview3, null);
        // Binding the freshly inflated view here makes the @BindView fields usable in initData and
        // initListeners.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // createAdapter also creates stateView, and initListeners later uses both the adapter and
        // stateView, so this call must run first.
        initCommonRecyclerView(createAdapter(), null);
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        // The bottom LoadingView shows while load-more runs; each callback calls finishLoadmore or
        // finishRefreshing to hide the matching indicator.
        refreshLayout.setBottomView(loadingView);
    }

    protected BaseQuickAdapter createAdapter() {
        // The adapter receives optionType only here, so setmOptionType has to be called before
        // initData; a later change does not reach this adapter.
        adapter = new RedPackageRecordAdapter(dataList);
        ((RedPackageRecordAdapter) adapter).setOptionType(optionType);
        stateView = new NetworkStateView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        stateView.setLayoutParams(params);
        // Starting in the loading state means the list shows the loading view until a response
        // switches it to success, empty or error.
        stateView.showLoading();
        adapter.setEmptyView(stateView);
        return adapter;
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // The first-page request is sent from the lazy-init hook rather than from initData.
        reStartRequstData();
    }

    /**
     * 从第一页重新请求数据
     */
    public void reStartRequstData() {
        // Always asks for page "0". hasNext and pageNo are replaced only when firstPageCallback
        // gets a resultCode of "true".
        StealHBRecordIn in = new StealHBRecordIn();
        in.setUser_id(usrid);
        in.setOptionType(optionType);
        in.setTeam_id(teamId);
        in.setPageNo("0");
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(in),
                "https://www.app.example/health-mobile-web/strealRed/mobile/getRedEnvelopesByPage", firstPageCallback);
    }

    /**
     * 首次请求接口回调
     */
    protected HttpCallback2 firstPageCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            refreshLayout.finishLoadmore();//收起加载
            StealHBRecordOut out = JsonUtil.json2ObjectNoAES(response, StealHBRecordOut.class);
            if (out != null) {
                if (out.resultCode.equals("true")) {

                    //清空数据
                    if (adapter != null && adapter.getData() != null) {
                        // Both the adapter data and dataList are cleared before the new page is
                        // added, so a retry replaces old rows instead of stacking them.
                        adapter.getData().clear();
                    }
                    if (dataList != null) {
                        dataList.clear();
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    // Boolean.valueOf gives true for "true" in any letter case and false for
                    // anything else, including null.
                    hasNext = Boolean.valueOf(out.getHasNext());
                    pageNo = out.pageNo;
                    List<RedPacketRecord> list = out.data;
                    if (list != null && list.size() > 0) {
                        // Switches the state view to success only while it is not already in
                        // STATE_SUCCESS, so later pages skip the call.
                        if (!NetworkStateView.STATE_SUCCESS.equals(stateView.getCurrentState())) {
                            stateView.showSuccess(refreshLayout, true, true);
                        }
                        int oldSize = dataList.size();
                        dataList.addAll(list);
                        adapter.notifyItemRangeChanged(oldSize + 1, list.size());
                    } else {
                        if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                            stateView.showEmpty(refreshLayout);
                        }
                    }
                } else {
                    if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                        stateView.showEmpty(refreshLayout);
                    }
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable throwable) {
            refreshLayout.finishLoadmore();//收起加载
            if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                stateView.showError(refreshLayout);
            }
        }
    };
    /**
     * 加載更多回调函数
     */
    protected HttpCallback2 loadMoreCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            refreshLayout.finishLoadmore();//收起加载
            StealHBRecordOut out = JsonUtil.json2ObjectNoAES(response, StealHBRecordOut.class);
            if (out != null) {
                if (out.resultCode.equals("true")) {
                    hasNext = Boolean.valueOf(out.getHasNext());
                    pageNo = out.pageNo;
                    List<RedPacketRecord> list = out.data;
                    if (list != null && list.size() > 0) {
                        if (!NetworkStateView.STATE_SUCCESS.equals(stateView.getCurrentState())) {
                            stateView.showSuccess(refreshLayout, true, true);
                        }
                        int oldSize = dataList.size();
                        dataList.addAll(list);
                        // Rows that replace the empty view redraw the whole list.
                        if (oldSize == 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            // Example: with 10 rows and 5 new ones, positions 10 to 14 are
                            // announced as inserted.
                            adapter.notifyItemRangeInserted(oldSize, list.size());
                        }
                    } else {
                        if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                            stateView.showEmpty(refreshLayout);
                        }
                    }
                } else {
                    if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                        stateView.showEmpty(refreshLayout);
                    }
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable throwable) {
            refreshLayout.finishLoadmore();//收起加载
            if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                stateView.showError(refreshLayout);
            }
        }
    };

    /**
     * 刷新回调
     */
    protected HttpCallback2 refreshCallback = new HttpCallback2() {
        @Override
        public void success(String response) {
            refreshLayout.finishRefreshing();//收起刷新
            StealHBRecordOut out = JsonUtil.json2ObjectNoAES(response, StealHBRecordOut.class);
            if (out != null) {
                // Null-safe comparison: a missing resultCode goes to the else branch.
                if ("true".equals(out.resultCode)) {
                    hasNext = Boolean.parseBoolean(out.getHasNext());
                    pageNo = out.pageNo;
                    List<RedPacketRecord> list = out.data;
                    if (list != null && list.size() > 0) {
                        // Clears and refills the whole list, so rows from earlier load-more calls
                        // are dropped and paging continues from this response's pageNo.
                        dataList.clear();
                        dataList.addAll(0, list);
                        adapter.notifyDataSetChanged();
                    } else {
                        // When no rows come back, the current list stays as it is and a banner
                        // says the data is already up to date.
                        tv_update_item_nums.setText("示例资讯引擎：已是最新数据啦！");
                        ll_update_item_nums.setVisibility(View.VISIBLE);
                        // Posts on the Looper of the thread running this callback; after 4000 ms
                        // the banner plays slide_top_out and is set to GONE.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Animation animation = AnimationUtils.loadAnimation(ll_update_item_nums.getContext(), R.anim.slide_top_out);
                                ll_update_item_nums.startAnimation(animation);
                                ll_update_item_nums.setVisibility(View.GONE);
                            }
                        }, 4000);
                    }
                } else {
                    if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                        stateView.showEmpty(refreshLayout);
                    }
                }
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable throwable) {
            refreshLayout.finishRefreshing();//收起刷新
            if (adapter.getData() == null || adapter.getData().size() < 1) {//数据为空时，显示缺省页面
                stateView.showError(refreshLayout);
            }
        }
    };

    @Override
    protected void initListeners() {
        // Item clicks go to a DoubleItemClickListener whose onClick does nothing.
        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a downward scroll of more than 5 pixels in one event hides the button;
                // smaller moves and upward scrolls leave it as it is.
                if (dy > 5) {
                    mFab.hide();
                }
            }
        });
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareDialog(getActivity()).show();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                StealHBRecordIn in = new StealHBRecordIn();
                in.setUser_id(usrid);
                in.setTeam_id(teamId);
                in.setOptionType(optionType);
                in.setPageNo("0");
                // Resetting these before the response arrives means paging restarts from "0" even
                // if the refresh then fails.
                hasNext = true;
                pageNo = "0";
                HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(in),
                        "https://www.app.example/health-mobile-web/strealRed/mobile/getRedEnvelopesByPage", refreshCallback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // When the last response reported no next page, no request is sent, so the footer
                // is closed here because no callback will close it.
                if (!hasNext) {
                    ToastUtils.showToast("已加载完全部数据");
                    refreshLayout.finishLoadmore();//收起加载
                } else {
                    StealHBRecordIn in = new StealHBRecordIn();
                    in.setUser_id(usrid);
                    in.setTeam_id(teamId);
                    in.setOptionType(optionType);
                    // Sends the pageNo stored from the previous response as it is; the fragment
                    // does no arithmetic on it.
                    in.setPageNo(pageNo);
                    HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(in),
                            "https://www.app.example/health-mobile-web/strealRed/mobile/getRedEnvelopesByPage", loadMoreCallback);
                }
            }
        });
        // Retry action of the state view, for example from its error or empty page.
        stateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Switches to the loading state and requests the first page again.
                stateView.showLoading();
                reStartRequstData();
            }
        });
    }

    @Override
    public String getMobcTag() {
        // Returns a fixed string, not this class's simple name.
        return "MyFocusFragment";
    }

    /**
     * The list loads through HttpUtils with the callbacks above, so these NewsListView2 callbacks
     * from the presenter have empty bodies.
     */
    @Override
    public void onGetNewsListSuccess(String s) {

    }

    @Override
    public void onFreshNewsListSuccess(String s) {

    }

    @Override
    public void onGetNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    @Override
    public void onFreshNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    public String getTeam_id() {
        return teamId;
    }

    /**
     * Read each time a request is built, so a change applies to the next request.
     */
    public void setTeam_id(String team_id) {
        this.teamId = team_id;
    }

    public String getmOptionType() {
        return optionType;
    }

    /**
     * Requests read this value each time, but the adapter received it only once, in createAdapter.
     */
    public void setmOptionType(String mOptionType) {
        this.optionType = mOptionType;
    }
}
