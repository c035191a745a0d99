/*
 * View binding for FreeCustomFragment: the constructor finds each required view in the source
 * hierarchy, casts it and stores it in the target's field. It also attaches debounced click
 * listeners that forward submit and back taps to target.onClick. unbind reverses this by nulling
 * every field and detaching both listeners, and can succeed only once.
 */
package com.renberix.topnews.ui.fragment.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.widget.network.NetworkStateView;

/**
 * Keeps the target and the two clicked views so unbind can detach their listeners.
 */
public class FreeCustomFragment_ViewBinding<T extends FreeCustomFragment> implements Unbinder {
  protected T target;

  private View submitView;

  private View backView;

  @UiThread
  public FreeCustomFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // description string names the field in that error.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab_layout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_no_customized = Utils.findRequiredView(source, R.id.ll_no_customized, "field 'll_no_customized'");
    target.ll_customized = Utils.findRequiredView(source, R.id.ll_customized, "field 'll_customized'");
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    View view;
    // The submit view is both a field and a click source, so it is found once, cast separately and
    // kept in submitView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.group_attention = Utils.findRequiredViewAsType(source, R.id.group_attention, "field 'group_attention'", RadioGroup.class);
    target.group_age = Utils.findRequiredViewAsType(source, R.id.group_age, "field 'group_age'", RadioGroup.class);
    target.group_gender = Utils.findRequiredViewAsType(source, R.id.group_gender, "field 'group_gender'", RadioGroup.class);
    target.ll_location = Utils.findRequiredView(source, R.id.ll_location, "field 'll_location'");
    target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", NetworkStateView.class);
    target.cb_yangbing = Utils.findRequiredViewAsType(source, R.id.cb_yangbing, "field 'cb_yangbing'", CheckBox.class);
    target.cb_yufang = Utils.findRequiredViewAsType(source, R.id.cb_yufang, "field 'cb_yufang'", CheckBox.class);
    target.cb_yanglao = Utils.findRequiredViewAsType(source, R.id.cb_yanglao, "field 'cb_yanglao'", CheckBox.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    // The back view is not stored on the target; only backView keeps it, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, because target is cleared at the end; removing the listeners stops the
    // views from calling back into the fragment.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tab_layout = null;
    target.vp = null;
    target.ll_no_customized = null;
    target.ll_customized = null;
    target.tv_address = null;
    target.tv_submit = null;
    target.group_attention = null;
    target.group_age = null;
    target.group_gender = null;
    target.ll_location = null;
    target.status_view = null;
    target.cb_yangbing = null;
    target.cb_yufang = null;
    target.cb_yanglao = null;
    target.titleName = null;

    submitView.setOnClickListener(null);
    submitView = null;

    backView.setOnClickListener(null);
    backView = null;


    this.target = null;
  }
}
