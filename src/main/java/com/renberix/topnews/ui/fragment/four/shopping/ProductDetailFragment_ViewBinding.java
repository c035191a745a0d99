/*
 * Binds ProductDetailFragment's views from the inflated layout and routes its clicks. The
 * constructor fills eight view fields by id and attaches debounced listeners to tv_ok and ll_back
 * that forward to target.onClick. unbind nulls the fields, removes both listeners and clears
 * target.
 */
package com.renberix.topnews.ui.fragment.four.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
  protected T target;

  private View okView;

  private View llBackView;

  /**
   * Any id missing from the layout makes the matching findRequired call throw, with the
   * description naming the field or method.
   */
  @UiThread
  public ProductDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_produce_name = Utils.findRequiredViewAsType(source, R.id.tv_produce_name, "field 'tv_produce_name'", TextView.class);
    target.tv_produce_need_score = Utils.findRequiredViewAsType(source, R.id.tv_produce_need_score, "field 'tv_produce_need_score'", TextView.class);
    target.tv_produce_introduce = Utils.findRequiredViewAsType(source, R.id.tv_produce_introduce, "field 'tv_produce_introduce'", TextView.class);
    target.tv_duihuan_liucheng = Utils.findRequiredViewAsType(source, R.id.tv_duihuan_liucheng, "field 'tv_duihuan_liucheng'", TextView.class);
    target.tv_produce_warnning = Utils.findRequiredViewAsType(source, R.id.tv_produce_warnning, "field 'tv_produce_warnning'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tv_ok' and method 'onClick'");
    // tv_ok is looked up as a plain View first because the same view is kept in okView for its
    // listener. It is then cast to TextView for the field.
    target.tv_ok = Utils.castView(view, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back only gets a listener here; the fragment declares no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.iv_img = null;
    target.tv_produce_name = null;
    target.tv_produce_need_score = null;
    target.tv_produce_introduce = null;
    target.tv_duihuan_liucheng = null;
    target.tv_produce_warnning = null;
    target.tv_ok = null;

    // Removing the listeners stops the views from holding the fragment after unbind.
    okView.setOnClickListener(null);
    okView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;

    this.target = null;
  }
}
