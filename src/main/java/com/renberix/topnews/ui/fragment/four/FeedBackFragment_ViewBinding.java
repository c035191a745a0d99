/*
 * Binds the feedback screen's views from a layout to the fields of a FeedBackFragment and routes
 * taps on four of them to its onClick. The constructor fills the fields and attaches a listener to
 * each clickable view, keeping those views in its own fields. unbind later clears both the
 * fragment's fields and those listeners, and may run only once per binding.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.widget.feedback.LinesEditView;
import com.renberix.topnews.widget.feedback.SimpleGrid;

public class FeedBackFragment_ViewBinding<T extends FeedBackFragment> implements Unbinder {
  /**
   * Bound fragment, held until unbind; unbind sets it to null, and a null value means the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener without looking the view up
   * again.
   */
  private View viewTitle;

  private View viewBack;

  private View viewSubmit;

  private View viewContainer;

  /**
   * Each required lookup fails if its id is not in source, so every view named here must exist in
   * the inflated layout before the fragment is used.
   */
  @UiThread
  public FeedBackFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'titleName' and method 'onClick'");
    target.titleName = Utils.castView(view, R.id.tv_title, "field 'titleName'", TextView.class);
    viewTitle = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view to
    // target.onClick, which tells the four sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSimpleGrid = Utils.findRequiredViewAsType(source, R.id.img_grid, "field 'mSimpleGrid'", SimpleGrid.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = view;
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.feedBackEditView = Utils.findRequiredViewAsType(source, R.id.feedback_edit_view, "field 'feedBackEditView'", LinesEditView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.feedback_phone, "field 'editTextPhone'", EditText.class);
    // This container gets no field on the fragment; it is bound only so its taps reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_container, "method 'onClick'");
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is checked, so a second call throws instead of clearing fields on a null
    // target.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.mSimpleGrid = null;
    target.ll_back = null;
    target.feedBackEditView = null;
    target.tv_submit = null;
    target.editTextPhone = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the fragment after unbind.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;

    this.target = null;
  }
}
