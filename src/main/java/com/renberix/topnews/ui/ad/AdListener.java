package com.renberix.topnews.ui.ad;

import com.renberix.topnews.model.ad.AdResponse;

/**
 * 广告回调
 */
public interface AdListener {

    //获取广告数据回调
    void success(String json, String requestTag);
    //获取广告数据失败或者异常
    void failure(String res, String requestTag);
    //点击详情的url回调
    void onClick(AdResponse adResponse);
}
