/*
 * Binds a StealRedPackageFragment to its layout. Nine required views go into the fragment's
 * fields, and three views get debounced listeners that all call the fragment's single onClick with
 * the tapped view, which then switches on its id. unbind nulls those fields, detaches the three
 * listeners and clears target, so a second call throws.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class StealRedPackageFragment_ViewBinding<T extends StealRedPackageFragment> implements Unbinder {
    protected T target;

    private View ruleView;
    private View backView;
    private View recordView;

    @UiThread
    public StealRedPackageFragment_ViewBinding(final T target, View view) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'titleName'", TextView.class);
        target.tv_steal_count = Utils.findRequiredViewAsType(view, R.id.tv_steal_count, "field 'tv_steal_count'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(view,R.id.tv_money,"field 'tv_money'",TextView.class);
        // The groups are kept as plain Views; the fragment searches inside each one for its slot
        // children.
        target.group1 = Utils.findRequiredView(view, R.id.group_1, "field 'group1'");
        target.group2 = Utils.findRequiredView(view, R.id.group_2, "field 'group2'");
        target.group3 = Utils.findRequiredView(view, R.id.group_3, "field 'group3'");
        target.fl_bannerContainer = Utils.findRequiredViewAsType(view, R.id.fl_bannerContainer, "field 'fl_bannerContainer'", FrameLayout.class);
        target.tv_activity_steal = Utils.findRequiredViewAsType(view, R.id.tv_activity_steal, "field 'tv_activity_steal'", TextView.class);
        target.pb_view = Utils.findRequiredViewAsType(view, R.id.pb_view, "field 'pb_view'", WebView.class);

        // The rule, back and record views have no fragment field; they are held here only so
        // unbind can remove their listeners.
        View view1;
        view1 = Utils.findRequiredView(view, R.id.tv_steal_rule, "method 'onClick'");
        ruleView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the fragment's onClick tell the three views apart by id.
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_back, "method 'onClick'");
        backView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_steal_record, "method 'onClick'");
        recordView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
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
        // Guards against a second unbind, when the listener fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleName = null;
        target.tv_steal_count = null;
        target.tv_money = null;
        target.group1 = null;
        target.group2 = null;
        target.group3 = null;
        target.fl_bannerContainer = null;
        target.tv_activity_steal=null;
        target.pb_view = null;

        ruleView.setOnClickListener(null);
        ruleView = null;
        backView.setOnClickListener(null);
        backView = null;
        recordView.setOnClickListener(null);
        recordView = null;

        this.target = null;
    }

}
