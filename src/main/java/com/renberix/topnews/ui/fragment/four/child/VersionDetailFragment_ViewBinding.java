/*
 * Connects VersionDetailFragment to its layout by filling its four view fields from the inflated
 * view. unbind clears those fields and can be called only once.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class VersionDetailFragment_ViewBinding<T extends VersionDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VersionDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is of a different class, so the
    // fields are non-null once construction succeeds.
    target.tv_verison_name = Utils.findRequiredViewAsType(source, R.id.tv_verison_name, "field 'tv_verison_name'", TextView.class);
    target.tv_verison_features = Utils.findRequiredViewAsType(source, R.id.tv_verison_features, "field 'tv_verison_features'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_verison_name = null;
    target.tv_verison_features = null;
    target.ll_back = null;
    target.tv_title = null;

    this.target = null;
  }
}
