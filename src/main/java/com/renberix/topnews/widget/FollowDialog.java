/*
 * Fixed-text confirmation dialog built from the follow layout, 65% of the screen width, with a
 * zoom-in entrance. onCreateView finds the cancel and OK buttons, and setUiBeforShow wires them,
 * so it relies on that order. Cancel only closes the dialog. OK first calls the optional
 * OkDialog.OnOKListener and then closes.
 */
package com.renberix.topnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renberix.topnews.R;

public class FollowDialog extends BaseDialog<FollowDialog>{

	private Context context;
	private TextView cancelText;
	private TextView okText;
	/**
	 * Null is allowed. OK then only closes the dialog.
	 */
	private OkDialog.OnOKListener okListener;
	
	public OkDialog.OnOKListener getOnOKListener() {
		return okListener;
	}

	public void setOnOKListener(OkDialog.OnOKListener okListener) {
		this.okListener = okListener;
	}

	public FollowDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView() {
		widthScale(0.65f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_follow, null);
		cancelText = (TextView)inflate.findViewById(R.id.tv_cancel);
		okText = (TextView)inflate.findViewById(R.id.tv_ok);
		
		// White background with a 5dp corner radius replaces the layout root's own background.
		inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(
				Color.parseColor("#ffffff"), dp2px(5f)));
		
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		okText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(okListener != null){
					okListener.onOK();
				}
				// Runs whether or not a listener is set.
				dismiss();
			}
		});
	}
	
	/**
	 * 提示点击回调接口
	 *
	 */
	public interface FollowOkListener {
		void onOK();
	}
	
}
