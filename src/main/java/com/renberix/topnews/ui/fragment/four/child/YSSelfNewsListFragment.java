package com.renberix.topnews.ui.fragment.four.child;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.network.NetworkStateView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One "my footprints" news list (阅读, 分享 or 收藏). Pages are asked for with {user_id, pagenum},
 * pagenum counting up from the first page. mFrom is handed to YSNewsAdapter, which shows the
 * delete button and picks the delete endpoint for the read and share lists.
 */
public class YSSelfNewsListFragment extends BaseBackFragment {

    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NetworkStateView stateView;
    private YSNewsAdapter adapter;
    /**
     * The adapter's own list; the adapter's delete removes rows from it too.
     */
    private List<YSNews> newsList = new ArrayList<>();

    private String url_fresh;
    private String url_load_more;
    private String usrid;
    /**
     * The first page, as set by the host ("0").
     */
    private String firstPagenum = "0";
    /**
     * The page the next request asks for.
     */
    private String pagenum = "0";
    private int mFrom;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_self_news_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        adapter = new YSNewsAdapter(newsList);
        adapter.setmFrom(mFrom);
        stateView = new NetworkStateView(getContext());
        stateView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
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
                YSNews news = newsList.get(position);
                // Jokes (type "7") are not opened.
                if (!"7".equals(news.n_type)) {
                    openNews(news);
                }
            }
        });

        stateView.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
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

    @Override
    public String getMobcTag() {
        return "YSSelfNewsListFragment";
    }

    /**
     * Reloads from the first page; the reply replaces the rows.
     */
    public void reStartRequstData() {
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
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                MessageNews messageNews = JsonUtil.json2ObjectNoAES(response, MessageNews.class);
                if (messageNews == null) {
                    return;
                }
                if ("true".equals(messageNews.returnCode)) {
                    if (reset) {
                        newsList.clear();
                    }
                    if (messageNews.datas != null) {
                        newsList.addAll(messageNews.datas);
                    }
                    adapter.notifyDataSetChanged();
                    pagenum = String.valueOf(Integer.parseInt(pagenum) + 1);
                    refreshLayout.setEnableLoadmore("true".equals(messageNews.getHas_next()));
                }
                if (newsList.size() == 0) {
                    stateView.showEmpty(refreshLayout);
                } else {
                    stateView.showSuccess();
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (newsList.size() == 0) {
                    stateView.showError(refreshLayout);
                }
            }
        });
    }

    /**
     * Opens the article as the other lists do. setFromMy makes the article page ask for a refresh
     * of the footprints when it is left.
     */
    private void openNews(YSNews news) {
        YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
        fragment.setTitle(getWebViewTitle(news.n_type));
        fragment.setN_type(news.n_type);
        fragment.setUrl(news.html_url);
        fragment.setHideAd(false);
        fragment.setFromMy();
        if ("5".equals(news.n_type) || "6".equals(news.n_type)) {
            // Video pages need urlLists[0] (image) and urlLists[1] (video).
            if (news.urlLists != null && news.urlLists.size() > 1) {
                fragment.setVideoImage(news.urlLists.get(0));
                fragment.setVideoUrl(news.urlLists.get(1));
                EventBus.getDefault().post(new FragmentEvent(fragment));
            } else {
                ToastUtils.showToast("服务器返回数据错误");
            }
        } else {
            EventBus.getDefault().post(new FragmentEvent(fragment));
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

    public void setPagenum(String pagenum) {
        this.firstPagenum = pagenum;
        this.pagenum = pagenum;
    }

    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }
}
