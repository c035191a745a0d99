/*
 * Shows a splash-screen ad's URL in a ProgressWebView under a title taken from the launching
 * Intent, and always returns to MainActivity when the user leaves. initData relies on the views
 * bound in bindViews already being set, and initListeners installs the download handler and
 * WebViewClient. The WebViewClient and the NetworkStateView share the loadFailed flag: an error
 * sets it, the next page finish shows the no-network view and clears it, and a refresh resets it
 * before reloading. After backToMain unbinds, the bound fields are null, so every callback checks
 * net_state and falls back to default WebView behaviour.
 */
package com.renberix.topnews.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseActivity;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.utils.FileUtils;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.widget.network.NetworkStateView;

public class SplashAdvDetailActivity extends BaseActivity {


    @BindView(R.id.webView)
    ProgressWebView mProgressWebView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.net_state)
    NetworkStateView net_state;//加载布局
    /**
     * Set by onReceivedError and cleared by onPageFinished or a refresh, so onPageFinished can
     * tell an errored load from a good one; onPageStarted also shows the no-network view while it
     * is set.
     */
    private boolean loadFailed = false;//访问网络是否失败的标志

    private String contentType;

    /**
     * Returned by ButterKnife.bind and released in backToMain, which nulls the bound view fields.
     */
    private Unbinder unbinder;

    @Override
    protected void initLayout() {
        setContentView(R.layout.splash_adv_detail_activity);
    }

    @Override
    protected void bindViews() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //拿到传递过来的URL
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        //欢迎页类型
        contentType=getIntent().getStringExtra("type");

        tv_title.setText(title);
        //加载链接
        FileUtils.writeToFile(url, "adinal", "requestAdinallDetail.txt");
        Logger.eHttp("adxing开屏页详情请求地址==>" + url);
        mProgressWebView.loadUrl(url);

    }

    @Override
    protected void initListeners() {

        //所有的广告都用这个监听下载
        mProgressWebView.setDownloadListener(new DownloadListener() {

            // Downloads are not saved by the WebView; the download URL is handed to whatever
            // activity handles ACTION_VIEW for it.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        //设置Web视图
        mProgressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (net_state == null) {
                    super.onPageStarted(webView, url, bitmap);
                } else {
                    // History is cleared on every page start, so there is never a page to go back
                    // to; the back key leaves the activity instead.
                    webView.clearHistory();
                    if (loadFailed) {
                        net_state.showNoNetwork();
                    }
                    super.onPageStarted(webView, url, bitmap);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true tells the WebView the URL was handled here. An http or https URL
                // loads in this same WebView; another scheme such as "tel:" goes to an external
                // activity, and if starting it throws, false lets the WebView handle it.
                boolean ret = false;
                // A null net_state means backToMain has already unbound the views, so default
                // handling is used.
                if (net_state == null) {
                    ret = super.shouldOverrideUrlLoading(webView, url);
                } else {
                    ret = true;
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        webView.loadUrl(url); //不跳转系统浏览器
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ret = false;
                        }
                    }
                }
                return ret;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Marks the failure and arms the refresh listener, which clears the flag, shows
                // loading and reloads the view that failed.
                if (net_state != null) {//有异常了
                    loadFailed = true;
                    mProgressWebView.clearHistory();
                    if (loadFailed) {
                        net_state.showNoNetwork();
                    }
                    net_state.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mProgressWebView.clearHistory();
                            loadFailed = false;
                            net_state.showLoading();
                            view.reload(); // reload web
                        }
                    });
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (net_state != null) {
                    // A failed load still reaches onPageFinished, so the flag is consumed here and
                    // the next good load shows success.
                    if (loadFailed) {
                        loadFailed = false;
                        net_state.showNoNetwork();
                    } else {
                        net_state.showSuccess();
                    }
                }
            }
        });
    }


    @OnClick(R.id.ll_back)
    public void toBack() {
        backToMain();
    }


    @SuppressWarnings("NullableProblems")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always leads to MainActivity rather than the previous screen; returning true
        // consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backToMain() {
        // Stops a second exit, such as a back key and a back click together, from starting
        // MainActivity again and unbinding twice, which would throw IllegalStateException.
        if (isFinishing()) {
            return;
        }
            startActivity(new Intent(mContext, MainActivity.class));
        // From here the bound view fields are null, which is why the WebViewClient callbacks check
        // net_state.
        unbinder.unbind();
        finish();
    }


}
