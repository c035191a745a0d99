/*
 * Binds HomeFragment's view fields by id from the inflated layout, and routes clicks on the
 * category icon, the search layout and the search edit field to HomeFragment.onClick through
 * debouncing listeners. The constructor does every lookup at once. unbind sets each bound field to
 * null and detaches the three click listeners, and it may run only once.
 */
package com.renberix.topnews.ui.fragment.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.widget.VerticalDrawerLayout;
import com.renberix.topnews.widget.network.NetworkStateView;
import com.renberix.topnews.widget.tab.ColorTrackTabLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  protected T target;

  /**
   * The three click views are kept so that unbind can remove their listeners; et_search has no
   * field in the target, so searchEditView is its only reference here.
   */
  private View iconCategoryView;

  private View searchLayoutView;

  private View searchEditView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent or the view
    // has another type.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab_layout'", ColorTrackTabLayout.class);
    // One lookup serves both as the iconCategory field and as the click source.
    view = Utils.findRequiredView(source, R.id.icon_category, "field 'iconCategory' and method 'onClick'");
    target.iconCategory = Utils.castView(view, R.id.icon_category, "field 'iconCategory'", ImageView.class);
    iconCategoryView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.channel_recyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channel_recyclerView'", RecyclerView.class);
    target.net_state = Utils.findRequiredViewAsType(source, R.id.net_state, "field 'net_state'", NetworkStateView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.vertical_layout, "field 'mDrawerLayout'", VerticalDrawerLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", RelativeLayout.class);
    target.iv_cover_bg = Utils.findRequiredViewAsType(source, R.id.iv_cover_bg, "field 'iv_cover_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
    target.ll_search = view;
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_head_img = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'iv_head_img'", ImageView.class);
    // et_search is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    searchEditView = view;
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
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tab_layout = null;
    target.iconCategory = null;
    target.vp = null;
    target.channel_recyclerView = null;
    target.net_state = null;
    target.mDrawerLayout = null;
    target.drawer = null;
    target.iv_cover_bg = null;
    target.ll_search = null;
    target.iv_head_img = null;

    // Removing the listeners drops the anonymous listeners' references to the target.
    iconCategoryView.setOnClickListener(null);
    iconCategoryView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    searchEditView.setOnClickListener(null);
    searchEditView = null;

    this.target = null;
  }
}
