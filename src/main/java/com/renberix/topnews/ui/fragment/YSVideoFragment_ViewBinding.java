/*
 * Copies seven views from the inflated layout into the fragment's public fields by id. The
 * ButterKnife Utils lookups are required lookups, so a missing or mistyped view fails at bind
 * time. unbind nulls the same fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;

public class YSVideoFragment_ViewBinding<T extends YSVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread with source being the fragment's inflated root, since each field is
   * read from it by resource id.
   */
  @UiThread
  public YSVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
    target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call it. The null target check makes a repeated unbind
   * fail instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_update_item_nums = null;
    target.tv_update_item_nums = null;
    target.mFab = null;
    target.tv_title = null;
    target.ll_back = null;

    this.target = null;
  }
}
