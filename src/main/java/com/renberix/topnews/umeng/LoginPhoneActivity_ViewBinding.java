/*
 * Wires the login activity's views for ButterKnife. The constructor looks up four required views
 * by id into the activity's fields and gives the code, back and login views debouncing click
 * listeners that forward to onClick. The three clicked views are kept so unbind can detach their
 * listeners. unbind clears every field and works only once.
 */
package com.renberix.topnews.umeng;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renberix.topnews.R;

public class LoginPhoneActivity_ViewBinding<T extends LoginPhoneActivity> implements Unbinder {
  protected T target;

  private View smsCodeView;

  private View backView;

  private View loginView;

  @UiThread
  public LoginPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing, so a layout without any
    // of these views stops binding.
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tv_sms_code' and method 'onClick'");
    target.tv_sms_code = Utils.castView(view, R.id.tv_sms_code, "field 'tv_sms_code'", TextView.class);
    smsCodeView = view;
    // A debouncing listener drops clicks that arrive while the previous click is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'headTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_sms_code = null;
    target.et_sms_code = null;
    target.et_phone_number = null;
    target.headTitle = null;

    smsCodeView.setOnClickListener(null);
    smsCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
