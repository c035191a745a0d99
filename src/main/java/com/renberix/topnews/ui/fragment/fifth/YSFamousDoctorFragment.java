/*
 * Hosts the doctors screen: it sets a fixed title, hides the back control and places a
 * YSDoctorListFragment into fl_list_container. That child is configured with refresh and load-more
 * URLs and a rowNumId argument of "0". The child does the list work; this class forwards red-dot
 * refreshes to it and, on the second lazyLoad, tells it to show its held page. It also carries
 * helpers for a grid of MultiNewsItem entries built by MultipleItemDataFactory. createAdapter must
 * run before a request's callback, because it creates the NetworkStateView that the callback
 * updates.
 */
package com.renberix.topnews.ui.fragment.fifth;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.feed.MultiNewsItem;
import com.renberix.topnews.model.feed.RowNumVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.MultipleItemQuickAdapter;
import com.renberix.topnews.ui.fragment.BaseMainFragment;
import com.renberix.topnews.ui.fragment.YSDoctorListFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

public class YSFamousDoctorFragment extends BaseMainFragment {
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.ll_back)
    public RelativeLayout ll_back;
    /**
     * Set in initData; freshRedPoint and lazyLoad dereference it, so they need initData to have
     * run first.
     */
    YSDoctorListFragment doctorListFragment;
    MultipleItemQuickAdapter adapter;
    /**
     * Shared by the adapter, the span lookup and requestCallback, which appends to it.
     */
    private List<MultiNewsItem> itemList = new ArrayList<>();
    private NetworkStateView networkStateView;
    private int lazyLoadCount;

    public static YSFamousDoctorFragment newInstance() {
        Bundle args = new Bundle();
        YSFamousDoctorFragment fragment = new YSFamousDoctorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_famous_doctor, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_title.setText("名医");
        // INVISIBLE rather than GONE keeps the back control's space in the title bar layout.
        ll_back.setVisibility(View.INVISIBLE);
        doctorListFragment = YSDoctorListFragment.newInstance();
        doctorListFragment.setUrl_fresh("https://www.healthnews.example/health-mobile-web/health/doctors/findUpDoctors");
        doctorListFragment.setUrl_load_more("https://www.healthnews.example/health-mobile-web/health/doctors/findDoctors");
        // setArguments replaces the Bundle built by newInstance. It is called before the fragment
        // is added, because Android throws if arguments change after an added fragment's state is
        // saved.
        Bundle bundle = new Bundle();
        bundle.putString("rowNumId", "0");
        doctorListFragment.setArguments(bundle);
        replaceLoadRootFragment(R.id.fl_list_container, doctorListFragment, false);
    }

    /**
     * Installs a pull-down header with its arrow and text colour, plus a loading footer, on the
     * layout the caller supplies.
     */
    public void initRecycleHeadAndFoot(TwinklingRefreshLayout refreshLayout) {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        refreshLayout.setBottomView(footerView);
    }

    //请求名医列表
    private void loadDoctorList() {
        RowNumVo rowNumVo = new RowNumVo();
        // A default-constructed RowNumVo is serialized to JSON as the request body, and the
        // response goes to requestCallback.
        HttpUtils.startPost(context, JsonUtil.objectToJsonNoAES(rowNumVo), "https://www.healthnews.example/health-mobile-web/health/doctors/findDoctors", requestCallback);
    }

    //请求回调
    protected HttpCallback2 requestCallback = new HttpCallback2() {
        @Override
        public void success(String jsonStr) {
            MessageNews messageNews = JsonUtil.json2ObjectNoAES(jsonStr, MessageNews.class);
            // The factory returns an empty list rather than null when getDatas() is null.
            List<MultiNewsItem> data = MultipleItemDataFactory.getMultipleItemData(getActivity(), messageNews.getDatas());
            // Items are appended only when two or more arrive; with zero or one, the
            // NetworkStateView keeps its previous state, such as loading.
            if (data != null && data.size() > 1) {
                itemList.addAll(data);
                networkStateView.showSuccess();
            }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            networkStateView.showError();
        }
    };

    /**
     * Builds the adapter over itemList with a NetworkStateView as its empty view, starting in the
     * loading state until requestCallback switches it to success or error.
     */
    protected BaseQuickAdapter createAdapter() {

        adapter = new MultipleItemQuickAdapter(getActivity(), itemList);
        networkStateView = new NetworkStateView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        networkStateView.setLayoutParams(params);
        networkStateView.showLoading();
        adapter.setEmptyView(networkStateView);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // Each position's span comes from its item; with 4 columns and the factory's span of 4,
        // every entry fills a whole row.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return itemList.get(position).getSpanSize();
            }
        });
        return adapter;
    }


    @Override
    protected void onLazyInit() {
        super.onLazyInit();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public String getMobcTag() {
        return "YSFamousDoctorFragment";
    }

    /**
     * The decoration is optional and null skips it; rootView must already be set by createView for
     * the lookup to work.
     */
    private RecyclerView setupRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (null != decoration) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Delegates the red-dot refresh to the doctor list fragment.
     */
    public void freshRedPoint() {
        doctorListFragment.freshDotEvent();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Counts lazyLoad calls; the held page is shown on the second call only. Calls
        // 1, 2 and 3 give lazyLoadCount 1, 2 and 3, so only call 2 runs showNewsPage.
        lazyLoadCount++;
        // 第二次加载时拉取广告
        if (lazyLoadCount == 2) {
            // Passes the child's own newsList back to it, so the page shown is the data the child
            // already holds.
            doctorListFragment.showNewsPage(doctorListFragment.newsList, 2);
        }
    }
}
