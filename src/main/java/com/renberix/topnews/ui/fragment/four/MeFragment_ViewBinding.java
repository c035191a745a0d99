/*
 * Binds the profile page's views to the fragment given as target and forwards taps on its action
 * rows to that fragment's onClick. The constructor looks up each id in the source view, casts it
 * where the field needs a specific widget type and stores it in the target's fields. Fifteen
 * clickable views get a debounced listener and are also kept in private fields. Those references
 * let unbind detach every listener and clear the target's fields. unbind may run only once per
 * binding; a second call throws.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind, so a null value marks a binding
   * already cleared.
   */
  protected T target;

  /**
   * This and the following private View fields exist only so unbind can remove the click listener
   * from each clickable view; the fragment never reads them.
   */
  private View redPackageView;

  private View exiteButtonView;

  private View updateView;

  private View freeCustomView;

  private View myWalletView;

  private View feedbackView;

  private View storeView;

  private View myPageActivityView;

  private View readView;

  private View shareView;

  private View recentCollectView;

  private View recentFocusView;

  private View relativeGroupView;

  private View shipuView;

  private View setView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // mRedPackage is typed as a plain View, so no cast is needed and the looked-up view is stored
    // as is.
    view = Utils.findRequiredView(source, R.id.ll_red_package, "field 'mRedPackage' and method 'onClick'");
    target.mRedPackage = view;
    redPackageView = view;
    // The debounced listener drops a repeat click that arrives before the previous one has
    // finished being handled, and it routes to the fragment's single onClick, which must branch on
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound but given no listener, so this header view only lets the fragment show or hide it.
    target.ll_has_login_head = Utils.findRequiredView(source, R.id.ll_has_login_head, "field 'll_has_login_head'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_exite, "field 'btnExite' and method 'onClick'");
    // castView throws if the view under this id is not a TextView; the uncast view is kept
    // separately for removing the listener.
    target.btnExite = Utils.castView(view, R.id.btn_exite, "field 'btnExite'", TextView.class);
    exiteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.myPageCoinNums = Utils.findRequiredViewAsType(source, R.id.my_page_coin_nums, "field 'myPageCoinNums'", TextView.class);
    target.txtReadCount = Utils.findRequiredViewAsType(source, R.id.txt_read_count, "field 'txtReadCount'", TextView.class);
    target.tv_version_tip = Utils.findRequiredViewAsType(source, R.id.tv_version_tip, "field 'tv_version_tip'", TextView.class);
    target.tv_version_text = Utils.findRequiredViewAsType(source, R.id.tv_version_text, "field 'tv_version_text'", TextView.class);
    target.txtFollowersCount = Utils.findRequiredViewAsType(source, R.id.txt_followers_count, "field 'txtFollowersCount'", TextView.class);
    target.txtRecentCollectCount = Utils.findRequiredViewAsType(source, R.id.txt_recent_collect_count, "field 'txtRecentCollectCount'", TextView.class);
    target.txtRecentFocusCount = Utils.findRequiredViewAsType(source, R.id.txt_recent_focus_count, "field 'txtRecentFocusCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'llUpdate' and method 'onClick'");
    target.llUpdate = Utils.castView(view, R.id.ll_update, "field 'llUpdate'", RelativeLayout.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tv_sign_tip = Utils.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'tv_sign_tip'", TextView.class);
    target.iv_sign_icon = Utils.findRequiredViewAsType(source, R.id.iv_sign_icon, "field 'iv_sign_icon'", ImageView.class);
    target.iv_update_icon = Utils.findRequiredViewAsType(source, R.id.iv_update_icon, "field 'iv_update_icon'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // This id and every later one is bound for its click only: no fragment field receives it, and
    // the view is held here just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_free_custom, "method 'onClick'");
    freeCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "method 'onClick'");
    myWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_page_activity, "method 'onClick'");
    myPageActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_read, "method 'onClick'");
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recent_collect, "method 'onClick'");
    recentCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_recent_focus, "method 'onClick'");
    recentFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_relative_group, "method 'onClick'");
    relativeGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipu, "method 'onClick'");
    shipuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_set, "method 'onClick'");
    setView = view;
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
    T target = this.target;
    // Calling unbind twice reaches this check because the first call nulls this.target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the view fields stops the fragment from holding views after the binding is
    // released. Any fragment code still reading these fields afterwards gets null.
    target.mRedPackage = null;
    target.ll_has_login_head = null;
    target.tvName = null;
    target.btnExite = null;
    target.myPageCoinNums = null;
    target.txtReadCount = null;
    target.tv_version_tip = null;
    target.tv_version_text = null;
    target.txtFollowersCount = null;
    target.txtRecentCollectCount = null;
    target.txtRecentFocusCount = null;
    target.llUpdate = null;
    target.imgAvatar = null;
    target.tv_sign_tip = null;
    target.iv_sign_icon = null;
    target.iv_update_icon = null;
    target.scrollView = null;

    // Each listener is an anonymous class that captures target, so removing it stops the views
    // from holding the fragment. The field is nulled right after its listener is removed.
    redPackageView.setOnClickListener(null);
    redPackageView = null;
    exiteButtonView.setOnClickListener(null);
    exiteButtonView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    freeCustomView.setOnClickListener(null);
    freeCustomView = null;
    myWalletView.setOnClickListener(null);
    myWalletView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    myPageActivityView.setOnClickListener(null);
    myPageActivityView = null;
    readView.setOnClickListener(null);
    readView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    recentCollectView.setOnClickListener(null);
    recentCollectView = null;
    recentFocusView.setOnClickListener(null);
    recentFocusView = null;
    relativeGroupView.setOnClickListener(null);
    relativeGroupView = null;
    shipuView.setOnClickListener(null);
    shipuView = null;
    setView.setOnClickListener(null);
    setView = null;

    // Done last so the double-unbind check only fails after every field above has been cleared.
    this.target = null;
  }
}
