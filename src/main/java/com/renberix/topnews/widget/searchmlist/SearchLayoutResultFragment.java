/*
 * Shows search results in a RecyclerView inside a TwinklingRefreshLayout set up for load-more
 * only. The parent SearchLayoutFragment feeds pages through setServerDatas (replace) and
 * addServerDatas (append). Both go through extractDatas, which stores the latest SearchOutputVo
 * and keyword and turns load-more on or off from has_next. Pulling up calls the SearchListener's
 * loadMore with that keyword and the stored rowNumId. Taps open ads or news by posting a
 * FragmentEvent holding a detail fragment on EventBus.
 */
package com.renberix.topnews.widget.searchmlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.listener.DoubleItemClickListener;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.ad.Ad;
import com.renberix.topnews.ui.ad.AdLoader;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchLayoutResultFragment extends BaseBackFragment {

    private RecyclerView recyclerView;
    protected YSNewsAdapter newsAdapter;
    private TwinklingRefreshLayout refreshLayout;
    /**
     * Latest response, whose rowNumId is the paging cursor for load-more; it stays null until
     * extractDatas first runs.
     */
    private SearchOutputVo searchResult;

    private String keyword;
    private SearchLayoutFragment.SearchListener listener;

    @Override
    protected View createView(LayoutInflater mInflater, ViewGroup container) {
        return mInflater.inflate(R.layout.ys_search_resultlayout, null);
    }

    @Override
    protected void initViews(View v) {
        refreshLayout = (TwinklingRefreshLayout) v.findViewById(R.id.ll_refresh);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

        initCommonRecyclerView(createAdapter(), null);
    }


    /**
     * Also stores the adapter in newsAdapter, which click handling and data updates rely on.
     */
    protected BaseQuickAdapter createAdapter() {
        newsAdapter = new YSNewsAdapter(new ArrayList<YSNews>());
        return newsAdapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    /**
     * 打开新闻详情
     *
     */
    protected void openNews(YSNews item) {
        String imei = AppUtils.getInstance().getImei(getActivity());
        String userId = UserManager.getInstance(getContext()).getUserId();

        // Types 5 and 6 need a video image and video URL from urlLists[0] and [1]. Any other type
        // opens html_url as a page.
        if (!"5".equals(item.n_type) && !"6".equals(item.n_type)) {
            YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
            fragment.setTitle(getWebViewTitle(item.n_type));
            fragment.setN_type(item.n_type);
            fragment.setUrl(item.html_url);
            fragment.setHideAd(false);
            EventBus.getDefault().post(new FragmentEvent(fragment));
        } else {
            YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
            fragment.setTitle(getWebViewTitle(item.n_type));
            fragment.setN_type(item.n_type);
            fragment.setUrl(item.html_url);
            if(item.urlLists!=null&&item.urlLists.size()>1){
                fragment.setVideoImage(item.urlLists.get(0));
                fragment.setVideoUrl(item.urlLists.get(1));
                fragment.setHideAd(false);
                EventBus.getDefault().post(new FragmentEvent(fragment));
            }else{
                ToastUtils.showToast("服务器返回数据错误");
            }
        }

    }

    @Override
    protected void initListeners() {
        // Type 7 rows ignore taps, and rows carrying an ad response (inserted by SearchAdListener)
        // are handled as ads. Everything else opens as news.
        newsAdapter.setOnItemClickListener(new DoubleItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                YSNews item = newsAdapter.getData().get(position);
                if ("7".equals(item.n_type)) {
                    // 该类型不响应点击
                } else if(item.getAdinall()!=null){

                    // Only the first ad is used; SearchAdListener inserts an ad row only when the
                    // ads list is non-empty.
                    final Ad ad = item.getAdinall().getAds().get(0);
                    String channel = ad.getAdct();
                    if (TextUtils.isEmpty(channel)) {
                        return;
                    }
                    // Channels "0" and "1" report the click and open the click URL as an outside
                    // page with ads hidden, but only when that URL is non-empty. "2" and any other
                    // value do nothing.
                    switch (channel) {
                        case "0":
                        case "1":
                            if (!TextUtils.isEmpty(ad.getClickurl())){
                                AdLoader.clickCallback("搜索",item.getAdinall());
                                YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                                fragment.setOutSite(true);
                                fragment.setTitle(getString(R.string.activity_detail));
                                fragment.setUrl(ad.getClickurl());
                                fragment.setHideAd(true);
                                EventBus.getDefault().post(new FragmentEvent(fragment));
                            }
                            break;
                        case "2":
                            break;
                        default:
                            break;
                    }

                } else{
                    openNews(item);
                }
            }

        });

    }

    @Override
    public String getMobcTag() {
        return "SearchLayoutResultFragment";
    }


    public void initCommonRecyclerView(BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemDecoration) {

        // Refresh is off and the header height is zero, so only pull-up load-more with the
        // LoadingView footer is active.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setHeaderHeight(0);
        refreshLayout.setEnableOverScroll(false);
        // Load-more starts enabled; extractDatas later sets it from has_next on each page.
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshListener(refreshListener);
        LoadingView loadingView = new LoadingView(mActivity);
        refreshLayout.setBottomView(loadingView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }

        recyclerView.setAdapter(adapter);

    }

    private RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            if (listener != null) {
                listener.loadMore(keyword,searchResult.getRowNumId());
            }
        }
    };

    public void setServerDatas(SearchOutputVo output,String content) {

        List<YSNews> posts = extractDatas(output,content);
        newsAdapter.setNewData(posts);

    }



    public void addServerDatas(SearchOutputVo output,String content) {
        // Closes the load-more footer before appending; setServerDatas does not need this.
        refreshLayout.finishLoadmore();

        List<YSNews> posts = extractDatas(output,content);

        newsAdapter.addData(posts);

    }

    /**
     * Remembers the response and keyword for the next loadMore. has_next must equal exactly "true"
     * to keep load-more on; null or any other text turns it off. Returns the list
     * SearchLayoutFragment.showAdResult just set.
     */
    private List<YSNews> extractDatas(SearchOutputVo output,String content) {
        searchResult = output;
        keyword=content;
        String has_next=output.getHas_next();
        if("true".equals(has_next)){
            refreshLayout.setEnableLoadmore(true);
        }else{
            refreshLayout.setEnableLoadmore(false);
        }
        return output.getDatas();
    }

    public void setCallBackListener(SearchLayoutFragment.SearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
