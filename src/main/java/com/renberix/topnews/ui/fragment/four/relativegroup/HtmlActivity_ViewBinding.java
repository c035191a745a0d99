/*
 * Connects HtmlActivity's annotated fields and back handler to views found under a given root
 * view. The constructor assigns each field and installs a click listener that calls toBack. unbind
 * clears those fields and the listener, and a second call throws because target is already null.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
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
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mProgressWebView = Utils.findRequiredViewAsType(source, R.id.pb_web_view1, "field 'mProgressWebView'", ProgressWebView.class);
    target.ll_chat_detail = Utils.findRequiredViewAsType(source, R.id.ll_chat_detail, "field 'll_chat_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'toBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.ll_chat_detail = null;

    // Removing the listener keeps later taps from reaching an activity whose fields are now null.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
