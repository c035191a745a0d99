/*
 * RxJava subscriber base that ties a request to an optional LoadingDialog. Completion or error
 * dismisses the dialog, and errors are wrapped into ExceptionHandle.ResponeThrowable before
 * reaching the abstract onError that subclasses implement. When subscription starts it checks
 * connectivity and, if offline, records code 1007 and calls onCompleted.
 */
package com.renberix.topnews.net;

import android.content.Context;

import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.NetworkUtils2;

import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    private LoadingDialog dialog;
    private Context context;
    private int errorCode = -1;

    public ProgressSubscriber(Context context, LoadingDialog dialog) {//dialog 为 null 时不显示加载框
        this.context = context;
        this.dialog = dialog;
    }

    //接口获取失败时
    @Override
    public void onError(Throwable e) {
        dismissDialog();
        errorDo(e);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("NetLog", "http is start");
        if (!NetworkUtils2.isConnected(context)) {
            errorCode = 1007; // 无网络
            // This onCompleted only dismisses the dialog and logs; it does not unsubscribe, so the
            // request itself is not stopped here.
            onCompleted();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
        Logger.i("NetLog", "http is Complete");
    }

    private void errorDo(Throwable e) {
        if (e != null && e.getMessage() != null) {
            Logger.eHttp(e.getMessage());
        }
        // The no-network toast shows only when an error follows an offline start, because only
        // onStart sets 1007.
        if (errorCode == 1007) {
            ToastUtils.showToast(BaseApplication.getInstance().getString(R.string.no_net));
        }

        // A throwable already of this type passes through unchanged; an IOException, for example,
        // is wrapped with code 1007 after an offline start.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) e);
        } else {
            // 未设置错误码时使用默认错误码 1000
            onError(new ExceptionHandle.ResponeThrowable(e, errorCode == -1 ? 1000 : errorCode));
        }
    }
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    public abstract void onError(ExceptionHandle.ResponeThrowable e);

}
