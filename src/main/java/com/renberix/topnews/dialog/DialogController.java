/*
 * Links one AppDialog to its window and to the DialogViewHelper that owns its content view.
 * AlertParams holds every builder setting, with defaults of wrap-content size, centered, no
 * animation and not cancelable. Its apply method inflates or adopts the content view, sets it on
 * the window and pushes the queued texts and click listeners into it. It then stores the helper on
 * the controller and finally sets gravity, animation and size on the window. The text, view and
 * click methods delegate to that helper, so apply must run first.
 */
package com.renberix.topnews.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

class DialogController {
    private AppDialog dialog;
    private Window window;
    private DialogViewHelper viewHelper;

    public DialogController(AppDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    public void setDialogViewHelp(DialogViewHelper viewHelp) {
        this.viewHelper = viewHelp;
    }

    /**
     * viewHelper stays null until apply calls setDialogViewHelp, so calling this earlier throws
     * NullPointerException.
     */
    public void setText(int viewId, CharSequence content) {
        viewHelper.setText(viewId, content);
    }

    public <T extends TextView> T getView(int viewId) {
        return viewHelper.getView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        this.viewHelper.setOnClickListener(viewId, listener);
    }

    public Window getWindow() {
        return window;
    }

    public AppDialog getAlertDialog() {
        return dialog;
    }

    public static class AlertParams {
        public Context context;
        //是否允许取消
        public boolean cancelable;
        public int themeResId;
        //Dialog取消的监听
        public DialogInterface.OnCancelListener onCancelListener;
        //Dialog消失的监听
        public DialogInterface.OnDismissListener onDismissListener;
        //Dialog按键的监听
        public DialogInterface.OnKeyListener onKeyListener;
        //布局view
        public View view;
        //布局的layoutId
        public int layoutId;
        //需要设置文本的view
        public SparseArray<CharSequence> texts = new SparseArray<>();
        //设置当前view的点击事件
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        //设置宽度
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int gravity = Gravity.CENTER;
        /**
         * WRAP_CONTENT, like the width default above, so the window sizes to its content unless a
         * builder changes it.
         */
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means keep the theme's window animations; apply sets only a nonzero value.
         */
        public int animationRes;
        /**
         * When true, create installs a key listener that consumes the search key.
         */
        public boolean keyBackable;

        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public void apply(DialogController mAlert) {
            //设置布局
            DialogViewHelper viewHelper = null;
            // The layout id is checked first and the view second, so a set view overrides the
            // inflated layout.
            if (layoutId != 0) {
                viewHelper = new DialogViewHelper(context, layoutId);
            }
            if (view != null) {
                viewHelper = new DialogViewHelper();
                viewHelper.setContentView(view);
            }
            if (viewHelper == null) {
                throw new IllegalArgumentException("请设置布局");
            }
            //给Dialog设置布局
            mAlert.getWindow().setContentView(viewHelper.getContentView());
            //设置文本
            int textArraySize = texts.size();
            // Each id is looked up in the helper's content view; ids missing from the layout are
            // skipped, because setText ignores a null view.
            for (int i = 0; i < textArraySize; i++) {
                viewHelper.setText(texts.keyAt(i), texts.valueAt(i));
            }
            //设置点击事件
            int clickArraySize = clickListeners.size();
            for (int i = 0; i < clickArraySize; i++) {
                viewHelper.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }

            // From here on, the dialog's setText, getView and setOnClickListener work.
            mAlert.setDialogViewHelp(viewHelper);
            //设置Dialog的宽高、大小、动画等
            Window window = mAlert.getWindow();
            window.setGravity(gravity);
            if (animationRes != 0) {
                window.setWindowAnimations(animationRes);
            }
            // The attributes are read, changed and written back; without setAttributes the new
            // width and height would not reach the window. Example: after fullWidth and
            // fromBottom, the width is MATCH_PARENT and the gravity is BOTTOM.
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.height = height;
            attributes.width = width;
            window.setAttributes(attributes);
        }
    }
}
