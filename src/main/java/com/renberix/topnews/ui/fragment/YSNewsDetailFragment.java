/*
 * Shows a news or web page in a ProgressWebView, with an optional header title, an optional image
 * banner ad and a share action fed by page JavaScript. Callers create it with newInstance and set
 * url, title, nType, hideAd, outSite, fromType and the other flags before it is shown, because
 * initData reads them once to build the final URL and to decide whether to request an ad. The
 * WebViewClient and the NetworkStateView share the loadFailed flag to switch between the loading,
 * error and success views. The fragment is registered with both EventBus and RxBus while its view
 * exists, and it holds a connectivity receiver only while resumed.
 */
package com.renberix.topnews.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.event.ArticleEvent;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.event.StopVideoEvent;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.event.FreshAuthorEvent;
import com.renberix.topnews.model.ShareInfo;
import com.renberix.topnews.model.adxing.AdxingAdLoader;
import com.renberix.topnews.model.adxing.Bid;
import com.renberix.topnews.model.adxing.BidCallback;
import com.renberix.topnews.model.feed2.VideoItem;
import com.renberix.topnews.params.AppConfig;
import com.renberix.topnews.ui.view.EasyJCVideoPlayer;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.AppUtils;
import com.renberix.topnews.utils.FileUtils;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.widget.ShareDialog;
import com.renberix.topnews.widget.network.NetworkStateView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YSNewsDetailFragment extends BaseBackFragment implements ProgressWebView.OnArticleBackListener {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.videoPlayer)
    EasyJCVideoPlayer mVideoPlayer;
    @BindView(R.id.net_state)
    NetworkStateView net_state;
    @BindView(R.id.web)
    ProgressWebView web;
    @BindView(R.id.rl_head)
    View rl_head;
    @BindView(R.id.tv_ad_flag)
    TextView tv_ad_flag;
    @BindView(R.id.iv_ad)
    ImageView iv_ad;
    @BindView(R.id.fl_bannerContainer)
    FrameLayout fl_bannerContainer;

    private boolean fromAuthor = false;// 判断是否是作者详情页来
    private String nType;
    private String videoImage, videoUrl, url, title;
    private boolean loadFailed = false;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Starts true, so no ad is requested and no user parameters are added to the URL unless a
     * caller sets it to false.
     */
    private boolean hideAd = true;
    /**
     * Read only when hideAd is false: an outside URL then gets no userId/deviceId query added.
     */
    private boolean outSite = false;
    private ShareInfo shareInfo;

    /**
     * When set, onDestroyView posts a SourceInfo("webView") event as the view is torn down.
     */
    private boolean freshMeUi = false;

    public boolean isFreshMeUi() {
        return freshMeUi;
    }

    public void setFreshMeUi(boolean freshMeUi) {
        this.freshMeUi = freshMeUi;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Page JavaScript passes a string here, and fromType decides what it means: for the two login
     * types it is ignored and the user is sent to login or a "to_group" RxBus event is posted; for
     * FROM_OPEN_DETAIL it is a URL opened in a new ad-free detail fragment; otherwise it is share
     * JSON. It is attached in onLazyInit, so no data is handled before then.
     */
    ProgressWebView.JsInterfaceDataListener jsInterfaceListener = new ProgressWebView.JsInterfaceDataListener() {
        @Override
        public void jsInterfaceData(String data) {
            if (fromType == FROM_LOGIN_FIRST || fromType == FROM_LOGIN_SECOND) {
                if (!UserManager.getInstance(activity).isLogin()) {
                    Intent intent = new Intent(context, LoginPhoneActivity.class);
                    activity.startActivity(intent);
                } else {
                    postToGroup();
                }
            } else if (fromType == FROM_OPEN_DETAIL) {
                YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                fragment.setTitle("文章详情");
                fragment.setUrl(data);
                fragment.setHideAd(true);
                start(fragment);
            } else {
                // fromType defaults to 0, so a fragment with no type set ends here. Unparseable
                // JSON gives null and leaves the share button as it was.
                ShareInfo shareInfo = JsonUtil.json2ObjectNoAES(data, ShareInfo.class);
                if (shareInfo != null) {
                    YSNewsDetailFragment.this.shareInfo = shareInfo;
                    tv_share.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    /**
     * Set only once a banner bid has a non-empty image URL; the click listener ignores taps until
     * then.
     */
    private Bid adInfo;
    /**
     * A tap reports the click to the ad loader and opens the bid's click-through URL in a new
     * detail fragment marked outSite with ads hidden. The fragment is handed over through an
     * EventBus FragmentEvent rather than started here.
     */
    private View.OnClickListener adClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adInfo != null) {
                String clickUrl = adInfo.getClick_through_url();
                if (!TextUtils.isEmpty(clickUrl)) {
                    AdxingAdLoader.clickAdxingCallback(adInfo);
                    YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                    fragment.setOutSite(true);
                    fragment.setTitle(getString(R.string.activity_detail));
                    fragment.setUrl(clickUrl);
                    fragment.setHideAd(true);
                    EventBus.getDefault().post(new FragmentEvent(fragment));
                }
            }
        }
    };

    /**
     * Collapses the banner container for a null bid, an empty image URL, a failed request or a
     * failed image load. The "AD" flag only appears once Glide has delivered the image.
     */
    private BidCallback adCallback = new BidCallback() {
        @Override
        public void success(Bid bid, String label) {
            if (bid == null) {
                fl_bannerContainer.setVisibility(View.GONE);
            } else {
                String url = bid.getCreative_elements().getImage();
                if (TextUtils.isEmpty(url)) {
                    fl_bannerContainer.setVisibility(View.GONE);
                } else {
                    adInfo = bid;
                    Glide.with((Activity) context)
                            .load(url)
                            .placeholder(R.drawable.loading_bgtran)
                            .error(R.drawable.loading_bgtran)
                            .fitCenter()
                            .dontAnimate()
                            .into(new GlideDrawableImageViewTarget(iv_ad) {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    fl_bannerContainer.setVisibility(View.GONE);
                                }

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    // The flag is shown only now, so a banner that never loads is
                                    // never labelled as an ad.
                                    tv_ad_flag.setVisibility(View.VISIBLE);
                                    iv_ad.setImageDrawable(resource);
                                    // Calling super lets the Glide target finish its own handling
                                    // of the loaded drawable.
                                    super.onResourceReady(resource, glideAnimation);
                                }
                            });
                }
            }
        }

        @Override
        public void failure(String message, String label) {
            fl_bannerContainer.setVisibility(View.GONE);
        }
    };

    private boolean isBanner;

    public void setIsBaner(boolean isBaner) {
        this.isBanner = isBaner;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    /**
     * Values for setFromType; each one selects a branch in jsInterfaceListener.
     */
    public static final int FROM_LOGIN_FIRST = 101;
    public static final int FROM_LOGIN_SECOND = 102;
    public static final int FROM_OPEN_DETAIL = 103;
    private int fromType;

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static YSNewsDetailFragment newInstance() {
        return new YSNewsDetailFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_video_detail, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; the stopVideo and onReladVideo subscribers
        // receive events only while the view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {
        // Subscribes close() to the "close_html_detail" tag until onDestroyView unregisters it.
        RxBus.get().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A banner-style page hides the whole header row, so the title is set only when the header
        // is visible.
        if (isBanner) {
            rl_head.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        web.setFromAuthor(fromAuthor);
        web.setOnBackListener(this);

        // nType "5" or "6" always gets user parameters, whatever hideAd is. For example, url "P"
        // with user id 42 and device id "abc" becomes "P?json={userId:42,deviceId:abc,version:2}".
        if ("5".equals(nType) || "6".equals(nType)) {
            String params = "?json={userId:" + UserManager.getInstance(activity).getUserId() + ",deviceId:" + AppUtils.getInstance().getImei(getActivity()) + ",version:2}";
            url = url + params;
        } else if (hideAd) {
            // With ads hidden, url is loaded exactly as it was given.
            Logger.eHttp("");
        } else {
            //站外链接不拼用户参数
            if (!outSite) {
                String params = "?json={userId:" + UserManager.getInstance(activity).getUserId() + ",deviceId:" + AppUtils.getInstance().getImei(getActivity()) + ",version:2}";
                url = url + params;
            }
        }

        // Anything the page tries to download is handed to an outside app through ACTION_VIEW.
        // Clearing the component and selector lets the intent resolve only by its URI and the
        // BROWSABLE category.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            }
        });
        Logger.eHttp("详情页url==>" + url);
        web.loadUrl(url);
        web.setN_type(nType);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Back history is dropped at every page start.
                view.clearHistory();
                // An earlier error that was not cleared by a refresh keeps the no-network view up
                // while a new page starts.
                if (loadFailed) {
                    net_state.showNoNetwork();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean success = true;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return success;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return success;
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                        return success;
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
                web.clearHistory();
                if (loadFailed) {
                    net_state.showNoNetwork();
                }
                net_state.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        web.clearHistory();
                        loadFailed = false;
                        net_state.showLoading();
                        view.reload();
                    }
                });

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (loadFailed) {
                    loadFailed = false;
                    net_state.showNoNetwork();
                } else {
                    net_state.showSuccess();
                }
            }
        });
        // The video player is hidden in both branches.
        if ("6".equals(nType) || "5".equals(nType)) {
            mVideoPlayer.setVisibility(View.GONE);
        } else {
            mVideoPlayer.setVisibility(View.GONE);
        }
        tv_ad_flag.setVisibility(View.GONE);
        // A banner is requested only when LOAD_ADS is set and hideAd is false. The requested URL
        // is written to a file first.
        if (!AppConfig.LOAD_ADS) {
            fl_bannerContainer.setVisibility(View.GONE);
        } else {
            FileUtils.writeToFile(url, "adxing", "requestAdxinglDetail.txt");
            if (!hideAd) {
                fl_bannerContainer.setVisibility(View.VISIBLE);
                new AdxingAdLoader().getAdxing(activity, "10126", adCallback, "资讯详情");
            } else {
                fl_bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void stopVideo(StopVideoEvent event) {
        // Moves to the UI thread because EventBus's default mode delivers on whatever thread
        // posted the event.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JCVideoPlayer.releaseAllVideos();
            }
        });
    }


    @Subscribe
    public void onReladVideo(ArticleEvent articleEvent) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (articleEvent != null && articleEvent.article != null) {
                    VideoItem item = articleEvent.article;
                    if (item.videoImage != null && item.videourl != null) {
                        mVideoPlayer.setVisibility(View.GONE);
                    } else {
                        mVideoPlayer.setVisibility(View.GONE);
                    }
                } else {
                    mVideoPlayer.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    protected void onLazyInit() {
        super.onLazyInit();
        // Done at lazy init rather than in initData, so JavaScript data is handled only once the
        // fragment is first shown.
        web.setJsInterfaceDataListener(jsInterfaceListener);
    }

    @OnClick(R.id.tv_share)
    public void clickShare() {
        String imgUrl = shareInfo.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = "https://www.news-portal.example/images/family-face.b974c75e.png";
        }
        ShareDialog shareDialog = new ShareDialog(getContext());
        shareDialog.title = shareInfo.getTitle();
        shareDialog.imageUrl = imgUrl;
        shareDialog.content = shareInfo.getDesc();
        shareDialog.link = shareInfo.getLink();
        shareDialog.styleShare = ShareContentType.linkWithTitleWithContent;
        shareDialog.show();
    }

    @Override
    protected void initListeners() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onBackPressed();
            }
        });
        iv_ad.setOnClickListener(adClickListener);
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        // Posted before EventBus unregisters this fragment.
        if (freshMeUi) {
            EventBus.getDefault().post(new SourceInfo("webView"));
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public boolean isFromAuthor() {
        return fromAuthor;
    }

    public void setFromAuthor(boolean fromAuthor) {
        this.fromAuthor = fromAuthor;
    }

    @Override
    public void onArticleBack() {
        // The back press runs on the UI thread whatever thread ProgressWebView calls this from.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.onBackPressed();
            }
        });

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving an author-originated page notifies with an empty FreshAuthorEvent.
        if (fromAuthor) {
            EventBus.getDefault().post(new FreshAuthorEvent(""));
        }
    }

    @Override
    public void onPause() {
        // Paired with registerConnectivityReceiver in onResume, so the receiver lives only while resumed.
        unregisterConnectivityReceiver();
        // Pauses the WebView and stops all video playback while the fragment is not resumed.
        web.onPause();
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public String getMobcTag() {
        return "VideoDetailFragment";
    }

    @Override
    public void onDestroy() {
        // Releases the player at most once; the null check covers a repeated onDestroy.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Registers the receiver again on each resume; the same instance is reused after the
        // first.
        registerConnectivityReceiver();
        web.onResume();
        super.onResume();
    }

    private void registerConnectivityReceiver() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(connectivityReceiver, filter);

    }

    protected void unregisterConnectivityReceiver() {
        // Any exception, such as unregistering a receiver that is not registered, is caught and
        // printed.
        try {
            getActivity().unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets connectivity-change broadcasts while the fragment is resumed. Its work runs only when
     * the video player is both shown on screen and set to VISIBLE.
     */
    class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ((mVideoPlayer.isShown()) && mVideoPlayer.getVisibility() == View.VISIBLE) {

                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo mobileInfo = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo networkWifi = connectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (!mobileInfo.isConnected() && !networkWifi.isConnected()
                        || !mobileInfo.isConnected()) {

                }
            }

        }
    }

    boolean fromSelfFocus;

    /**
     * Marks the page as opened from the user's own follow list, so the next back press asks that
     * list to refresh.
     */
    public void setFromMy() {
        fromSelfFocus = true;
    }

    @Override
    public boolean onBackPressedSupport() {
        // The refresh event is posted at most once; the flag is cleared so later back presses skip
        // it.
        if (fromSelfFocus) {
            RxBus.get().post("fromSelfFocusDetailFragmentToFresh", true);
            fromSelfFocus = false;
        }
        return super.onBackPressedSupport();
    }

    public String getN_type() {
        return nType;
    }

    public void setN_type(String nType) {
        this.nType = nType;
    }


    public void setHideAd(boolean hideAd) {
        this.hideAd = hideAd;
    }

    private void postToGroup() {
        RxBus.get().post("to_group", 1);
    }

    @com.hwangjr.rxbus.annotation.Subscribe(tags = @Tag("close_html_detail"))
    public void close(Integer p) {
        activity.onBackPressedSupport();
    }

    public boolean isOutSite() {
        return outSite;
    }

    public void setOutSite(boolean outSite) {
        this.outSite = outSite;
    }
}
