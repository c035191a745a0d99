/*
 * ButterKnife binding for ContentFragment. The constructor fills the fragment's RecyclerView and
 * refresh layout fields from the inflated layout, and unbind nulls them again and drops the
 * target. A second unbind throws, because the target is already cleared.
 */
package com.renberix.topnews.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;

public class ContentFragment_ViewBinding<T extends ContentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the layout has no view with this id, and the quoted description names the field
    // in the error.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    // ContentFragment's callbacks check refreshLayout for null, so once this clears it, replies
    // that arrive late skip their UI work.
    target.refreshLayout = null;

    this.target = null;
  }
}
