/*
 * WebView that overlays a thin horizontal progress bar, applies fixed page settings and exposes a
 * JavaScript bridge named android. Clicks on network URLs load in this view, and other URLs go to
 * OnHtmlEventListener. Some bridge calls post a Message to messageHandler, which turns it into a
 * listener callback or a share dialog on the handler's thread. Other bridge calls act directly, by
 * posting EventBus events or starting an image preview. State set by callers, such as nType,
 * fromAuthor and the listeners, is read when those bridge calls arrive.
 */
package com.renberix.topnews.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.renberix.topnews.R;
import com.renberix.topnews.event.ArticleEvent;
import com.renberix.topnews.event.FragmentEvent;
import com.renberix.topnews.event.StopVideoEvent;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.UrlGroup;
import com.renberix.topnews.model.ArticleShare;
import com.renberix.topnews.model.ad.AdResponse;
import com.renberix.topnews.model.feed2.VideoItem;
import com.renberix.topnews.ui.fragment.YSNewsDetailFragment;
import com.renberix.topnews.ui.fragment.four.child.SelfFocusDoctorDetailFragment;
import com.renberix.topnews.umeng.ShareContentType;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.widget.ShareDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProgressWebView extends WebView {
    public void setJsInterfaceDataListener(JsInterfaceDataListener jsInterfaceDataListener) {
        this.jsInterfaceDataListener = jsInterfaceDataListener;
    }

    private ProgressBar progressBar;
    private Context context;
    private JsInterfaceDataListener jsInterfaceDataListener;
    private String nType;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Five pixels tall at (0,0) in AbsoluteLayout coordinates; onScrollChanged moves it along
        // with the scroll offset.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 5, 0, 0));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressBar.setProgressDrawable(drawable);
        addView(progressBar);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Network URLs are loaded here and reported as handled. Other schemes go to
                // onHtmlEventListener if one is set; with no listener, returning false leaves the
                // URL to the WebView's default handling.
                if (NetworkUtils2.isNetworkUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                if (onHtmlEventListener != null) {
                    onHtmlEventListener.onUriLoading(Uri.parse(url));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        // Each setting exists only from the API level checked, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);//设置使用够执行JS脚本
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);//设置是否使用宽视窗
        settings.setLoadWithOverviewMode(true);//设置加载进来的页面是否缩放到适应屏幕，最小的缩放原则适应屏幕
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置是否允许web页面自动打开窗口
        settings.setLightTouchEnabled(true);
        // Every load goes to the network and ignores cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//开启永不读取缓存
        settings.setLoadsImagesAutomatically(true);
        // Page scripts call JsInterface methods through the global name android.
        this.addJavascriptInterface(new JsInterface(), "android");
        setWebChromeClient(new ProgressChromeClient());
    }

    public String getN_type() {
        return nType;
    }

    /**
     * Passed on to the share dialog built for message 104.
     */
    public void setN_type(String n_type) {
        this.nType = n_type;
    }

    private OnHtmlEventListener onHtmlEventListener;

    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again, so a new load after a finished
            // one makes it visible.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * 网页JS调用的接口
     */
    class JsInterface {
        public void getShareNewFn() {
        }

        @JavascriptInterface
        public void shareNewsFn(String params) {//分享内容
            // Bridge methods run on a WebView background thread, not the UI thread, so this one
            // only hands the raw JSON to messageHandler as message 101.
            Logger.error("webview_js", "shareNewsFn params is" + params);
            Message msgData= new Message();
            msgData.what=101;
            msgData.obj=params;
            messageHandler.sendMessage(msgData);
        }

        @JavascriptInterface
        public void toDetails(String params) {
            Logger.error("webview_js", "shareNewsFn params is" + params);
            Message msgData= new Message();
            // Same hand-off as shareNewsFn, under message 102; the handler forwards it to the same
            // listener.
            msgData.what=102;
            msgData.obj=params;
            messageHandler.sendMessage(msgData);
        }

        @JavascriptInterface
        public void toFamily() {
            Logger.error("webview_js", "shareNewsFn params is toFamily()");
            Message msgData= new Message();
            // No obj is set, so the listener receives null for message 103.
            msgData.what=103;
            messageHandler.sendMessage(msgData);

        }

        @JavascriptInterface
        public void shareBoxFn(String params) {
            Message msgData= new Message();
            // Message 104 is the one the handler parses as an ArticleShare to build a share
            // dialog.
            msgData.what=104;
            msgData.obj=params;
            messageHandler.sendMessage(msgData);
        }

        @android.webkit.JavascriptInterface
        public void goToAuthor(String params) { //跳转到对应作者
            // When the page was opened from an author, the back listener is told instead of
            // opening another author page; with no listener, nothing happens.
            if (fromAuthor) {
                if (onBackListener != null)
                    onBackListener.onArticleBack();
            } else {
                // Stops any playing video before the author page is pushed through EventBus.
                org.greenrobot.eventbus.EventBus.getDefault().post(new StopVideoEvent());
                SelfFocusDoctorDetailFragment fragment = SelfFocusDoctorDetailFragment.newInstance();
                fragment.setAuthor_id(params);
                org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentEvent(fragment));
            }
        }

        @android.webkit.JavascriptInterface
        public void goMoreVideo(String params) {
            YSNews news = JsonUtil.json2ObjectNoAES(params, YSNews.class);
            Logger.e("webview_js", params);
            List<String> urlList = news != null ? news.getUrlLists() : null;
            // Needs at least two URLs, with index 0 the cover image and index 1 the video; a null
            // parse or a shorter list posts nothing.
            if (urlList != null && urlList.size() >= 2) {
                String videoUrl = urlList.get(1);
                // The extension is the text after the last dot, so .../clip.mp4 gives mp4; with no
                // dot, lastIndexOf returns -1 and the whole URL is compared.
                int dotIndex = videoUrl.lastIndexOf(".");
                String extension = videoUrl.substring(dotIndex + 1);//mp4 or xxx
                if ("mp4".equals(extension)) {
                    VideoItem item = new VideoItem();
                    item.url = news.html_url;
                    item.title = news.title;
                    item.videourl = urlList.get(1);
                    item.videoImage = urlList.get(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleEvent(item));
                } else {
                    // A non-mp4 video still posts an ArticleEvent, with a null item.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ArticleEvent(null));
                }
            }
        }

        @android.webkit.JavascriptInterface
        public void showBigPictrue(String params) {
            UrlGroup urlGroup = JsonUtil.json2ObjectNoAES(params, UrlGroup.class);
            if (null != urlGroup) {
                List<ImageInfo> imageInfo = new ArrayList<>();
                List<String> urlList = urlGroup.getUrlList();
                if (null != urlList) {
                    int urlListSize = urlList.size();
                    for (int i = 0; i < urlListSize; i++) {
                        ImageInfo info = new ImageInfo();
                        // Each URL serves as both thumbnail and full image.
                        info.setThumbnailUrl(urlList.get(i));
                        info.setBigImageUrl(urlList.get(i));
                        imageInfo.add(info);
                    }
                    Intent intent = new Intent(ProgressWebView.this.getContext(), ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                    // urlGroup.index must be a decimal integer string; otherwise Integer.parseInt
                    // throws NumberFormatException.
                    bundle.putInt("CURRENT_ITEM", Integer.parseInt(urlGroup.index));
                    intent.putExtras(bundle);
                    // The context must be an Activity for the cast below, where
                    // overridePendingTransition(0, 0) turns off the opening animation.
                    ProgressWebView.this.getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(0, 0);
                }
            }
        }
    }

    /**
     * Created with no Looper argument, it runs on the thread that constructs this view, which is
     * how bridge calls reach that thread.
     */
    private Handler messageHandler=new Handler(){
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Messages 101 to 103 all forward msg.obj unchanged to jsInterfaceDataListener, so the
            // listener cannot tell which bridge method sent it.
            switch (msg.what) {
                case 101: {//分享内容
                    String params= (String) msg.obj;
                    if (jsInterfaceDataListener != null) {
                        jsInterfaceDataListener.jsInterfaceData(params);
                    }
                    break;
                }
                case 102: {
                    String params= (String) msg.obj;
                    if (jsInterfaceDataListener != null) {
                        jsInterfaceDataListener.jsInterfaceData(params);
                    }
                    break;
                }
                case 103: {
                    String params= (String) msg.obj;
                    if (jsInterfaceDataListener != null) {
                        jsInterfaceDataListener.jsInterfaceData(params);
                    }
                    break;
                }
                case 104: {
                    String params= (String) msg.obj;
                    //show share dialog
                    ArticleShare share= JsonUtil.json2ObjectNoAES(params,ArticleShare.class);
                    // An unparsable payload shows no dialog. A missing title or image URL is
                    // replaced by a fixed default, while the description, link and article id are
                    // passed on as they are, null included.
                    if(null!=share){
                        ShareDialog shareDialog = new ShareDialog(context);
                        shareDialog.title = share.title;
                        if (share.title  ==null)
                            shareDialog.title = "每日精选";
                        shareDialog.imageUrl = share.imgUrl;
                        if (share.imgUrl  ==null)
                            shareDialog.imageUrl = "https://share.example/images/ntype01.png";
                        shareDialog.content = share.desc;
                        shareDialog.link = share.link;
                        shareDialog.shareType = ShareContentType.linkWithTitleWithContent;
                        shareDialog.articleId = share.articleId;
                        shareDialog.nType = nType;
                        // The next-step listener is attached after show(); it opens the ad's
                        // detail URL in a detail fragment with ads hidden and pushes it through
                        // EventBus.
                        shareDialog.show();
                        shareDialog.setToNextListener(new ShareDialog.ToNextListener<AdResponse>() {
                            @Override
                            public void toNext(AdResponse t) {
                                YSNewsDetailFragment fragment = YSNewsDetailFragment.newInstance();
                                fragment.setOutSite(true);
                                fragment.setTitle(context.getString(R.string.activity_detail));
                                fragment.setUrl(t.getDetailUrl());
                                fragment.setHideAd(true);
                                org.greenrobot.eventbus.EventBus.getDefault().post(new FragmentEvent(fragment));
                            }
                        });
                    }
                    break;
                }

            }
        }
    };
    public void setOnHtmlEventListener(OnHtmlEventListener onHtmlEventListener) {
        this.onHtmlEventListener = onHtmlEventListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children of a WebView scroll with its content, so the bar is moved to the new scroll
        // origin (l, t) to stay at the visible top edge.
        android.widget.AbsoluteLayout.LayoutParams lp = (android.widget.AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public boolean isFromAuthor() {
        return fromAuthor;
    }

    public void setFromAuthor(boolean fromAuthor) {
        this.fromAuthor = fromAuthor;
    }

    /**
     * Read by goToAuthor; it is false by default, so the author page opens unless a caller sets
     * it.
     */
    private boolean fromAuthor = false;

    public interface OnHtmlEventListener {
        //加载非网络地址时触发
        void onUriLoading(Uri uri);

        void onFinished(String pendingUrl);
    }

    /**
     * The argument is the raw bridge payload, not necessarily a URL.
     */
    public interface JsInterfaceDataListener {
        void jsInterfaceData(String url);
    }

    public OnArticleBackListener getOnBackListener() {
        return onBackListener;
    }

    private String pendingUrl;
    private OnArticleBackListener onBackListener;

    public void setOnBackListener(OnArticleBackListener onBackListener) {
        this.onBackListener = onBackListener;
    }

    public interface OnArticleBackListener {
        void onArticleBack();
    }
}
