package com.renberix.topnews.ui.fragment;

import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.ui.ad.AdListener;
import com.renberix.topnews.utils.JsonUtil;

import java.util.List;

/**
 * Ad listener for one news batch. Whether the ad succeeds or fails, the batch is then passed to
 * handleNewsList.
 */
class YSDoctorListAdCallback implements AdListener {
    YSDoctorListAdCallback(YSDoctorListFragment fragment, List data, int type) {
        this.fragment = fragment;
        this.data = data;
        this.type = type;
    }

    final YSDoctorListFragment fragment;
    final List data;
    final int type;

    @Override
    public void success(String json, String requestTag) {
        fragment.adinall = JsonUtil.json2ObjectNoAES(json, AdResponse.class);
        // The ad row is inserted into the caller's list, when the response holds an ad. Example:
        // with 7 items, the ad becomes entry 5, and the old entries 5 and 6 move to 6 and 7.
        if (data != null && data.size() > 6 && fragment.adinall.getAds() != null && fragment.adinall.getAds().size() > 0) {
            YSNews adItem = new YSNews();
            adItem.setAdinall(fragment.adinall);
            data.add(5, adItem);
        }
        fragment.handleNewsList(type, data, fragment.adinall);
    }

    @Override
    public void onClick(AdResponse rsp) {

    }

    @Override
    public void failure(String res, String requestTag) {
        fragment.handleNewsList(type, data, null);
    }
}
