/*
 * Binds the six @BindView fields of YSVideoFragment2 to views in the inflated layout and clears
 * them again. The constructor finds each view by id, and the Utils lookups throw when a view is
 * missing or of the wrong type. unbind nulls every field and then the target, so calling it a
 * second time throws.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.widget.network.NetworkStateView;

public class YSVideoFragment2_ViewBinding<T extends YSVideoFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public YSVideoFragment2_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
    target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    target.newWorkStateView = Utils.findRequiredViewAsType(source, R.id.network_state_view, "field 'newWorkStateView'", NetworkStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_update_item_nums = null;
    target.tv_update_item_nums = null;
    target.mFab = null;
    target.newWorkStateView = null;

    this.target = null;
  }
}
