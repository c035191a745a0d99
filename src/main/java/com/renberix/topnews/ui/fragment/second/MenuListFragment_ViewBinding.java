/*
 * Connects a MenuListFragment's view fields and click handling to the views of its inflated
 * layout. The constructor looks up each id in source, fails if one is missing, and writes the
 * results into the target's public fields. The up and down buttons get listeners that both call
 * target.onClick, which then branches on the view id. unbind reverses all of this and drops
 * target, so a second call throws IllegalStateException.
 */
package com.renberix.topnews.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class MenuListFragment_ViewBinding<T extends MenuListFragment> implements Unbinder {
  protected T target;

  private View viewSjToUp;

  private View viewSjToDown;

  @UiThread
  public MenuListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired lookups throw IllegalStateException, naming the field, when the id is
    // absent or the view has the wrong type.
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.recy, "field 'mRecy'", RecyclerView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.v_top_line = Utils.findRequiredView(source, R.id.v_top_line, "field 'v_top_line'");
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'iv_tag'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    viewSjToUp = Utils.findRequiredView(source, R.id.iv_sj_to_up, "method 'onClick'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before it
    // passes one to doClick.
    viewSjToUp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    viewSjToDown = Utils.findRequiredView(source, R.id.iv_sj_to_down, "method 'onClick'");
    viewSjToDown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecy = null;
    target.view_line = null;
    target.v_top_line = null;
    target.iv_tag = null;
    target.tv_name = null;

    // Removing the listeners stops the button views from keeping the fragment reachable after
    // unbinding.
    viewSjToUp.setOnClickListener(null);
    viewSjToUp = null;
    viewSjToDown.setOnClickListener(null);
    viewSjToDown = null;

    this.target = null;
  }
}
