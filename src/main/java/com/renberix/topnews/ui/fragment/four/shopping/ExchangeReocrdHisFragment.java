/*
 * Shows the signed-in user's exchange records as a paged list that grows as the user scrolls.
 * onCreateView binds the views. setupViews then builds the adapter over the shared records list,
 * with a NetworkStateView as its empty view. loadHistory posts lastId and the user id, and the
 * shared callback appends each returned page, updates hasNext and lastId, and notifies the
 * adapter. Load-more gestures request the next page only while hasNext holds. Tapping a row opens
 * ProductDetailFragment for that record's product and pops this fragment.
 */
package com.renberix.topnews.ui.fragment.four.shopping;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.model.shopping.ExchangeRecordOutput;
import com.renberix.topnews.model.shopping.QueryExchangedInput;
import com.renberix.topnews.model.shopping.ExchangeRecord;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.ExchangeRecordAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换历史记录fragment
 */

public class ExchangeReocrdHisFragment extends BaseBackFragment {
    public static final String TAG = ExchangeReocrdHisFragment.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refresh)
    public TwinklingRefreshLayout refreshLayout;
    /**
     * Created in createAdapter; the callback and initListeners read it, so createAdapter must have
     * run before either is used.
     */
    BaseQuickAdapter adapter;
    /**
     * Set as the adapter's empty view, so it is visible only while the adapter holds no rows; it
     * starts in the loading state.
     */
    private NetworkStateView emptyStateView;
    @BindView(R.id.ll_back)
    public View ll_back;

    /**
     * Gates onLoadMore; it starts true and is overwritten from each non-empty page the server
     * returns.
     */
    private boolean hasNext=true;
    /**
     * Handed to the adapter in createAdapter; the callback appends pages here before notifying,
     * and the click handler reads rows from it by position.
     */
    List<ExchangeRecord> records=new ArrayList<>();
    /**
     * Cursor sent with every request; "0" asks for the first page, and it only advances when the
     * server reports a further page.
     */
    private String lastId="0";

    /**
     * Shared by every loadHistory call, for the first page and for each load-more.
     */
    protected HttpCallback2 callback=new HttpCallback2() {
        @Override
        public void success(String response) {
            // Stopped first so the loading footer ends on every outcome, including a response that
            // fails to parse.
            refreshLayout.finishLoadmore();
            ExchangeRecordOutput output=JsonUtil.json2ObjectNoAES(response, ExchangeRecordOutput.class);
            if(output!=null){
                // A result code other than "true" counts as a refusal; rows already shown are
                // kept, and the empty state appears only when nothing is loaded.
                if(!"true".equals(output.resultCode)){
                    if(adapter.getData()==null || adapter.getData().size()<1){
                        emptyStateView.showEmpty(refreshLayout);
                    }
                }else{
                    List<ExchangeRecord> data=output.getData();
                    if(data!=null && data.size()>0){
                        // Switches away from loading, empty or error only once, when the first
                        // rows arrive.
                        if(!NetworkStateView.STATE_SUCCESS.equals(emptyStateView.getCurrentState())){
                            emptyStateView.showSuccess(refreshLayout, false, true);
                        }
                        // Boolean.valueOf gives true only for "true" in any letter case; any other
                        // text or null gives false and stops later load-more requests.
                        hasNext=Boolean.valueOf(output.getHasNext());
                        // 还有下一页时记录最后一条的id，用于加载更多
                        if(hasNext){
                            lastId=output.getLast_id();
                        }
                        // Size is taken before addAll so the inserted range starts at the first
                        // new row. With 10 rows and 5 new, positions 10 to 14 are inserted. The
                        // first rows replace the empty view, so the whole list is redrawn.
                        int size=records.size();
                        records.addAll(data);
                        if(size==0){
                            adapter.notifyDataSetChanged();
                        }else{
                            adapter.notifyItemRangeInserted(size, data.size());
                        }
                    }else if(adapter.getData()==null || adapter.getData().size()<1){
                        emptyStateView.showEmpty(refreshLayout);
                    }
                }
            }else if(adapter.getData()==null || adapter.getData().size()<1){
                emptyStateView.showEmpty(refreshLayout);
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable ex) {
            // On failure the footer stops and a toast always appears; the error view replaces the
            // list only when no rows have loaded yet.
            refreshLayout.finishLoadmore();
            if(adapter.getData()==null || adapter.getData().size()<1){
                emptyStateView.showError(refreshLayout);
            }
            ToastUtils.showToast("很抱歉，网络请求失败");
        }
    };

    /**
     * Gives the fragment a non-null arguments bundle.
     */
    public static ExchangeReocrdHisFragment newInstance() {
        ExchangeReocrdHisFragment fragment = new ExchangeReocrdHisFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Header and footer for the refresh layout. Pull-to-refresh is disabled in setupViews, so the
     * footer is the one in use.
     */
    public void initRecycleHeadAndFoot(TwinklingRefreshLayout refreshLayout) {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);
        refreshLayout.setBottomView(new LoadingView(getActivity()));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_recycleview, container, false);
        ButterKnife.bind(this, view);

        setupViews(view);
        // Requests the page for the current lastId as soon as the view exists. The adapter and
        // state view must already be built by setupViews.
        loadHistory();
        return view;
    }

    /**
     * Builds the request from the current lastId and user id, serialises it with JsonUtil and
     * posts it; the reply goes to the shared callback.
     */
    private void loadHistory() {
        QueryExchangedInput input=new QueryExchangedInput();
        input.setId(lastId);
        input.setUserId(UserManager.getInstance(activity).getUserId());
        HttpUtils.startPost(getContext(), JsonUtil.objectToJsonNoAES(input), "https://api.example/health-mobile-web/exchangeListHistory/getHistoryForPage", callback);
    }

    /**
     * Turns off pull-to-refresh and over-scroll and turns on load-more, so only the bottom gesture
     * can start a request.
     */
    private void setupViews(View view) {
        titleName.setText("兑换记录");
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setFloatRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        initRecycleHeadAndFoot(refreshLayout);
        initCommonRecyclerView(createAdapter(), null);
    }

    /**
     * Assigns the adapter and emptyStateView fields as a side effect, so it must run before
     * loadHistory or initListeners touch them.
     */
    protected BaseQuickAdapter createAdapter() {
        adapter = new ExchangeRecordAdapter(records);
        emptyStateView = new NetworkStateView(getContext());
        // MATCH_PARENT makes the state view fill the list area while no rows are shown.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyStateView.setLayoutParams(layoutParams);
        emptyStateView.showLoading();
        adapter.setEmptyView(emptyStateView);

        return adapter;
    }

    /**
     * Gives the list a vertical LinearLayoutManager and adds the decoration only when one is
     * passed; setupViews passes null.
     */
    public void initCommonRecyclerView(BaseQuickAdapter mAdapter, RecyclerView.ItemDecoration decor) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (decor != null) {
            recyclerView.addItemDecoration(decor);
        }
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Relies on adapter being non-null, so setupViews must already have run.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // Ends any refresh at once, since refreshing is disabled and pages only come from
                // load-more.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With no further page, no request is sent; the footer is stopped by hand and a
                // toast says everything is loaded.
                if (hasNext) {
                    loadHistory();
                }else{
                    ToastUtils.showToast("已加载完全部数据");
                    refreshLayout.finishLoadmore();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ProductDetailFragment fragment = ProductDetailFragment.newInstance();
                // The bounds check keeps a position beyond records from throwing.
                if(records!=null && records.size()>i) {
                    fragment.setmProduct_id(records.get(i).getIc_product_id());
                    startWithPop(fragment);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @OnClick({
            R.id.ll_back,
            R.id.tv_right,
    })
    public void onClick(View view) {
        // Only ll_back has a case here; other clicks forwarded by the binding fall through with no
        // effect.
        switch (view.getId()) {
            case R.id.ll_back:
                activity.onBackPressed();
                break;
        }
    }

    @Override
    public String getMobcTag() {
        return "ExchangeReocrdHisFragment";
    }
}
