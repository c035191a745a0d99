/*
 * Binds the five view fields of YSDoctorListFragment to views found by id in a source view, and
 * clears them again. The constructor fills each field through ButterKnife's Utils lookups, which
 * fail when a view is missing or has the wrong type; unbind sets all five back to null.
 */
package com.renberix.topnews.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.renberix.topnews.R;

public class YSDoctorListFragment_ViewBinding<T extends YSDoctorListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public YSDoctorListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup message names the field, so a missing id points at the field that needed it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
        target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing target first makes a second unbind throw, so each binding is released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ll_update_item_nums = null;
        target.tv_update_item_nums = null;
        target.mFab = null;

    }
}
