/*
 * Binds a MyRelativeGroupFragment to its layout. The constructor assigns the title label and puts
 * debounced click listeners on the create-group, join-group and back views, each calling the
 * fragment method with the matching name. The three clicked views are kept in fields so that
 * unbind can clear their listeners. Unbind nulls the fragment's field and its own references, and
 * it throws if called again.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class MyRelativeGroupFragment_ViewBinding<T extends MyRelativeGroupFragment> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind call is detected.
   */
  protected T target;

  private View createGroupView;

  private View joinGroupView;

  private View backView;

  @UiThread
  public MyRelativeGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_create_group, "method 'onClickCreateGroup'");
    createGroupView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread post, so a fast double tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_join_group, "method 'onClickJoinGroup'");
    joinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJoinGroup();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;

    createGroupView.setOnClickListener(null);
    createGroupView = null;
    joinGroupView.setOnClickListener(null);
    joinGroupView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
