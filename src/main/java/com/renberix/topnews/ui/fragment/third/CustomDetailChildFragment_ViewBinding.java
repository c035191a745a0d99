/*
 * Binds the fragment's views by id into its fields and routes ll_change clicks to the fragment's
 * onClick through a debouncing listener. unbind reverses this by clearing every field and that
 * listener. It may run only once, because a second call throws.
 */
package com.renberix.topnews.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.widget.network.NetworkStateView;

public class CustomDetailChildFragment_ViewBinding<T extends CustomDetailChildFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been cleared.
   */
  private View changeView;

  @UiThread
  public CustomDetailChildFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the id is absent from the layout or the
    // view has the wrong type.
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", NetworkStateView.class);
    target.bigImage = Utils.findRequiredViewAsType(source, R.id.iv_big_detail, "field 'bigImage'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    target.tv_reads = Utils.findRequiredViewAsType(source, R.id.tv_reads, "field 'tv_reads'", TextView.class);
    target.tv_greats = Utils.findRequiredViewAsType(source, R.id.tv_greats, "field 'tv_greats'", TextView.class);
    target.iv_hot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'iv_hot'", ImageView.class);
    target.iv_new = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'iv_new'", ImageView.class);
    target.iv_great = Utils.findRequiredViewAsType(source, R.id.iv_great, "field 'iv_great'", ImageView.class);
    target.tv_great = Utils.findRequiredViewAsType(source, R.id.tv_great, "field 'tv_great'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "field 'll_change' and method 'onClick'");
    target.ll_change = view;
    changeView = view;
    // Rapid repeated clicks are filtered out before they reach the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_great = Utils.findRequiredView(source, R.id.ll_great, "field 'll_great'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.status_view = null;
    target.bigImage = null;
    target.tv_title = null;
    target.tv_origin = null;
    target.tv_reads = null;
    target.tv_greats = null;
    target.iv_hot = null;
    target.iv_new = null;
    target.iv_great = null;
    target.tv_great = null;
    target.tv_detail = null;
    target.ll_change = null;
    target.ll_great = null;

    // Removing the listener drops its reference to the fragment, so the view no longer holds it.
    changeView.setOnClickListener(null);
    changeView = null;

    this.target = null;
  }
}
