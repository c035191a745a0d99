/*
 * Wires the six @BindView fields of SelfFocusDetailFragment to views found in the inflated header,
 * and clears them again on unbind. The constructor looks up each id in source and casts it to the
 * field's type, leaving ll_back as a plain View. unbind can run only once.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class SelfFocusDetailFragment_ViewBinding<T extends SelfFocusDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SelfFocusDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_author_name = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tv_author_name'", TextView.class);
    target.tv_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
    target.iv_author_url = Utils.findRequiredViewAsType(source, R.id.iv_author_url, "field 'iv_author_url'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.tv_is_follow = Utils.findRequiredViewAsType(source, R.id.tv_is_follow, "field 'tv_is_follow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null before the fields are cleared, so a second unbind call throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_author_name = null;
    target.tv_follow_count = null;
    target.iv_author_url = null;
    target.tv_title = null;
    target.ll_back = null;
    target.tv_is_follow = null;
  }
}
