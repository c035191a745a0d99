/*
 * Shows a web page inside a WebView. newInstance stores the URL in the fragment arguments,
 * initViews looks up the WebView, and initData reads the URL back and loads it with the built-in
 * zoom controls turned off.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseFragment;

public class ChatFragment extends BaseFragment {
    public WebView webView;

    public static ChatFragment newInstance(String url){
        Bundle args = new Bundle();
        args.putString("url", url);
        ChatFragment fragment= new ChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.chat_fragment,null);
    }

    @Override
    protected void initViews(View rootView) {
        webView = (WebView)rootView.findViewById(R.id.webView);
    }

    private String url;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was made through newInstance, and webView is
        // set only because initViews runs before this method.
        url = getArguments().getString("url");
        webView.getSettings().setBuiltInZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    public String getMobcTag() {
        return null;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onInVisible() {

    }
}
