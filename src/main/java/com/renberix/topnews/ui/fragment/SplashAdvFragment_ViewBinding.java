/*
 * Wires the splash ad fragment's two image views and skip label from its layout, and routes taps
 * on the label to toSkip. unbind clears those fields, detaches the click listener and drops the
 * target, so a second call throws.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class SplashAdvFragment_ViewBinding<T extends SplashAdvFragment> implements Unbinder {
  protected T target;

  private View skipView;

  @UiThread
  public SplashAdvFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'toSkip'");
    target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    skipView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a quick double tap calls toSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSkip();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.iv_ad = null;
    target.iv_splash = null;
    target.tv_skip = null;

    // Detaching the listener stops the label from keeping a path back to the fragment after
    // unbinding.
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
