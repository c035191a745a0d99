/*
 * Connects CreateMyRelativeGroupFragment's view fields and click handlers to a layout. The
 * constructor finds each required view by id and assigns it to the fragment. It also routes clicks
 * on tv_ok to onClickCreateGroup and on ll_back to onClickBack through ButterKnife's
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind undoes all of this and may
 * be called only once.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class CreateMyRelativeGroupFragment_ViewBinding <T extends CreateMyRelativeGroupFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View submitButton;
    private View backButton;


    @UiThread
    public CreateMyRelativeGroupFragment_ViewBinding(final T target, View source) {
        this.target = target;


        // Throws if the id is missing or the view has another type; the quoted text names the
        // field in that error.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleName'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
        target.et_teacher_code = Utils.findRequiredViewAsType(source, R.id.et_teacher_code, "field 'et_teacher_code'", EditText.class);

        submitButton = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickCreateGroup'");
        submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCreateGroup();
            }
        });

        backButton = Utils.findRequiredView(source, R.id.ll_back, "method 'onClickBack'");
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleName = null;
        target.et_name = null;
        target.et_mobile = null;
        target.et_address = null;
        target.et_teacher_code = null;

        // Removing the listeners drops their references to the fragment.
        submitButton.setOnClickListener(null);
        submitButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        
        this.target = null;
    }
}
