/*
 * Shows a single web page in a ProgressWebView, using the URL passed in the "url" intent extra.
 * The title bar reads one of two fixed texts, depending only on whether the "SHILIAO_TYPE" extra
 * is present. The back button closes the screen.
 */
package com.renberix.topnews.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseMvpActivity;
import com.renberix.topnews.base.BasePresenter;
import com.renberix.topnews.ui.view.ProgressWebView;

import me.yokeyword.fragmentation.SupportFragment;
import me.yokeyword.fragmentation.helper.FragmentLifecycleCallbacks;

public class NewsDetailActivity extends BaseMvpActivity {
    
    @BindView(R.id.title) TextView titleView;
    @BindView(R.id.back_btn) ImageView backBtn;
    @BindView(R.id.share_btn) ImageView shareBtn;
    @BindView(R.id.web) ProgressWebView web;
    
    
    private String url;
    
    @Override protected void initContentView() {
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
    }
    
    @Override protected void initView() {
    
    }
    
    /**
     * Returns null: this screen runs without a presenter.
     */
    @Override protected BasePresenter createPresenter() {
        return null;
    }
    
    @Override protected void initListener() {
    
    }
    
    @OnClick(R.id.back_btn) public void onBackClick(View view) {
        finish();
    }
    
    @Override protected void initData(Bundle savedInstanceState) {
        getIntent().getStringExtra("web_url");
        String shiliaoType = getIntent().getStringExtra("SHILIAO_TYPE");
        // Any non-null SHILIAO_TYPE value, even an empty string, selects the first title.
        if (shiliaoType != null) {
            titleView.setText("食疗详情");
        } else {
            titleView.setText("资讯详情");
        }
        // The URL is kept in a field as well as loaded at once.
        url = getIntent().getStringExtra("url");
        web.loadUrl(url);
        
        // The callbacks only log fragment visibility and otherwise keep the default behaviour.
        registerFragmentLifecycleCallbacks(new FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentSupportVisible(SupportFragment fragment) {
                Log.i("MainActivity", "onFragmentSupportVisible--->" + fragment.getClass().getSimpleName());
            }
    
            @Override
            public void onFragmentCreated(SupportFragment fragment, Bundle savedInstanceState) {
                super.onFragmentCreated(fragment, savedInstanceState);
            }
        });
    }
    
    
}
