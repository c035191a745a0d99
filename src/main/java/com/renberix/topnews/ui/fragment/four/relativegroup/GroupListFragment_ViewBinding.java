/*
 * Connects GroupListFragment's view fields and back-button handler to its inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id, assigns it to the
 * matching field, then wires ll_back to the fragment's onClick; unbind nulls those fields,
 * detaches the listener and clears target, so a second unbind throws.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;

public class GroupListFragment_ViewBinding<T extends GroupListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View backView;

  @UiThread
  public GroupListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id or it has
    // another type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
    target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_update_item_nums = null;
    target.tv_update_item_nums = null;
    target.mFab = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
