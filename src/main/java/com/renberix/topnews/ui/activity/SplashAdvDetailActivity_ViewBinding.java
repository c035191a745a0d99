/*
 * Fills SplashAdvDetailActivity's annotated view fields from views found under the source view and
 * routes clicks on the back view to toBack; unbind undoes both. Each instance can be unbound only
 * once, because unbind clears target and a second call throws IllegalStateException.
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
import com.renberix.topnews.widget.network.NetworkStateView;

public class SplashAdvDetailActivity_ViewBinding<T extends SplashAdvDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public SplashAdvDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so binding
    // fails at once rather than leaving a null field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mProgressWebView'", ProgressWebView.class);
    target.net_state = Utils.findRequiredViewAsType(source, R.id.net_state, "field 'net_state'", NetworkStateView.class);
    backView = Utils.findRequiredView(source, R.id.ll_back, "method 'toBack'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls toBack once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.mProgressWebView = null;
    target.net_state = null;

    // The listener is detached before references are dropped, so a late click cannot reach a
    // target whose fields are already null.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
