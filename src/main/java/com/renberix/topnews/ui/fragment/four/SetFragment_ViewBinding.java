/*
 * Wires SetFragment's layout into the fragment. Four display views are found and typed into
 * fields, rl_set is stored both as a field and as a click target, and ll_exite and ll_back only
 * take clicks. All three clickable views route to the fragment's single onClick, which switches on
 * the view id. unbind clears the five fields and the three listeners in one pass and then drops
 * the fragment, so it can run only once.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class SetFragment_ViewBinding<T extends SetFragment> implements Unbinder {
    protected T target;
    private View setView;
    private View exitView;
    private View backView;

    @UiThread
    public SetFragment_ViewBinding(final T target, View source) {
        this.target = target;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
        target.tv_set_tip = Utils.findRequiredViewAsType(source, R.id.tv_set_tip, "field 'tv_set_tip'", TextView.class);
        target.tv_set_text = Utils.findRequiredViewAsType(source, R.id.tv_set_text, "field 'tv_set_text'", TextView.class);
        target.iv_next = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'iv_next'", ImageView.class);
        View view;
        // Found untyped first, so the same view can be cast for the rl_set field and also kept as
        // a plain View for removing its listener.
        view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onClick'");
        target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
        this.setView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The exit and back views have no fragment fields, so setView, exitView and backView are
        // the only handles unbind has for reaching their listeners.
        view = Utils.findRequiredView(source, R.id.ll_exite, "method 'onClick'");
        this.exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    /**
     * Throws if target is already null, which is how a second call is detected. The fragment
     * reference is cleared last so that this check stays meaningful.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleName = null;
        target.tv_set_tip = null;
        target.tv_set_text = null;
        target.iv_next = null;
        target.rl_set = null;
        this.setView.setOnClickListener(null);
        this.setView = null;
        this.exitView.setOnClickListener(null);
        this.exitView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
