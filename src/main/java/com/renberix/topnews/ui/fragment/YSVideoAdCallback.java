/*
 * Handles the result of an ad request made for a video page. On success it parses the JSON into an
 * AdResponse, which it also stores on the fragment, and may splice an ad item into the page. It
 * then hands the page to the fragment's handleAdResult with the stored type. On failure it passes
 * the page on with no ad, so the page is still shown.
 */
package com.renberix.topnews.ui.fragment;

import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.ui.ad.AdListener;
import com.renberix.topnews.utils.JsonUtil;

import java.util.List;

/**
 * Holds the page and its optType until the ad request answers, so the page is merged or appended
 * only after the ad decision.
 */
class YSVideoAdCallback implements AdListener {
    final YSVideoFragment fragment;
    final List<YSNews> newsList;
    final int type;
    YSVideoAdCallback(YSVideoFragment fragment, List<YSNews> newsList, int type) {
        this.fragment = fragment;
        this.newsList = newsList;
        this.type =type;
    }

    @Override
    public void success(String json, String requestTag) {
        // Written to the fragment's package-private field, so handleAdResult and later clicks see
        // the latest parsed response.
        fragment.adResponse = JsonUtil.json2ObjectNoAES(json, AdResponse.class);
        // Only pages of more than six items get an ad item, inserted at index 5, and only when the
        // response holds an ad.
        if (newsList!=null&&newsList.size()>6&&fragment.adResponse.getAds()!=null&&fragment.adResponse.getAds().size()>0){
            YSNews news = new YSNews();
            news.setAdinall(fragment.adResponse);
            newsList.add(5,news);
        }
        fragment.handleAdResult(type,newsList,fragment.adResponse);
    }

    @Override
    public void onClick(AdResponse adResponse) {

    }

    @Override
    public void failure(String res, String requestTag) {
        // A null ad makes handleAdResult skip the display callback while still merging or
        // appending the page.
        fragment.handleAdResult(type,newsList,null);
    }
}
