/*
 * Shows a web page in a ProgressWebView whose URL and title come from the launching intent, and
 * sends the user to MainActivity whenever they go back. initData writes to the bound title and web
 * view, so it depends on bindViews having run first. Both the toolbar back view and the hardware
 * back key go through backToMain, which unbinds the views and finishes.
 */
package com.renberix.topnews.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseActivity;
import com.renberix.topnews.ui.view.ProgressWebView;

public class HtmlActivity extends BaseActivity{
    @BindView(R.id.webView)
    ProgressWebView mProgressWebView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private Unbinder unbinder;
    private String type;
    @Override
    protected void initLayout() {
        setContentView(R.layout.html_activity);
    }

    @Override
    protected void bindViews() {
       unbinder= ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Extras are set by the caller; SplashAdinalFragment, for example, passes url, title and
        // type "splash".
        String url=getIntent().getStringExtra("url");
        String title=getIntent().getStringExtra("title");
        type=getIntent().getStringExtra("type");
        tv_title.setText(title);
        mProgressWebView.loadUrl(url);
    }

    @Override
    protected void initListeners() {
        // Downloads are handed to whatever app handles the URL
        mProgressWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The download URL is handed to ACTION_VIEW as is; if no installed app can handle
                // it, startActivity throws ActivityNotFoundException.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void toBack() {
       backToMain();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the WebView's page history is never walked back and
        // every back press leaves this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * MainActivity is started before finishing because the splash that opens this screen has
     * already finished its own activity. A second back while finishing does nothing.
     */
    private void backToMain() {
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(context,MainActivity.class));
        // Unbinding sets tv_title and mProgressWebView to null, so nothing after this may touch
        // them; the isFinishing guard above also keeps unbind from running twice, which would
        // throw.
        unbinder.unbind();
        finish();
    }
}
