/*
 * Assigns five views of a RedRecordFragment layout to the fragment's public fields: the recycler
 * view, the refresh layout, the update banner, its text and the floating button. unbind sets them
 * back to null. No listeners are set here, because RedRecordFragment attaches its own in
 * initListeners. If a view is missing, the Utils lookup throws with the field's name in its
 * message.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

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

public class RedRecordFragment_ViewBinding<T extends RedRecordFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RedRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    // Looked up with findRequiredView, with no type check, because the field is a plain View.
    target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
    target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind call clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_update_item_nums = null;
    target.tv_update_item_nums = null;
    target.mFab = null;

    this.target = null;
  }
}
