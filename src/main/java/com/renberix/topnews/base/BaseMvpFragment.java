/*
 * Adds a presenter and list helpers to BaseFragment. The presenter is made in onCreate, before
 * onCreateView, so every setup hook can use it, and detachView in onDestroy drops the view and
 * cancels pending requests. initCommonRecyclerView reads the root view, so it must be called from
 * initViews or later.
 */
package com.renberix.topnews.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.renberix.topnews.R;

/**
 * BaseFragment with a presenter: providePresenter (by default createPresenter) is stored in
 * presenter in onCreate, and the presenter is detached in onDestroy. Also sets up the list screens'
 * RecyclerView (R.id.recyclerView) and refresh header/footer.
 */
public abstract class BaseMvpFragment extends BaseFragment {

    protected BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    /**
     * Override this to build the presenter another way. The result is stored as it is, and
     * onDestroy calls detachView on it without a null check, so it must not be null.
     */
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = providePresenter();
    }

    /**
     * Empty, so list fragments need not implement onInVisible themselves.
     */
    @Override
    public void onInVisible() {

    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Gives the root view's R.id.recyclerView a vertical LinearLayoutManager, the decoration (when
     * not null) and the adapter.
     */
    public RecyclerView initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration decoration) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        // getActivity() serves as the Context here, so the fragment must be attached when this
        // runs.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /**
     * Sina-style pull header with the arrow icon, and the loading footer.
     */
    public void initRecycleHeadAndFoot(TwinklingRefreshLayout refreshLayout) {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setArrowResource(R.drawable.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        // Replaces whatever header and bottom views the refresh layout already had.
        refreshLayout.setBottomView(new LoadingView(getActivity()));
    }
}
