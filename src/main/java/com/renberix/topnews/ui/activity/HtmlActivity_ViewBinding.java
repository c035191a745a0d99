/*
 * Wires HtmlActivity's title TextView and ProgressWebView into its fields and routes clicks on the
 * back view to toBack; unbind reverses all three. The required-view lookups throw at construction
 * if a view id is missing from the layout or has the wrong type.
 */
package com.renberix.topnews.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.view.ProgressWebView;

public class HtmlActivity_ViewBinding<T extends HtmlActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public HtmlActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mProgressWebView'", ProgressWebView.class);
    // The back view is kept only so unbind can detach its listener; the debouncing listener
    // ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so each binding can be cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.mProgressWebView = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
