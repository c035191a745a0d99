/*
 * Attaches a ChannelDialogFragment to views found in its root. The constructor fills mRecyclerView
 * and mTitleView and routes clicks on the collapse icon and the back layout to target.onClick.
 * unbind undoes all of this, and only once.
 */
package com.renberix.topnews.ui.fragment.channel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class ChannelDialogFragment_ViewBinding<T extends ChannelDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View iconCollapseView;

  private View backView;

  @UiThread
  public ChannelDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    // Each required lookup throws if the ID is absent from source; the string names the member for
    // that error message.
    view = Utils.findRequiredView(source, R.id.icon_collapse, "method 'onClick'");
    iconCollapseView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mTitleView = null;

    iconCollapseView.setOnClickListener(null);
    iconCollapseView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
