/*
 * Shows a video player above a web page for one news item. Callers must fill in the title, page
 * URL, video URL, preview image and the banner and author flags through the setters before
 * initData runs. createView binds the views and registers with EventBus. initData then sets up the
 * header, loads the page with a client that drives the network state view, and prepares the
 * player. The player can autoplay on Wi-Fi, all videos are released on pause, the player is
 * released in onDestroy, and the web view follows the fragment's pause and resume.
 */
package com.renberix.topnews.ui.fragment;

import android.content.pm.ActivityInfo;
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

import com.bumptech.glide.Glide;
import com.renberix.topnews.R;
import com.renberix.topnews.event.FreshAuthorEvent;
import com.renberix.topnews.model.feed2.VideoItem;
import com.renberix.topnews.ui.view.EasyJCVideoPlayer;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.utils.NetworkUtils2;
import com.renberix.topnews.widget.network.NetworkStateView;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import org.greenrobot.eventbus.EventBus;

public class VideoDetailFragment extends BaseBackFragment implements ProgressWebView
    .OnArticleBackListener
{
    @BindView(R.id.videoPlayer)
    EasyJCVideoPlayer mVideoPlayer;

    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.title)
    TextView  titleView;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.net_state)
    NetworkStateView net_state;
    @BindView(R.id.rl_head)
    View rl_head;
    @BindView(R.id.web)
    ProgressWebView web;
    private String  title;
    private String  url;
    private String  videoUrl;
    private String  videoImage;
    /**
     * Passed to the web view. When true, the page also posts FreshAuthorEvent on becoming
     * invisible.
     */
    private boolean fromAuthor = false;
    /**
     * Set by onReceivedError and read by onPageFinished, which clears it after showing the
     * no-network state, so each error is reported for one load only.
     */
    private boolean loadError  = false;
    /**
     * Banner pages hide the whole header row instead of showing the title.
     */
    private boolean isBanner;


    public VideoDetailFragment()
    {
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public static VideoDetailFragment newInstance()
    {
        return new VideoDetailFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container)
    {
        View rootView = inflater.inflate(R.layout.activity_video_detail, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so each built view registers once.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    protected void initViews(View view)
    {
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

        if (isBanner)
        {
            rl_head.setVisibility(View.GONE);
        } else
        {
            titleView.setText(title);
        }
        web.setFromAuthor(fromAuthor);
        web.setOnBackListener(this);
        web.loadUrl(url);
        web.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // History is wiped at each page start, so the web view's back stack never holds an
                // earlier page.
                view.clearHistory();
                if (loadError)
                {
                    net_state.showNoNetwork();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Every link opens in this same web view rather than in another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode, String description,
                                        String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
                web.clearHistory();
                if (loadError)
                {
                    net_state.showNoNetwork();
                }
                // The retry listener clears the flag before reloading; otherwise onPageFinished
                // would show the no-network state again even after a good reload.
                net_state.setOnRefreshListener(new NetworkStateView.OnRefreshListener()
                {
                    @Override
                    public void onRefresh()
                    {
                        web.clearHistory();
                        loadError = false;
                        net_state.showLoading();
                        view.reload();
                    }
                });
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // For example, a failed load runs onReceivedError (flag true) and then this
                // method, which shows no-network and resets the flag. A clean load arrives here
                // with the flag false and shows success.
                if (loadError)
                {
                    loadError = false;
                    net_state.showNoNetwork();
                } else
                {
                    net_state.showSuccess();
                }
            }
        });


        VideoItem videoItem = new VideoItem();
        videoItem.title = title;
        videoItem.url = url;
        videoItem.videoImage = videoImage;
        videoItem.videourl = videoUrl;
        setupPlayer(videoItem);

    }

    private void setupPlayer(VideoItem video)
    {
        // This is a static setting, so it applies to every player that goes fullscreen, not only
        // this one.
        JCVideoPlayer.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mVideoPlayer.setUp(video.videourl, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, video.title);
        Glide.with(activity)
            .load(video.videoImage)
            .centerCrop()
            .placeholder(R.drawable.loading_webp)
            .dontAnimate()
            .into(mVideoPlayer.thumbImageView); //预览图
        // Autoplay only when connected over Wi-Fi. performClick runs the player's own start logic
        // as if the button were tapped.
        if (NetworkUtils2.isConnected(getContext()) && JCUtils.isWifiConnected
            (getContext()))
        { //wifi网络自动播放
            mVideoPlayer.startButton.performClick();
        }
    }

    @Override
    protected void onLazyInit()
    {

        super.onLazyInit();
    }

    @Override
    protected void initListeners()
    {
        // 返回键
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                hostActivity.onBackPressed();
            }
        });

    }

    @Override
    public void onDestroyView()
    {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public boolean isFromAuthor()
    {
        return fromAuthor;
    }

    public void setFromAuthor(boolean fromAuthor)
    {
        this.fromAuthor = fromAuthor;
    }

    @Override
    public void onArticleBack()
    {
        // Posted to the UI thread because the back press changes fragments and views, which must
        // happen there.
        getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                hostActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onSupportInvisible()
    {
        super.onSupportInvisible();
        // Only pages opened with fromAuthor post the empty FreshAuthorEvent when they become invisible.
        if (fromAuthor)
        {
            EventBus.getDefault().post(new FreshAuthorEvent(""));
        }
    }

    @Override
    public void onPause()
    {
        web.onPause();
        // Stops all playback whenever the page leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public String getMobcTag()
    {
        return "VideoDetailFragment";
    }

    @Override
    public void onDestroy()
    {
        if (mVideoPlayer != null)
        {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
        super.onDestroy();

    }

    @Override
    public void onResume()
    {
        web.onResume();
        super.onResume();
    }

    public void setIsBaner(boolean isBanner)
    {
        this.isBanner = isBanner;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public void setVideoImage(String videoImage)
    {
        this.videoImage = videoImage;
    }
}
