/*
 * Fills YSFamousDoctorFragment's tv_title and ll_back from the inflated view, and unbind nulls
 * both fields and the target.
 */
package com.renberix.topnews.ui.fragment.fifth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class YSFamousDoctorFragment_ViewBinding<T extends YSFamousDoctorFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YSFamousDoctorFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from source or the view is not the requested type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding a second time throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_back = null;

    this.target = null;
  }
}
