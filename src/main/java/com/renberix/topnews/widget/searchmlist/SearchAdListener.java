package com.renberix.topnews.widget.searchmlist;

import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.ui.ad.AdListener;
import com.renberix.topnews.ui.ad.AdLoader;
import com.renberix.topnews.utils.JsonUtil;

import java.util.List;

/**
 * Ad load callback for search results. Success and failure both finish by calling showAdResult
 * with the stored mode. Failure passes the list unchanged.
 */
class SearchAdListener implements AdListener {
    final SearchLayoutFragment fragment;
    final List list;
    final int requestMode;
    final SearchOutputVo output;
    SearchAdListener(SearchLayoutFragment fragment, List list, int requestMode, SearchOutputVo output) {
        this.fragment = fragment;
        this.list = list;
        this.requestMode = requestMode;
        this.output = output;
    }

    @Override
    public void success(String response, String requestTag) {

        AdResponse adResponse = JsonUtil.json2ObjectNoAES(response, AdResponse.class);
        // Only lists of more than 6 items get an ad, and only when the response holds one. It goes
        // in at index 5, so with 7 results the ad becomes the sixth row.
        if (list != null && list.size() > 6 && adResponse.getAds() != null && adResponse.getAds().size() > 0) {
            YSNews searchAd=new YSNews();
            searchAd.setAdinall(adResponse);
            list.add(5, searchAd);
        }
        fragment.showAdResult(requestMode, list, output);
        AdLoader.displayCallback("搜索",adResponse);
    }

    @Override
    public void failure(String errMsg, String requestTag) {
        fragment.showAdResult(requestMode, list, output);
    }

    @Override
    public void onClick(AdResponse adResponse) {
    }
}
