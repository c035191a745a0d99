/*
 * Connects SelfInfoFragment to its layout: it fills the title, tab and pager fields and routes
 * taps on the back area to onClick. unbind reverses this and may run only once.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class SelfInfoFragment_ViewBinding<T extends SelfInfoFragment> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public SelfInfoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the view id is missing or has another type, so the
    // fragment never runs with a null bound field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab_layout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so a
    // double tap calls onBackPressed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tab_layout = null;
    target.vp = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // target through the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
