/*
 * Wires a NewsDetailActivity's view fields from an inflated layout and undoes that again. The
 * constructor looks up each view by id as required, assigns it to the target's field and routes
 * back_btn clicks to onBackClick. unbind nulls those fields, detaches the listener and drops the
 * target, so it can run once only.
 */
package com.renberix.topnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.view.ProgressWebView;

/**
 * Binds titleView, backBtn, shareBtn, web and the back_btn click to a NewsDetailActivity.
 */
public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the click listener after the target's backBtn field has been
   * cleared.
   */
  private View backView;

  @UiThread
  public NewsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    // One lookup serves both the backBtn field and the click listener, so the error text for a
    // missing view names both.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onBackClick'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.web = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
