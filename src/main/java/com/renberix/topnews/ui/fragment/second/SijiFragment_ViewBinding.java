/*
 * Wires SijiFragment's annotated view fields and clicks. The constructor looks up each view id in
 * the inflated layout and assigns it to the target. It also attaches click listeners on
 * icon_category and ll_back that forward to target.onClick. unbind reverses this by nulling every
 * field and detaching both listeners, and it may run only once.
 */
package com.renberix.topnews.ui.fragment.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.widget.NoScrollViewPager;
import com.renberix.topnews.widget.VerticalDrawerLayout;
import com.renberix.topnews.widget.network.NetworkStateView;
import com.renberix.topnews.widget.tab.ColorTrackTabLayout;

/**
 * target is kept so unbind can clear it; it is null after unbinding.
 */
public class SijiFragment_ViewBinding<T extends SijiFragment> implements Unbinder {
  protected T target;

  private View viewIconCategory;

  private View viewLlBack;

  @UiThread
  public SijiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequired calls throw if the id is missing or the view has another type, so a layout
    // lacking any of these views fails here rather than later.
    target.net_state = Utils.findRequiredViewAsType(source, R.id.net_state, "field 'net_state'", NetworkStateView.class);
    target.fl_pop = Utils.findRequiredViewAsType(source, R.id.fl_pop, "field 'fl_pop'", FrameLayout.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab_layout'", ColorTrackTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", NoScrollViewPager.class);
    target.rl_head_more = Utils.findRequiredView(source, R.id.rl_head_more, "field 'rl_head_more'");
    // One lookup serves both the field and the click handler. The view is also kept in
    // viewIconCategory so unbind can detach the listener after the target field is nulled.
    view = Utils.findRequiredView(source, R.id.icon_category, "field 'iconCategory' and method 'onClick'");
    target.iconCategory = Utils.castView(view, R.id.icon_category, "field 'iconCategory'", ImageView.class);
    viewIconCategory = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
    target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
    target.channel_recyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channel_recyclerView'", RecyclerView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.vertical_layout, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", RelativeLayout.class);
    target.iv_cover_bg = Utils.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'iv_cover_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The same pattern applies to ll_back, whose click SijiFragment handles as back navigation.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClick'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // SijiFragment's null checks on these fields depend on this clearing.
    target.net_state = null;
    target.fl_pop = null;
    target.tab_layout = null;
    target.vp = null;
    target.rl_head_more = null;
    target.iconCategory = null;
    target.ll_update_item_nums = null;
    target.tv_update_item_nums = null;
    target.channel_recyclerView = null;
    target.mDrawerLayout = null;
    target.drawer = null;
    target.iv_cover_bg = null;
    target.tv_title = null;
    target.ll_back = null;

    // The listeners are removed from the kept views so those views no longer call into the target.
    viewIconCategory.setOnClickListener(null);
    viewIconCategory = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;

    this.target = null;
  }
}
