/*
 * Holds a dialog's content view, either inflated from a layout id or supplied directly, and finds
 * child views by id to set text and click listeners. Lookups are cached per id as weak references.
 * A view found once is reused while still reachable and searched for again otherwise. The content
 * view must be set before any lookup, since getView searches inside it.
 */
package com.renberix.topnews.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 管理View的类
 */
class DialogViewHelper {

//    保存界面中的控件
    private SparseArray<WeakReference<View>> viewCache;
//保存整个布局

    private View contentView;

    /**
     * 构造方法
     */
    public DialogViewHelper(Context context, int layoutId) {

        this();
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied;
        // the window size comes from AlertParams instead.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);

    }

    public DialogViewHelper() {

        viewCache = new SparseArray<>();
    }

    /**
     * 设置布局view
     */
    public void setContentView(View contentView) {

        this.contentView = contentView;
    }

    /**
     * 设置文本
     */
    public void setText(int viewId, CharSequence content) {

        TextView textView = getView(viewId);
        if (textView != null) {

            textView.setText(content);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {

        View view = getView(viewId);
        if (view != null) {

            view.setOnClickListener(clickListener);
        }
    }

    /**
     * 获取contentView
     */
    public View getContentView() {

        return contentView;
    }

    /**
     * 根据控件的id获取对应的控件
     */
    public <T extends View>T getView(int viewId) {

        WeakReference<View> weakReference = viewCache.get(viewId);
        View view = null;
        if (weakReference != null && weakReference.get() != null) {

            view = weakReference.get();
        } else {

            // A missing id yields null. That null is cached too, but it is searched for again next
            // time because the reference holds nothing.
            view = contentView.findViewById(viewId);
            viewCache.put(viewId, new WeakReference<>(view));
        }
        return (T) view;
    }
}
