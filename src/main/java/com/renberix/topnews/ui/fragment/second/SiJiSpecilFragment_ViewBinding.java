/*
 * Connects the fragment's annotated fields to views looked up by id in the inflated layout and
 * routes clicks on the back row to backToPre. unbind reverses every step, so afterwards the
 * fragment's view fields are null, which its network callbacks test through mStateView.
 */
package com.renberix.topnews.ui.fragment.second;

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

public class SiJiSpecilFragment_ViewBinding<T extends SiJiSpecilFragment> implements Unbinder {
    protected T target;

    private View backView;

    @UiThread
    public SiJiSpecilFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type, so
        // a layout change fails at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
        target.ll_update_item_nums = Utils.findRequiredView(source, R.id.ll_update_item_nums, "field 'll_update_item_nums'");
        target.tv_update_item_nums = Utils.findRequiredViewAsType(source, R.id.tv_update_item_nums, "field 'tv_update_item_nums'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.mStateView = Utils.findRequiredViewAsType(source, R.id.netSateView, "field 'mStateView'",
                NetworkStateView.class);

        backView = Utils.findRequiredView(source, R.id.ll_back, "method 'backToPre'");
        // The debouncing listener ignores clicks that follow the previous one too closely.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.backToPre();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;
        target.ll_update_item_nums = null;
        target.tv_update_item_nums = null;
        target.tv_title = null;
        target.mStateView = null;

        // Clearing the listener stops the back row from keeping a reference to the fragment after
        // unbinding.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
