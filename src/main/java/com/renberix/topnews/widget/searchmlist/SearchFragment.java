/*
 * Answers the calls that SearchLayoutFragment makes through its SearchListener: search and
 * loadMore become HTTP posts, back goes to the activity, and the history calls go to UserManager.
 * Both requests post the same JSON body from buildParam and differ only in rowNumId. The first
 * page uses startPostDialog and later pages use startPost. Replies are parsed into SearchOutputVo:
 * a first page goes to setServerDatas and a later page to addServerDatas. A reply that does not
 * parse is dropped silently, and a request failure shows a toast.
 */
package com.renberix.topnews.widget.searchmlist;

import android.os.Bundle;

import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page opened from the Home search bar. SearchLayoutFragment draws the page; this class
 * is its SearchListener: it asks the server, hands the reply to the layout and keeps the history
 * in prefs (file oldDataFile) through UserManager.
 */
public class SearchFragment extends SearchLayoutFragment implements SearchLayoutFragment.SearchListener {

    private static final String SEARCH_URL = "https://api.example/health-mobile-web/health/articleNews/searchArticleNews";

    public SearchFragment() {
        // Set here, before initListeners copies the listener into the result fragment.
        setCallBackListener(this);
    }

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing history becomes an empty list, so iniHistorytDatas never receives null.
        List<String> datas = UserManager.getInstance(getContext()).getOldDatas();
        if (datas == null) {
            datas = new ArrayList<>();
        }
        iniHistorytDatas(datas);
    }

    @Override
    public String getMobcTag() {
        return "SearchFragment";
    }

    /**
     * First page of a search: rowNumId "0".
     */
    @Override
    public void search(String content) {
        HttpUtils.startPostDialog(getActivity(), buildParam(content, "0"), SEARCH_URL, new HttpCallback2() {
            @Override
            public void success(String response) {
                // When the reply does not parse, output is null and the results shown stay
                // unchanged, with no toast.
                SearchOutputVo output = JsonUtil.json2ObjectNoAES(response, SearchOutputVo.class);
                if (output != null) {
                    setServerDatas(output);
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.showToast("很抱歉，网络请求失败");
            }
        });
    }

    /**
     * Next page: rowNumId is the one the last reply carried.
     */
    @Override
    public void loadMore(String keyWord, String rowNumId) {
        HttpUtils.startPost(getActivity(), buildParam(keyWord, rowNumId), SEARCH_URL, new HttpCallback2() {
            @Override
            public void success(String response) {
                // The same parsing as search, but the result is passed to addServerDatas rather
                // than setServerDatas.
                SearchOutputVo output = JsonUtil.json2ObjectNoAES(response, SearchOutputVo.class);
                if (output != null) {
                    addServerDatas(output);
                }
            }

            @Override
            public void failure(ExceptionHandle.ResponeThrowable e) {
                ToastUtils.showToast("很抱歉，网络请求失败");
            }
        });
    }

    /**
     * The body carries rowNumId, the keyword as title, the device number from AppUtils and the
     * user id. It is serialised with objectToJsonNoAES, like the reply is parsed with
     * json2ObjectNoAES.
     */
    private String buildParam(String keyword, String rowNumId) {
        SearchParam param = new SearchParam();
        param.setRowNumId(rowNumId);
        param.setTitle(keyword);
        param.setDeviceNo(AppUtils.getInstance().getImei(getActivity()));
        param.setUserId(UserManager.getInstance(getContext()).getUserId());
        return JsonUtil.objectToJsonNoAES(param);
    }

    @Override
    public void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void saveOldData(List<String> datas) {
        // The layout hands over the whole list each time, and UserManager stores that list.
        UserManager.getInstance(getContext()).saveOldDatas(datas);
    }

    @Override
    public void clearOldData() {
        UserManager.getInstance(getContext()).clearOldDatas();
    }
}
