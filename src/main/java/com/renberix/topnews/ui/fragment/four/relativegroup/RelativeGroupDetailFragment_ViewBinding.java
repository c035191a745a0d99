/*
 * Connects RelativeGroupDetailFragment's annotated fields and click handlers to views found under
 * a source view. The constructor looks up each id, casts it to the field's type and attaches
 * debounced click listeners that call onClickShare, onClickMore and onClickBack. It keeps the
 * three clicked views in its own fields so that unbind can detach their listeners. unbind nulls
 * every bound field, clears those listeners and finally drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelativeGroupDetailFragment_ViewBinding<T extends RelativeGroupDetailFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here because unbind nulls the target fields before removing
   * listeners, and ll_back has no target field at all.
   */
  private View headMoreView;

  private View moreView;

  private View backView;

  @UiThread
  public RelativeGroupDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup takes a description of the field; the library uses it in the error it throws
    // when the id is missing or the view has the wrong type.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
    // This description names both the field and the handler, since the same view is assigned to
    // rl_head_more and also receives the share click.
    view = Utils.findRequiredView(source, R.id.rl_head_more, "field 'rl_head_more' and method 'onClickShare'");
    target.rl_head_more = Utils.castView(view, R.id.rl_head_more, "field 'rl_head_more'", RelativeLayout.class);
    headMoreView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap runs onClickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    target.tv_grouper_name = Utils.findRequiredViewAsType(source, R.id.tv_grouper_name, "field 'tv_grouper_name'", TextView.class);
    target.tv_group_no = Utils.findRequiredViewAsType(source, R.id.tv_group_no, "field 'tv_group_no'", TextView.class);
    target.tv_hased = Utils.findRequiredViewAsType(source, R.id.tv_hased, "field 'tv_hased'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_group_task = Utils.findRequiredViewAsType(source, R.id.tv_group_task, "field 'tv_group_task'", TextView.class);
    target.pb_per = Utils.findRequiredViewAsType(source, R.id.pb_per, "field 'pb_per'", ProgressBar.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'll_more' and method 'onClickMore'");
    target.ll_more = Utils.castView(view, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore();
      }
    });
    // ll_back is looked up only to attach onClickBack; the fragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end, so this check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleName = null;
    target.rl_head_more = null;
    target.tv_right = null;
    target.img_avatar = null;
    target.tv_grouper_name = null;
    target.tv_group_no = null;
    target.tv_hased = null;
    target.tv_all = null;
    target.tv_group_task = null;
    target.pb_per = null;
    target.tv_more = null;
    target.mRecycleView = null;
    target.ll_more = null;

    // Listeners go through the saved views because the matching target fields were nulled above.
    headMoreView.setOnClickListener(null);
    headMoreView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
