/*
 * Runs a splash screen that requests an ad into a WebView through AdLoader, then leaves for
 * MainActivity on failure, on a skip click or when a countdown ends, or for HtmlActivity when the
 * ad is clicked. On success, after a two-second delay, the web view and skip label appear and the
 * splash image fades out over one second. When the fade reaches zero alpha, a countdown ticks once
 * a second on the shared Handler. onDestroyView unbinds the views and stops the countdown and fade
 * listener, and the null checks on bound views guard callbacks that arrive after unbinding.
 */
package com.renberix.topnews.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renberix.topnews.R;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.ui.ad.AdListener;
import com.renberix.topnews.ui.ad.AdLoader;
import com.renberix.topnews.ui.activity.HtmlActivity;
import com.renberix.topnews.ui.activity.MainActivity;

public class SplashAdinalFragment extends BaseBackFragment {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_splash)
    ImageView iv_splash;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    public Unbinder unbinder;
    /**
     * Set when an ad click opens HtmlActivity, so a later countdown end does not also start
     * MainActivity.
     */
    private boolean skipped;
    ObjectAnimator alphaAnimator;
    /**
     * Seconds left on the skip label; it shows 5 when the label appears, then 4, 3, 2, 1, 0 on
     * later ticks, and skip runs at 0.
     */
    private int countdown = 5;
    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.splash_adinal_fragment,null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tv_skip.setVisibility(View.GONE);
        iv_splash.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void bindAndLoadAd(View view) {
        // Binding must come before getAdinall, which receives webView and would otherwise get
        // null.
        unbinder = ButterKnife.bind(this, view);
        AdLoader adLoader = new AdLoader();
        adLoader.getAdinall(activity, "YOUR_ADINALL_APP_ID", "2", webView, new AdListener() {
            @Override
            public void success(String json, String requestTag) {
                // Holds the splash image for two seconds before revealing the ad; the iv_splash
                // check drops the reveal if the views were unbound meanwhile.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (iv_splash != null) {
                            webView.setVisibility(View.VISIBLE);
                            tv_skip.setVisibility(View.VISIBLE);
                            startAlphaAnimation();
                        }
                    }
                },2000);

            }
            @Override
            public void onClick(AdResponse adInfo) {
                // Clicks without a detail URL are ignored, so the countdown keeps running.
                if (!TextUtils.isEmpty(adInfo.getDetailUrl())) {
                    skipped = true;
                    Intent intent = new Intent(activity, HtmlActivity.class);
                    intent.putExtra("url", adInfo.getDetailUrl());
                    intent.putExtra("title", getString(R.string.activity_detail));
                    intent.putExtra("type", "splash");
                    startActivity(intent);
                    // Finishing the host activity removes the splash from the back stack.
                    activity.finish();
                }
            }

            @Override
            public void failure(String res, String requestTag) {
                skip();
            }

        } , "开屏页");

    }
    /**
     * Shared exit used by the skip label, an ad failure and the end of the countdown.
     */
    public void skip() {
        startActivity(new Intent(context, MainActivity.class));
        activity.finish();
    }

    @OnClick(R.id.tv_skip)
    public void toSkip() {
        skip();
    }

    // Ticks once per second and leaves the splash screen when the count reaches zero
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting from 5, the ticks produce 4, 3, 2, 1 and reschedule each time; the tick
            // that reaches 0 shows 0 and calls skip unless an ad click already left.
            countdown--;
            if (countdown == 0) {
                if (tv_skip != null) {
                    tv_skip.setText("点击跳过" + countdown + "秒");
                }
                if (!skipped) {
                    skip();
                }
            } else {
                if (tv_skip != null) {
                    tv_skip.setText("点击跳过" + countdown + "秒");
                }

                scheduleCountdown();
            }
        }
    };

    private Handler handler = new Handler();

    /**
     * Each tick posts the next one, so a single call starts the whole chain.
     */
    private void scheduleCountdown() {
        if (handler != null && countdownRunnable != null) {
            handler.postDelayed(countdownRunnable, 1000);
        }
    }
    @Override
    public String getMobcTag() {
        return "启动页";
    }
    @Override
    public void onDestroyView() {
        // Unbinding nulls webView, iv_splash and tv_skip, which is why the runnables and listener
        // check them for null.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (iv_splash != null) {
            iv_splash.clearAnimation();
        }
        // Removing the pending tick stops a later countdown from calling skip after the view is
        // gone.
        if (handler != null && countdownRunnable != null) {
            handler.removeCallbacks(countdownRunnable);
        }

        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
        }

        super.onDestroyView();
    }

    private void startAlphaAnimation() {
        if (tv_skip != null) {
            tv_skip.setText("点击跳过" + countdown + "秒");
        }

        // Fades the splash image from fully opaque to transparent over 1000 ms; the update
        // listener also applies each value itself.
        alphaAnimator = ObjectAnimator.ofFloat(iv_splash, "alpha", 1.0f, 0.0f);
        if (alphaAnimator != null) {
            alphaAnimator.setDuration(1000);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float alpha = (float) animation.getAnimatedValue();
                    if (iv_splash != null) {
                        iv_splash.setAlpha(alpha);
                        // Once the splash image has faded out, the countdown starts
                        if (alpha == 0.0f) {
                            // The final frame lands exactly on the end value 0.0f, so the
                            // countdown is scheduled once, when the fade completes.
                            tv_skip.setText("点击跳过" + countdown + "秒");
                            scheduleCountdown();
                            iv_splash.clearAnimation();
                        }
                    }
                }
            });
            alphaAnimator.start();
        }
    }
    @Override
    public void onInVisible() {

    }

}
