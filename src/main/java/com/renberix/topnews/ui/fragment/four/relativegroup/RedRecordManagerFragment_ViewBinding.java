/*
 * Connects RedRecordManagerFragment's annotated fields to views in an inflated layout and routes
 * clicks on the back row to its onClick method. The constructor looks up each required view by id,
 * and unbind later clears those references and the listener so the fragment no longer holds the
 * view tree; a second unbind throws.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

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

public class RedRecordManagerFragment_ViewBinding<T extends RedRecordManagerFragment> implements Unbinder {
  protected T target;

  private View llBack;

  @UiThread
  public RedRecordManagerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab_layout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    llBack = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable posted to the
    // main thread has run, so a quick double tap calls onClick once.
    llBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.tab_layout = null;
    target.vp = null;

    llBack.setOnClickListener(null);
    llBack = null;

    this.target = null;
  }
}
