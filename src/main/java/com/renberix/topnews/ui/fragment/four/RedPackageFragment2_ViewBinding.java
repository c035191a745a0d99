/*
 * Binds the views of RedPackageFragment2's layout into that fragment's fields and sends taps on
 * two views to its onClick; unbind undoes all of it. The constructor finds each view by id in
 * source, casts it to the field's declared type and assigns it. The two clickable views are also
 * kept in this object's own fields, so that unbind can detach their listeners later. unbind works
 * once: it nulls every fragment field the constructor set, removes both listeners and finally
 * drops the fragment reference, so a second call throws.
 */
package com.renberix.topnews.ui.fragment.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;
import com.renberix.topnews.widget.network.NetworkStateView;

public class RedPackageFragment2_ViewBinding<T extends RedPackageFragment2> implements Unbinder {
    /**
     * The fragment being filled in. unbind reads it to tell whether the bindings are still live
     * and sets it to null as its last step, so null here means already unbound.
     */
    protected T target;
    /**
     * Holds the tv_get_money view that got a click listener, so unbind can remove that listener;
     * the same view is also stored in the fragment as checkInView.
     */
    private View getMoneyView;
    /**
     * The ll_back view, kept only so its click listener can be detached; no fragment field holds
     * it.
     */
    private View backView;

    @UiThread
    public RedPackageFragment2_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup throws, naming the field, when the id is absent from source or the view is
        // not a TextView. A layout missing any of these ids therefore stops binding here instead
        // of leaving a null field.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
        target.tv_read_article = Utils.findRequiredViewAsType(source, R.id.tv_read_article, "field 'tv_read_article'", TextView.class);
        target.tv_read_article_money = Utils.findRequiredViewAsType(source, R.id.tv_read_article_money, "field 'tv_read_article_money'", TextView.class);
        target.tv_read_article_status = Utils.findRequiredViewAsType(source, R.id.tv_read_article_status, "field 'tv_read_article_status'", TextView.class);
        target.tv_forwarding_article = Utils.findRequiredViewAsType(source, R.id.tv_forwarding_article, "field 'tv_forwarding_article'", TextView.class);
        target.tv_forwarding_article_money = Utils.findRequiredViewAsType(source, R.id.tv_forwarding_article_money, "field 'tv_forwarding_article_money'", TextView.class);
        target.tv_forwarding_article_status = Utils.findRequiredViewAsType(source, R.id.tv_forwarding_article_status, "field 'tv_forwarding_article_status'", TextView.class);
        target.tv_sigin_title = Utils.findRequiredViewAsType(source, R.id.tv_sigin_title, "field 'tv_sigin_title'", TextView.class);
        target.tv_sigin_money = Utils.findRequiredViewAsType(source, R.id.tv_sigin_money, "field 'tv_sigin_money'", TextView.class);
        target.tv_sigin_status = Utils.findRequiredViewAsType(source, R.id.tv_sigin_status, "field 'tv_sigin_status'", TextView.class);
        View view;
        // tv_get_money is both a field and a click target, so it is found once as a plain View. It
        // is then cast separately for the field, while the uncast reference keeps the listener.
        view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'checkInView' and method 'onClick'");
        target.checkInView = Utils.castView(view, R.id.tv_get_money, "field 'checkInView'", TextView.class);
        this.getMoneyView = view;
        // The debouncing wrapper keeps a fast double tap from reaching onClick twice. The fragment
        // tells its clickable views apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
        target.ll_coin_content = Utils.findRequiredViewAsType(source, R.id.ll_coin_content, "field 'll_coin_content'", LinearLayout.class);
        target.tv_coin_number = Utils.findRequiredViewAsType(source, R.id.tv_coin_number, "field 'tv_coin_number'", TextView.class);
        target.status_view = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'status_view'", NetworkStateView.class);
        target.tv_get_money_tip = Utils.findRequiredViewAsType(source, R.id.tv_get_money_tip, "field 'tv_get_money_tip'", TextView.class);
        target.pb_view = Utils.findRequiredViewAsType(source, R.id.pb_view, "field 'pb_view'", WebView.class);
        target.fl_bannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_bannerContainer, "field 'fl_bannerContainer'", FrameLayout.class);
        // The back view is looked up only for its click, yet a missing ll_back still fails binding
        // even though no fragment field holds it.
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
     * Throws when called a second time, because target is already null. Otherwise it clears the
     * fragment's view fields and removes both click listeners, so the views stop holding anonymous
     * listeners that capture the fragment. Nulling target last is what makes a repeat call fail.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.titleName = null;
        target.tv_read_article = null;
        target.tv_read_article_money = null;
        target.tv_read_article_status = null;
        target.tv_forwarding_article = null;
        target.tv_forwarding_article_money = null;
        target.tv_forwarding_article_status = null;
        target.tv_sigin_title = null;
        target.tv_sigin_money = null;
        target.tv_sigin_status = null;
        target.checkInView = null;
        target.tv_money = null;
        target.ll_coin = null;
        target.ll_coin_content = null;
        target.tv_coin_number = null;
        target.status_view = null;
        target.tv_get_money_tip = null;
        target.pb_view = null;
        target.fl_bannerContainer = null;
        // Each listener is detached before its holder field is nulled; after nulling there would
        // be no reference left to reach the view with.
        this.getMoneyView.setOnClickListener(null);
        this.getMoneyView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.target = null;
    }
}
