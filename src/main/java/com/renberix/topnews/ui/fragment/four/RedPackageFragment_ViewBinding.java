/*
 * Connects RedPackageFragment's layout to the fragment. The constructor finds six views by id and
 * stores them in the fragment's fields, and it hooks ll_back and ll_container to the fragment's
 * onClick. unbind reverses this once: it clears the fields, removes both listeners and drops the
 * fragment reference, and a second call throws.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class RedPackageFragment_ViewBinding<T extends RedPackageFragment> implements Unbinder {
    protected T target;
    private View backView;
    private View containerView;

    @UiThread
    public RedPackageFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.tv_get = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tv_get'", TextView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
        target.tv_coin_number = Utils.findRequiredViewAsType(source, R.id.tv_coin_number, "field 'tv_coin_number'", TextView.class);
        View view;
        // iv_back is typed as a plain View, so no cast is needed. The found view goes straight
        // into that field and is also kept here for unbinding.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = view;
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
        target.ll_coin_content = Utils.findRequiredViewAsType(source, R.id.ll_coin_content, "field 'll_coin_content'", LinearLayout.class);
        // ll_container has no fragment field; it is found only to take clicks, and containerView
        // is the sole reference used to detach that listener later.
        view = Utils.findRequiredView(source, R.id.ll_container, "method 'onClick'");
        this.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tv_get = null;
        target.titleName = null;
        target.tv_coin_number = null;
        target.iv_back = null;
        target.ll_coin = null;
        target.ll_coin_content = null;
        // Each anonymous listener captures the fragment. Without removing them, the views would
        // keep the fragment reachable after unbind.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.containerView.setOnClickListener(null);
        this.containerView = null;
        this.target = null;
    }
}
