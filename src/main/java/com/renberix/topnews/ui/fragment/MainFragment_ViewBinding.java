/*
 * Binds fl_content and comm_tab from the given root into MainFragment's flContent and
 * commonTabLayout, throwing if either id is missing or has another type. unbind nulls both fields
 * and then the target.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.renberix.topnews.R;

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.comm_tab, "field 'commonTabLayout'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a second call throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flContent = null;
    target.commonTabLayout = null;

    this.target = null;
  }
}
