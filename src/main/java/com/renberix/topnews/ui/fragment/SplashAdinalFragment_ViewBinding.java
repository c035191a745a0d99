/*
 * Wires SplashAdinalFragment's web view, splash image and skip label into its fields and routes
 * skip-label clicks to toSkip; unbind clears the fields and the listener. The skip label is looked
 * up once and serves both as the tv_skip field and as the click source.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class SplashAdinalFragment_ViewBinding<T extends SplashAdinalFragment> implements Unbinder {
  protected T target;

  private View skipView;

  @UiThread
  public SplashAdinalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    // A single lookup feeds both the field and the click handler; castView then throws if the view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'toSkip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; a second call throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.iv_splash = null;
    target.tv_skip = null;

    // Detaching the listener stops clicks on a still-attached view from reaching a fragment whose
    // fields are now null.
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
