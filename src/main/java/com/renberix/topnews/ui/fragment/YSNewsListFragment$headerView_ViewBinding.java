/*
 * Binds the four image and title views of a YSNewsListFragment.headerView from a source view, and
 * sends clicks on the left and right containers to toLeftDetail and toRightDetail through
 * debouncing listeners. unbind undoes this: it clears the fields, detaches both listeners and
 * drops the target, and it works only once per binding.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class YSNewsListFragment$headerView_ViewBinding<T extends YSNewsListFragment.headerView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the left container; rightView plays the
   * same role for the right one.
   */
  private View leftView;

  private View rightView;

  @UiThread
  public YSNewsListFragment$headerView_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description names the field in that error, so a layout without these ids fails at bind time.
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_titledesc_left = Utils.findRequiredViewAsType(source, R.id.tv_titledesc_left, "field 'tv_titledesc_left'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_titledesc_right = Utils.findRequiredViewAsType(source, R.id.tv_titledesc_right, "field 'tv_titledesc_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left, "method 'toLeftDetail'");
    leftView = view;
    // DebouncingOnClickListener ignores a second click that comes too soon after the first, so a
    // fast double tap posts only one detail page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toLeftDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'toRightDetail'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toRightDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null at the end, so a second call stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_left = null;
    target.tv_titledesc_left = null;
    target.iv_right = null;
    target.tv_titledesc_right = null;

    // The listeners are removed before the references are dropped, because the anonymous listeners
    // capture target and the views would otherwise keep it reachable.
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
