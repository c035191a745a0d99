/*
 * Shows one of the user's own news lists on top of the paged list base class. The base class
 * fetches pages and hands each raw response to onPage, which parses it and passes the rows and the
 * has-next flag back through showPage. Tapping a row reaches onItem, which opens the article by
 * posting a detail fragment on the default EventBus. setmFrom must run before the base class
 * builds its adapter, because newAdapter copies mFrom into the adapter only once.
 */
package com.renberix.topnews.ui.fragment.four.child;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.model.MessageNews;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.ui.adapter.YSNewsAdapter;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One "my footprints" news list (阅读, 分享 or 收藏). mFrom is handed to YSNewsAdapter, which shows
 * the delete button and picks the delete endpoint for the read and share lists.
 */
public class YSSelfNewsListFragment extends SelfListFragment<YSNews> {

    /**
     * Which list this is; it stays 0 until setmFrom is called and is read only when the adapter is
     * created.
     */
    private int mFrom;

    @Override
    protected BaseQuickAdapter<YSNews, BaseViewHolder> newAdapter(List<YSNews> items) {
        YSNewsAdapter adapter = new YSNewsAdapter(items);
        adapter.setmFrom(mFrom);
        return adapter;
    }

    @Override
    protected void onPage(String response, boolean reset) {
        // Parsed with the no-AES variant of JsonUtil; when that yields null the response is
        // dropped and showPage is not called at all.
        MessageNews messageNews = JsonUtil.json2ObjectNoAES(response, MessageNews.class);
        if (messageNews != null) {
            // Success is the literal string "true" in returnCode; reset is passed through
            // unchanged.
            showPage("true".equals(messageNews.returnCode), messageNews.datas, messageNews.getHas_next(), reset);
        }
    }

    /**
     * Jokes (type "7") are not opened.
     */
    @Override
    protected void onItem(YSNews news) {
        if (!"7".equals(news.n_type)) {
            openNews(news);
        }
    }

    @Override
    public String getMobcTag() {
        return "YSSelfNewsListFragment";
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
        // Types "5" and "6" open the video page; without at least two urlLists entries a toast is
        // shown and no page is opened.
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

    /**
     * The first page, as set by the host ("0").
     */
    public void setPagenum(String pagenum) {
        // Both the first page and the current page start at the same value, so loading begins at
        // the host's page number.
        this.firstPagenum = pagenum;
        this.pagenum = pagenum;
    }

    public void setmFrom(int mFrom) {
        this.mFrom = mFrom;
    }
}
