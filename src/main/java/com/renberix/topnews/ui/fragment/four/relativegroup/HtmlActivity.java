/*
 * Shows a web page from the launching intent's "url" extra and overlays an article-detail fragment
 * whenever the page reports a link through the web view's JS interface listener. The detail
 * container's visibility is the only record of whether a detail is open. Back, whether from the
 * button or the key, first closes an open detail and only finishes the activity when none is
 * shown. The chrome client logs script dialogs and accepts alerts without displaying them.
 * Everything after view binding relies on the annotated fields already being filled.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseActivity;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.utils.Logger;

public class HtmlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.pb_web_view1)
    ProgressWebView mProgressWebView;

    /**
     * Holds the detail fragment; VISIBLE means a detail is open and GONE means none is, which is
     * what closeDetailOrExit checks.
     */
    @BindView(R.id.ll_chat_detail)
    LinearLayout ll_chat_detail;

    private Unbinder unbinder;

    /**
     * Set to the newest fragment on each reported link, so back removes only the latest one
     * created.
     */
    YSNewsDetailFragment detailFragment;

    @Override
    protected void setupLayout() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//在启动当前页面时隐藏键盘
        setContentView(R.layout.html_activity);
    }

    @Override
    protected void initViews() {
        // Fills the three annotated fields and wires the back click; the URL load and the
        // listeners dereference these fields, so they depend on this having run.
        unbinder = ButterKnife.bind(this);
        ll_chat_detail.setVisibility(View.GONE);
        tv_title.setText("聊天室");
    }

    @Override
    protected void loadUrlFromIntent(Bundle bundle) {
        // The bundle argument is ignored; the address comes only from the intent extra.
        String url = getIntent().getStringExtra("url");
        mProgressWebView.loadUrl(url);
    }

    @Override
    protected void bindListeners() {

        mProgressWebView.setWebChromeClient(chromeClient);

        mProgressWebView.setJsInterfaceDataListener(new ProgressWebView.JsInterfaceDataListener() {
            @Override
            public void jsInterfaceData(String url) {
                // Shown before the transaction so the slide-in is visible, and so a later back
                // press sees a detail as open.
                ll_chat_detail.setVisibility(View.VISIBLE);
                detailFragment = YSNewsDetailFragment.newInstance();
                detailFragment.setTitle("文章详情");
                detailFragment.setUrl(url);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
                // replace swaps out any fragment already in the container, so a second link shows
                // the new article in place of the first rather than stacking on it.
                transaction.replace(R.id.ll_chat_detail, detailFragment).commit();
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void toBack() {
        closeDetailOrExit();
    }

    private WebChromeClient chromeClient = new WebChromeClient() {

        public void onProgressChanged(WebView view, int newProgress) {
            Logger.eHttp("onProgressChanged===>");
            super.onProgressChanged(view, newProgress);
        }

        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Logger.eHttp("onJsAlert===>");
            // Confirming lets the page script continue as if OK were pressed, and returning true
            // stops the web view from showing its own dialog, so alerts never appear on screen.
            result.confirm();
            return true;
        }

        // The web view's own dialog asks the user, and its answer goes back to the page script.
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Logger.eHttp("onJsConfirm===>");
            return super.onJsConfirm(view, url, message, result);
        }

        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            Logger.eHttp("onJsBeforeUnload===>");
            return super.onJsBeforeUnload(view, url, message, result);
        }


        @Override
        public boolean onJsTimeout() {
            Logger.eHttp("onJsTimeout===>");
            return super.onJsTimeout();
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Logger.eHttp("onJsPrompt===>");
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeDetailOrExit();
                isExit = true;
                break;
        }
        // Back is always consumed here, so the web view's page history is never walked back; any
        // other key falls through to the default handling.
        return isExit || super.onKeyDown(keyCode, event);
    }

    private void closeDetailOrExit() {
        if(ll_chat_detail.getVisibility() == View.VISIBLE) {
            ll_chat_detail.setVisibility(View.GONE);
            // Hiding plus removing returns the activity to the plain web page, so the next back
            // finishes it.
            getSupportFragmentManager().beginTransaction().remove(detailFragment).commit();
        } else {
            // The views stay bound until onDestroy, so a back pressed again while finishing
            // finds them.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
