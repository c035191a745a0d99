/*
 * Binds YSNewsDetailFragment's views: the constructor finds each required view by id in the source
 * view, casts it to the field's type and writes it into the fragment's fields. The share view also
 * gets a click listener that calls clickShare. unbind clears every field and the share listener,
 * and a second call fails with IllegalStateException.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.view.EasyJCVideoPlayer;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.widget.network.NetworkStateView;

public class YSNewsDetailFragment_ViewBinding<T extends YSNewsDetailFragment> implements Unbinder {
  protected T target;

  private View shareView;

  @UiThread
  public YSNewsDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    View view;
    // The view is kept in shareView so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    shareView = view;
    // The debouncing listener drops taps that come in right after an accepted one, so clickShare
    // does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickShare();
      }
    });
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.rl_head = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", EasyJCVideoPlayer.class);
    target.net_state = Utils.findRequiredViewAsType(source, R.id.net_state, "field 'net_state'", NetworkStateView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ProgressWebView.class);
    target.tv_ad_flag = Utils.findRequiredViewAsType(source, R.id.tv_ad_flag, "field 'tv_ad_flag'", TextView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.fl_bannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_bannerContainer, "field 'fl_bannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end, so a second unbind fails here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.titleView = null;
    target.tv_share = null;
    target.shareBtn = null;
    target.rl_head = null;
    target.mVideoPlayer = null;
    target.net_state = null;
    target.web = null;
    target.tv_ad_flag = null;
    target.iv_ad = null;
    target.fl_bannerContainer = null;

    // Removing the listener stops the view from holding a reference to the fragment through the
    // anonymous listener.
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
