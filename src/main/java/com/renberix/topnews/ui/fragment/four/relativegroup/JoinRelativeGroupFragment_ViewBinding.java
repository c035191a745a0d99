/*
 * Binds a JoinRelativeGroupFragment to its layout. The constructor assigns the title label and the
 * number input to the fragment's fields. It also puts debounced click listeners on the ok and back
 * views, which call onClickJoinGroup and onClickBack. Both clicked views are kept in fields so
 * that unbind can detach their listeners and drop every reference, and unbind can run only once
 * per binding.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class JoinRelativeGroupFragment_ViewBinding<T extends JoinRelativeGroupFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can remove the listener set on the ok view.
   */
  private View okView;

  private View backView;

  @UiThread
  public JoinRelativeGroupFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.et_no = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'et_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickJoinGroup'");
    okView = view;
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
    // A second unbind call throws here, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.et_no = null;

    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
