/*
 * Shows a news list in a RecyclerView, reusing the parent news-list fragment's data loading and
 * list, with a FreshNewsPresenter as its presenter. createView inflates the layout and binds the
 * view fields. initListeners then wires item taps to openNewsDetail, the floating button to a
 * fixed share dialog, and scroll and refresh listeners. initListeners relies on newsAdapter,
 * recyclerView, mFab and refreshLayout being set first, by the parent's initData and by the view
 * binding.
 */
package com.renberix.topnews.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.presenter.FreshNewsPresenter;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.widget.ShareDialog;

public class YSVideoListFragment extends YSNewsListFragment{

    /**
     * Delegates to newPresenter, so both presenter hooks return a FreshNewsPresenter bound to this
     * fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
    /**
     * Arguments are an empty Bundle, so no per-instance settings are passed in.
     */
    public static YSVideoListFragment newInstance() {
        Bundle args = new Bundle();
        YSVideoListFragment fragment = new YSVideoListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FreshNewsPresenter newPresenter() {
        return new FreshNewsPresenter(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the root view's layout_ attributes are not resolved against the
        // container, and the view is not attached here; the caller attaches it.
        View rootView = inflater.inflate(R.layout.layout_recyclerview3, null);
        // Fills this fragment's annotated view fields from rootView, so anything that reads them
        // must run after this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list's adapter, which initListeners uses, is created by the news list's initData.
        super.initData(savedInstanceState);
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
    }

    @Override
    protected void initListeners() {
        newsAdapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position is used directly as the newsList index, so the two must
                // keep the same order; a position past the end throws IndexOutOfBoundsException.
                YSNews news = newsList.get(position);
                openNewsDetail(news);
            }
        });

        //recyclerview滚动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });

        mFab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each tap creates a new dialog whose text, image and link are fixed constants,
                // not taken from any list item.
                ShareDialog shareDialog = new ShareDialog(getActivity());
                shareDialog.title = "古人云：善养生者，上养神智、中养形态、下养筋骨";
                shareDialog.imageUrl = "https://www.healthnews.example/app/images/ntype01.0fe4bd1a.png";
                shareDialog.content = "养生不是简单的体育锻炼、也不是吃一顿营养餐、打一套太极拳。养生是以调阴阳、和气血、保精神为原则，运用调神、导引吐纳、四时调摄、食养、药养、节欲、服气辟谷等多种方法，以期达到保养、调养、颐养生命，实现人类健康、长寿的目的";
                shareDialog.link = "https://www.healthnews.example";
                shareDialog.shareType = ShareContentType.linkWithTitleWithContent;
                shareDialog.show();
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
    }

    @Override
    public String getMobcTag() {
        return "YSNewsListFragment";
    }

    @Override
    public void onGetNewsListSuccess(String jsonStr) {

    }
    @Override
    public void onFreshNewsListSuccess(String jsonstr) {

    }

    @Override
    public void onGetNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

    }

    @Override
    public void onFreshNewsListFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

    }

}
