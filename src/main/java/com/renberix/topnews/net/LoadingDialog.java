/*
 * Android dialog that shows a loading view inside a centred horizontal LinearLayout. Every
 * constructor assigns the fields it takes and then calls initView, which reads isTran and
 * isCanceledOnTouchOutside, so those fields must be set before that call. In transparent mode the
 * layout gets the transparent background and the progress view is hidden; otherwise it gets the
 * normal background and a visible progress view.
 */
package com.renberix.topnews.net;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renberix.topnews.R;

import java.io.Serializable;

public class LoadingDialog extends Dialog implements Serializable {

    private View pb;
    /**
     * Defaults to true; only the constructor that takes two booleans changes it.
     */
    private boolean isCanceledOnTouchOutside = true;  //触摸屏幕时dialog是否消失  默认消失
    private boolean isTran = false; //背景是否透明
    private static final long serialVersionUID = 1L;
    Context context;

    /**
     * The constructors taking a theme use the caller's style; the others use
     * R.style.Dialog_Loading.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        initView(context);
    }

    public LoadingDialog(Context context, int theme, boolean isTran) {
        super(context, theme);
        this.context = context;
        this.isTran = isTran;
        initView(context);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_Loading);
        this.context = context;
        initView(context);
    }

    public LoadingDialog(Context context, boolean isTran) {
        super(context, R.style.Dialog_Loading);
        this.context = context;
        this.isTran = isTran;
        initView(context);
    }

    public LoadingDialog(Context context, boolean isTran, boolean canceledOnTouch) {
        super(context, R.style.Dialog_Loading);
        this.context = context;
        this.isTran = isTran;
        this.isCanceledOnTouchOutside = canceledOnTouch;
        initView(context);
    }

    void initView(Context context) {
        LinearLayout ll = new LinearLayout(context);

        if (isTran) {
            ll.setBackgroundResource(R.drawable.loading_bgtran);
        } else {
            ll.setBackgroundResource(R.drawable.loading_dialog_bg);
        }
        // setMinimumHeight takes pixels, so 60 is not scaled by screen density.
        ll.setMinimumHeight(60);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.HORIZONTAL);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        View view = inflater.inflate(R.layout.ys_network_loading, null);

        pb = view.findViewById(R.id.pb);
        if (isTran) {
            pb.setVisibility(View.GONE);
        } else {
            pb.setVisibility(View.VISIBLE);
        }
        ll.addView(view);
        setContentView(ll);
        // Applied last, after the content is set, using whatever value the constructor left in the
        // field.
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


}
