/*
 * Fills ShareDetailFragment's six view fields from its layout by id. Each view is typed to its
 * field's class, except rl_head, which is kept as a plain View. No listeners are attached, so
 * unbind only nulls the fields and the target, and a second call throws because target is already
 * null.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.view.ProgressWebView;
import com.renberix.topnews.widget.network.NetworkStateView;

public class ShareDetailFragment_ViewBinding<T extends ShareDetailFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ShareDetailFragment_ViewBinding(T target, View source) {
        this.target = target;
        // An id missing from source, or a view of a different type, makes the lookup throw with
        // the field name in its message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.shareBtn = Utils.findRequiredViewAsType(source, R.id.share_btn, "field 'shareBtn'", ImageView.class);
        target.rl_head = Utils.findRequiredView(source, R.id.rl_head, "field 'rl_head'");
        target.net_state = Utils.findRequiredViewAsType(source, R.id.net_state, "field 'net_state'", NetworkStateView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", ProgressWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.backBtn = null;
        target.titleView = null;
        target.shareBtn = null;
        target.rl_head = null;
        target.net_state = null;
        target.web = null;
        this.target = null;
    }
}
