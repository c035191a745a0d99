/*
 * ButterKnife view binding for the groups plaza screen. The constructor looks up ten views in the
 * inflated layout and stores them on the fragment's fields. It also attaches debouncing click
 * listeners that call four of the fragment's handler methods. unbind reverses the work: it nulls
 * the fields, detaches the listeners and drops the target, so it may run only once per binding.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

/**
 * Holds the fragment only between construction and unbind, and unbind uses that reference to tell
 * a first call from a repeated one.
 */
public class YSGroupsPlazaFragment_ViewBinding<T extends YSGroupsPlazaFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept in fields so unbind can remove their listeners, since the
   * fragment has no field for them.
   */
  private View createGroupsView;

  private View joinGroupsView;

  private View knowTaskView;

  private View startStealeView;

  @UiThread
  public YSGroupsPlazaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout, and the quoted
    // description names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    target.tv_group_numbers_total = Utils.findRequiredViewAsType(source, R.id.tv_group_numbers_total, "field 'tv_group_numbers_total'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.vf = Utils.findRequiredViewAsType(source, R.id.vf, "field 'vf'", ViewFlipper.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.ll_baner, "field 'mBannerContainer'", LinearLayout.class);
    target.fl_bannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_bannerContainer, "field 'fl_bannerContainer'", FrameLayout.class);
    // banaerl_line is bound as a plain View with no cast, so any widget type in the layout is
    // accepted.
    target.banaerl_line = Utils.findRequiredView(source, R.id.banaerl_line, "field 'banaerl_line'");
    target.pb_view = Utils.findRequiredViewAsType(source, R.id.pb_view, "field 'pb_view'", WebView.class);
    // Click targets are looked up by id only; the description names the handler method that would
    // be left unbound if the id were absent.
    view = Utils.findRequiredView(source, R.id.tv_create_groups, "method 'onClickCreateGroups'");
    createGroupsView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach doClick, so one tap runs
    // the handler at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCreateGroups();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_groups, "method 'onClickJoinGroups'");
    joinGroupsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickJoinGroups();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know_task, "method 'onClickKnowTask'");
    knowTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickKnowTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_steale, "method 'onClickStartSteale'");
    startStealeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickStartSteale();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails fast instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.ll_back = null;
    target.mRecycleView = null;
    target.tv_group_numbers_total = null;
    target.ll_bottom = null;
    target.vf = null;
    target.mBannerContainer = null;
    target.fl_bannerContainer = null;
    target.banaerl_line = null;
    target.pb_view = null;

    // Removing the listener releases the anonymous class, which holds the fragment through the
    // captured target.
    createGroupsView.setOnClickListener(null);
    createGroupsView = null;
    joinGroupsView.setOnClickListener(null);
    joinGroupsView = null;
    knowTaskView.setOnClickListener(null);
    knowTaskView = null;
    startStealeView.setOnClickListener(null);
    startStealeView = null;

    // Cleared last, so a later unbind call hits the already-cleared check above.
    this.target = null;
  }
}
