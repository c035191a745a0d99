/*
 * Fills a VideoDetailFragment's view fields from an inflated layout and clears them again. Each
 * view is looked up by id as required, so a layout that lacks one fails at binding time rather
 * than later. rl_head is kept as a plain View with no cast. unbind nulls every field and then the
 * target, so it can run once only.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.view.EasyJCVideoPlayer;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.widget.network.NetworkStateView;

/**
 * Binds mVideoPlayer, backBtn, titleView, shareBtn, net_state, rl_head and web to a
 * VideoDetailFragment.
 */
public class VideoDetailFragment_ViewBinding<T extends VideoDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VideoDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string is the text that the failure message reports when the id is absent
    // or the view has a different type.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", EasyJCVideoPlayer.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.net_state = Utils.findRequiredViewAsType(source, R.id.net_state, "field 'net_state'", NetworkStateView.class);
    target.rl_head = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoPlayer = null;
    target.backBtn = null;
    target.titleView = null;
    target.shareBtn = null;
    target.net_state = null;
    target.rl_head = null;
    target.web = null;

    this.target = null;
  }
}
