/*
 * Looks up five views of the list fragment's inflated layout by resource id and stores them in the
 * fragment's fields, raising an error that names the field when a view is missing or, for the
 * typed lookups, of the wrong class. unbind nulls those same fields and then the stored target, so
 * it can run only once per binding; a second call throws.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.widget.network.NetworkStateView;

public class NewsListFragment_ViewBinding<T extends NewsListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewsListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // Unlike the other lookups this one takes no class argument, so the view is stored as a plain
    // View without a type check.
    target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.newWorkStateView = Utils.findRequiredViewAsType(source, R.id.network_state_view, "field 'newWorkStateView'", NetworkStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_update_item_nums = null;
    target.mFab = null;
    target.newWorkStateView = null;

    this.target = null;
  }
}
