/*
 * Drives paging. onLazyInit and every refresh call reStartRequstData, which resets pagenum and
 * posts to url_fresh with reset true, while load more posts to url_load_more with reset false.
 * Each success passes the reply to the subclass's onPage, which must call showPage to update
 * items, advance pagenum and toggle load more. url_fresh, url_load_more and usrid must be set
 * through the setters before the first lazy load.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A "my footprints" list page of SelfInfoFragment: pages asked for with {user_id, pagenum}, pagenum
 * counting up from the first page, pull to refresh, load more, and a loading/empty/error view.
 * The subclass gives the adapter, reads its reply and opens a row.
 */
public abstract class SelfListFragment<T> extends BaseBackFragment {

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NetworkStateView stateView;
    private BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * The adapter's own list; an adapter that deletes rows removes them from it too.
     */
    protected List<T> items = new ArrayList<>();

    private String url_fresh;
    private String url_load_more;
    private String usrid;
    /**
     * The first page ("0").
     */
    protected String firstPagenum = "0";
    /**
     * The page the next request asks for.
     */
    protected String pagenum = "0";

    protected abstract BaseQuickAdapter<T, BaseViewHolder> newAdapter(List<T> items);

    /**
     * Reads a reply and hands it to showPage; an unreadable reply is left alone.
     */
    protected abstract void onPage(String response, boolean reset);

    protected abstract void onItem(T item);

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_self_news_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // The adapter is given items itself, so rows change by editing items and then notifying
        // the adapter.
        adapter = newAdapter(items);
        stateView = new NetworkStateView(getContext());
        stateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The state view starts in loading and serves as the adapter's empty view, so it shows
        // whenever items is empty.
        stateView.showLoading();
        adapter.setEmptyView(stateView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Pull to refresh goes back to firstPagenum, while load more keeps the current
                // pagenum.
                reStartRequstData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                requestData(url_load_more, false);
            }
        });

        adapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position is used as the index into items, so the two must stay in
                // step.
                onItem(items.get(position));
            }
        });

        stateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry from the error view first switches back to loading, then reloads from the
                // first page.
                stateView.showLoading();
                reStartRequstData();
            }
        });
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        reStartRequstData();
    }

    /**
     * Reloads from the first page; the reply replaces the rows.
     */
    public void reStartRequstData() {
        // Resetting before the request means the reply's showPage advances from firstPagenum; e.g.
        // "0" becomes "1".
        pagenum = firstPagenum;
        requestData(url_fresh, true);
    }

    private void requestData(String url, final boolean reset) {
        Map<String, String> request = new LinkedHashMap<>();
        request.put("user_id", usrid);
        request.put("pagenum", pagenum);
        HttpUtils.startPost(getActivity(), JsonUtil.objectToJsonNoAES(request), url, new HttpCallback2() {
            @Override
            public void success(String response) {
                // Both indicators are stopped on every reply, because one callback serves both
                // refresh and load more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                onPage(response, reset);
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // If rows are already shown, a failed request keeps them and shows no error; only
                // an empty list gets the error view.
                if (items.size() == 0) {
                    stateView.showError(refreshLayout);
                }
            }
        });
    }

    /**
     * Shows a read reply: on success its rows (replacing the old ones on a reload) and the next
     * page, then the list or the empty view.
     */
    protected void showPage(boolean ok, List<T> data, String hasNext, boolean reset) {
        if (ok) {
            if (reset) {
                // Only a successful reply clears the rows, so a failed reload keeps the old ones.
                items.clear();
            }
            if (data != null) {
                items.addAll(data);
            }
            adapter.notifyDataSetChanged();
            // pagenum advances only on success, so a failed page is asked for again next time;
            // e.g. "2" becomes "3". Integer.parseInt needs pagenum to hold a decimal number.
            pagenum = String.valueOf(Integer.parseInt(pagenum) + 1);
            // Load more is enabled only when hasNext is exactly "true"; null or any other value
            // disables it.
            refreshLayout.setEnableLoadmore("true".equals(hasNext));
        }
        // Runs even when ok is false, so a first load that fails with no rows shows the empty view
        // rather than the error view.
        if (items.size() == 0) {
            stateView.showEmpty(refreshLayout);
        } else {
            stateView.showSuccess();
        }
    }

    public void setUrl_fresh(String url_fresh) {
        this.url_fresh = url_fresh;
    }

    public void setUrl_load_more(String url_load_more) {
        this.url_load_more = url_load_more;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
}
