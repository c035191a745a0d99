/*
 * Builds and shows a Dialog whose content, texts, click handlers, size, gravity, animation and key
 * handling come from a DialogBuilder. The builder collects its settings into an AlertParams. In
 * create(), the AppDialog constructor wraps the dialog's window in a DialogController, and
 * AlertParams.apply then installs the layout and window attributes before the cancel, dismiss and
 * key listeners are attached. Afterwards, setText, getView and setOnClickListener on the dialog
 * reach the same view helper through the controller, so they need a dialog produced by create().
 */
package com.renberix.topnews.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renberix.topnews.R;

public class AppDialog extends Dialog {
    private DialogController dialogController;

    public AppDialog(Context context, int themeResId) {
        super(context, themeResId);
        // getWindow() already returns a window here because Dialog creates it in its constructor.
        // The controller keeps it so AlertParams.apply can set the content and attributes later.
        dialogController = new DialogController(this, getWindow());
    }
    /**
     * Declares a positive and a negative handler, each given a value of type T.
     */
    public interface ConfirmCallback<T> {
        void doPositiveClick(T t);

        void doNegativeClick(T t);

    }
    public void setText(int viewId, CharSequence content) {

        dialogController.setText(viewId, content);

    }

    /**
     * 获取控件
     */
    public <T extends TextView> T getView(int viewId) {

        // Looks the id up in the content view through the helper's cache. The result is an
        // unchecked cast, so asking for the wrong TextView subclass fails at the caller with
        // ClassCastException.
        return dialogController.getView(viewId);
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {

        dialogController.setOnClickListener(viewId, clickListener);
    }

    /**
     * 1.设置属性
     * 2.设置显示的样式
     * 3.设置默认的Dialog
     */
    public static class DialogBuilder {
        /**
         * Each builder keeps its own params; its constructor fills them with fresh defaults.
         */
        private DialogController.AlertParams params;

        /**
         * Consumes the search key by returning true. Every other key returns false, so the
         * dialog's normal handling, such as back, still runs. create installs this listener only
         * when keyBackable is set.
         */
        private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        };


        public DialogBuilder(Context context) {

            // Uses R.style.default_dialog as the theme when none is given.
            this(context, R.style.default_dialog);
        }

        public DialogBuilder(Context context, int themeResId) {

            params = new DialogController.AlertParams(context, themeResId);
        }

        public AppDialog create() {

            // context themeResource
            final AppDialog dialog = new AppDialog(params.context, params.themeResId);
            //将需要设置的属性，应用到dialog中
            params.apply(dialog.dialogController);
            //设置Dialog是否可以取消
            dialog.setCancelable(params.cancelable);
            // Touching outside dismisses the dialog only when it is cancelable.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            //设置Dialog的取消监听
            dialog.setOnCancelListener(params.onCancelListener);
            //设置Dialog的消失监听
            dialog.setOnDismissListener(params.onDismissListener);
            //设置Dialog的按键监听
            if (params.onKeyListener != null) {

                dialog.setOnKeyListener(params.onKeyListener);
            }
            // This runs after the custom listener is set, and Dialog keeps a single key listener.
            // So when keyBackable is true, the search-key filter replaces any listener passed to
            // setOnKeyListener.
            if (params.keyBackable)
                dialog.setOnKeyListener(keyListener);
            return dialog;
        }
//        ---------设置Dialog属性的方法---------
        public DialogBuilder setContentView(View view) {

            // When both a view and a layout id are given, apply uses the view.
            params.view = view;
            return this;
        }

        public DialogBuilder setContentView(int layoutId) {

            // A value of 0 means no layout. apply throws IllegalArgumentException if neither this
            // nor a view is set.
            params.layoutId = layoutId;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {

            params.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {

            params.onCancelListener = onCancelListener;
            return this;
        }

        public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {

            params.onDismissListener = onDismissListener;
            return this;
        }

        public DialogBuilder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {

            params.onKeyListener = onKeyListener;
            return this;
        }

        public DialogBuilder setText(int viewId, CharSequence text) {

            // Stored by view id and applied once the layout exists. Setting the same id twice
            // keeps the later text.
            params.texts.put(viewId, text);
            return this;
        }

        public DialogBuilder setOnClickListener(int viewId, View.OnClickListener clickListener) {

            // Keyed by view id like texts; a repeated id keeps only the last listener.
            params.clickListeners.put(viewId, clickListener);
            return this;
        }

        /**
         * 显示Dialog
         */
        public AppDialog show() {

            // Same as create() followed by show(). The returned dialog can be used for later
            // setText calls.
            final AppDialog dialog = create();
            dialog.show();
            return dialog;
        }

        //        ---------设置Dialog的布局和大小---------
        public DialogBuilder fullWidth() {

            // Replaces the WRAP_CONTENT default width; the height stays as set.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * * 从底部弹出
         */
        public DialogBuilder fromBottom(boolean isAnimation) {

            if (isAnimation) {

                params.animationRes = android.R.anim.fade_out;
            }
            // Only the window gravity changes; the width is untouched, so it still wraps its
            // content unless fullWidth is also called.
            params.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * 设置宽高
         */
        public DialogBuilder setWidthAndHeight(int width, int height) {

            // Values go straight into the window's LayoutParams, so both pixel sizes and the
            // MATCH_PARENT/WRAP_CONTENT constants are accepted.
            params.width = width;
            params.height = height;
            return this;
        }

        /**
         * 设置动画
         */
        public DialogBuilder setDefaultAnimation(int inAnimation, int outAnimation) {

            params.animationRes = android.R.anim.fade_in;
            return this;
        }

        /**
         * 自定义设置动画
         */
        public DialogBuilder setAnimation(int animationRes) {

            // A nonzero style resource replaces the window's animations; 0 leaves the theme's
            // animations in place.
            params.animationRes = animationRes;
            return this;
        }

        //        ---------设置是否屏蔽搜索键---------
        public DialogBuilder setKeyBackable(boolean keyBackable) {
            // Read in create: true installs the search-key filter defined above.
            params.keyBackable = keyBackable;
            return this;
        }
    }

}
