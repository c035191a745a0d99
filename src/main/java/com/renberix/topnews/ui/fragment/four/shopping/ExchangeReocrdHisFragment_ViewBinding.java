/*
 * Binds ExchangeReocrdHisFragment's views from the inflated layout and routes its clicks. The
 * constructor fills the title, list, refresh-layout and back-view fields and attaches debounced
 * click listeners to the back view and tv_right, both forwarding to target.onClick. unbind
 * reverses every assignment.
 */
package com.renberix.topnews.ui.fragment.four.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;

public class ExchangeReocrdHisFragment_ViewBinding<T extends ExchangeReocrdHisFragment> implements Unbinder {
  protected T target;

  private View llBackView;

  private View tvRightView;

  /**
   * Each findRequired call throws when the id is missing from the layout, and the description
   * string names the field or method in the message.
   */
  @UiThread
  public ExchangeReocrdHisFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = view;
    llBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so onClick is not
    // run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    tvRightView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll_back = null;

    // Listeners are removed so the views no longer hold the fragment.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
