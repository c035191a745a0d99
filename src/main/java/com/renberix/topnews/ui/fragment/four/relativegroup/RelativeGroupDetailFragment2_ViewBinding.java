/*
 * Connects a RelativeGroupDetailFragment2 to its inflated layout. The constructor looks up each
 * required view in the source tree and stores it in the fragment's package-visible fields. It also
 * attaches debounced click listeners that forward to the fragment's handler methods. The views
 * that receive listeners are also kept in private fields so unbind can detach them later.
 * Construction comes first and unbind may run once; after unbind the fragment's view fields are
 * null and a second unbind throws.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a binding for a subclass of the fragment reuse this code while still
 * assigning the fields declared on RelativeGroupDetailFragment2.
 */
public class RelativeGroupDetailFragment2_ViewBinding<T extends  RelativeGroupDetailFragment2> implements Unbinder {
    /**
     * Set to null by unbind, which checks it to detect a repeated call.
     */
    protected T target;

    /**
     * Each of these holds a view that got a click listener, only so unbind can remove that
     * listener; nothing else reads them.
     */
    private View backView;
    private View shareView;
    private View signInView;
    private View moreView;
    private View chatView;
    private View moreLayoutView;
    private View shopView;
    private View moreIconView;
    private View stealIconView;

    @UiThread
    public RelativeGroupDetailFragment2_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given class, so a layout change fails here at bind time rather than at first use;
        // the quoted text only names the member in that exception's message.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
        target.rl_head_more = Utils.findRequiredViewAsType(source, R.id.rl_head_more,"field 'rl_head_more'",RelativeLayout.class);
        // One local is reused for each view that needs both a field and a listener: it is looked
        // up once, cast for the field, saved for unbind, then given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onClickBack'");
        target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", RelativeLayout.class);
        backView = view;
        // DebouncingOnClickListener drops further clicks that arrive before the main thread has
        // run again, so a quick double tap calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onClickShare'");
        target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tv_sign_in' and method 'onClickGignIn'");
        target.tv_sign_in = Utils.castView(view, R.id.tv_sign_in, "field 'tv_sign_in'", TextView.class);
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGignIn();
            }
        });
        target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
        target.tv_grouper_name = Utils.findRequiredViewAsType(source, R.id.tv_grouper_name, "field 'tv_grouper_name'", TextView.class);
        target.tv_group_no = Utils.findRequiredViewAsType(source, R.id.tv_group_no, "field 'tv_group_no'", TextView.class);
        target.tv_integral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tv_integral'", TextView.class);
        target.tv_sign_numbers = Utils.findRequiredViewAsType(source, R.id.tv_sign_numbers, "field 'tv_sign_numbers'", TextView.class);
        target.tv_hased = Utils.findRequiredViewAsType(source, R.id.tv_hased, "field 'tv_hased'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.pb_per = Utils.findRequiredViewAsType(source, R.id.pb_per, "field 'pb_per'", ProgressBar.class);
        // tv_more and the iv_more icon further down both call onClickGroupMore, so either view
        // triggers the same action.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClickGroupMore'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGroupMore();
            }
        });
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
        target.mRecyclerViewTask = Utils.findRequiredViewAsType(source, R.id.recyclerView_task, "field 'mRecyclerViewTask'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_chat, "field 'tv_to_chat' and method 'onClickToChat'");
        target.tv_to_chat = Utils.castView(view, R.id.tv_to_chat, "field 'tv_to_chat'", TextView.class);
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToChat();
            }
        });
        target.fl_bannerContainer = Utils.findRequiredViewAsType(source, R.id.fl_bannerContainer, "field 'fl_bannerContainer'", FrameLayout.class);
        // banaerl_line is kept as a plain View, so no type check is made for it.
        target.banaerl_line = Utils.findRequiredView(source, R.id.banaerl_line, "field 'banaerl_line'");
        target.pb_view = Utils.findRequiredViewAsType(source, R.id.pb_view, "field 'pb_view'", WebView.class);


        // From here on the views are bound only for clicks: they get no fragment field, and the
        // description string mentions only the method.
        view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClickMore'");
        moreLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMore();
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onClickShop'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClickGroupMore'");
        moreIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGroupMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_steal, "method 'onClickSteal'");
        stealIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSteal();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below act on one reference.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fragment's fields lets the old view tree be collected while the fragment
        // object itself may still be held.
        target.titleName = null;
        target.rl_head_more = null;
        target.ll_back = null;
        target.tv_right = null;
        target.tv_sign_in = null;
        target.img_avatar = null;
        target.tv_grouper_name = null;
        target.tv_group_no = null;
        target.tv_integral = null;
        target.tv_sign_numbers = null;
        target.tv_hased = null;
        target.tv_all = null;
        target.pb_per = null;
        target.tv_more = null;
        target.mRecycleView = null;
        target.mRecyclerViewTask = null;
        target.tv_to_chat = null;
        target.fl_bannerContainer = null;
        target.banaerl_line = null;
        target.pb_view = null;


        // Removing each listener drops the anonymous listener's reference to the target; the
        // private field is then cleared as well.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        chatView.setOnClickListener(null);
        chatView = null;
        moreLayoutView.setOnClickListener(null);
        moreLayoutView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        moreIconView.setOnClickListener(null);
        moreIconView = null;
        stealIconView.setOnClickListener(null);
        stealIconView = null;


        // Cleared last, so a second unbind hits the exception above instead of dereferencing the
        // now-null listener views.
        this.target = null;
    }
}
