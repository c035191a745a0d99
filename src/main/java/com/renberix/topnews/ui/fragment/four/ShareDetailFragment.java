/*
 * Shows a fixed web page in a ProgressWebView below a header, with a NetworkStateView that
 * switches between loading, error and content states. initData registers this fragment for the web
 * view's back callback, starts the load and installs a client whose callbacks share the hasError
 * flag. An error sets the flag, and the finish callback reads and resets it to choose between the
 * error view and the success view. The web view is paused and resumed along with the fragment.
 * Back navigation comes from either the header button or the web view's callback.
 */
package com.renberix.topnews.ui.fragment.four;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.widget.network.NetworkStateView;

public class ShareDetailFragment extends BaseBackFragment implements ProgressWebView.OnArticleBackListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.rl_head)
    View rl_head;
    @BindView(R.id.net_state)
    NetworkStateView net_state;
    @BindView(R.id.web)
    ProgressWebView web;

    /**
     * Set by onReceivedError and cleared by onPageFinished or a refresh. It lets onPageFinished
     * after a failed load show the error view instead of success.
     */
    private boolean hasError;

    public static ShareDetailFragment newInstance() {
        ShareDetailFragment fragment = new ShareDetailFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against any container.
        View view = inflater.inflate(R.layout.fragment_share_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View rootView) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        web.setOnBackListener(this);
        web.loadUrl("https://www.app.example/share/detailsShare.html");
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                view.clearHistory();
                // If the previous attempt failed and the flag is still set, the error view stays
                // up while the new page starts.
                if (ShareDetailFragment.this.hasError) {
                    net_state.showNoNetwork();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                hasError = true;
                web.clearHistory();
                if (hasError)
                    net_state.showNoNetwork();
                // A fresh refresh listener is installed on each error. Its handler clears the flag
                // and shows loading before reloading, so the next finish shows success unless
                // another error sets the flag again.
                net_state.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        web.clearHistory();
                        hasError = false;
                        net_state.showLoading();
                        view.reload();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For example, a failed load has set hasError in onReceivedError, so here the
                // error view is shown and the flag is reset to false for the next load.
                if (hasError) {
                    hasError = false;
                    net_state.showNoNetwork();
                } else {
                    net_state.showSuccess();
                }

            }
        });
    }

    @Override
    protected void onLazyInit() {
        super.onLazyInit();
    }

    @Override
    protected void initListeners() {
        // The header back button and the web view's back callback both end in host.onBackPressed.
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.onBackPressed();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Pairs with web.onResume in onResume, keeping the web view's paused state in step with the
     * fragment's lifecycle.
     */
    @Override
    public void onPause() {
        web.onPause();
        super.onPause();
    }

    @Override
    public String getMobcTag() {
        return "ShareDetailFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        web.onResume();
        super.onResume();
    }

    @Override
    public void onArticleBack() {
        // The back action is posted to the UI thread, where host navigation has to run. This
        // relies on getActivity() being non-null when the callback fires.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                host.onBackPressed();
            }
        });
    }
}
