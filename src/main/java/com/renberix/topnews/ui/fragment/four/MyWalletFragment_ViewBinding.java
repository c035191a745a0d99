/*
 * Binds the wallet fragment's title, balance, list, refresh and network-state views, and routes
 * clicks on the back, withdraw and rule views to the fragment's single onClick handler. The
 * constructor does every lookup against the inflated source view. The three clickable views are
 * kept in private fields so that unbind can detach their listeners and then drop every reference
 * it set on the target.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;
import com.renberix.topnews.widget.network.NetworkStateView;

public class MyWalletFragment_ViewBinding<T extends MyWalletFragment> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners; the rule
   * view has no matching target field, so stealRuleView is the only handle to it.
   */
  private View backView;

  private View getMoneyView;

  private View stealRuleView;

  @UiThread
  public MyWalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    View view;
    // findRequiredView throws with the quoted description if the id is absent, so each of these
    // ids must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = view;
    backView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables. Every
    // listener forwards to the same target.onClick, which must switch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'tv_get_money' and method 'onClick'");
    // The withdraw view is found once as a plain View for the listener, then cast to TextView for
    // the field; a non-TextView with this id makes castView throw.
    target.tv_get_money = Utils.castView(view, R.id.tv_get_money, "field 'tv_get_money'", TextView.class);
    getMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.all_statusview = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'all_statusview'", NetworkStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_steal_rule, "method 'onClick'");
    stealRuleView = view;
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
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.iv_back = null;
    target.tv_money = null;
    target.tv_get_money = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.all_statusview = null;

    backView.setOnClickListener(null);
    backView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    stealRuleView.setOnClickListener(null);
    stealRuleView = null;

    // Clearing target last is what makes the guard above fire on any later unbind.
    this.target = null;
  }
}
