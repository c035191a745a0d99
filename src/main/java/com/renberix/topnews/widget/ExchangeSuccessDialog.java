/*
 * Centered notice dialog that shows a message passed to the constructor and offers cancel and OK.
 * The message is copied into the view when onCreateView inflates the layout, so it is fixed at
 * construction. Cancel only closes the dialog. OK calls the optional ExchangeOkListener but leaves
 * the dialog open, so closing after OK is up to the listener.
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

public class ExchangeSuccessDialog extends BaseDialog<ExchangeSuccessDialog>{

	private Context context;
	private TextView cancelText;
	private TextView okText;
	private ExchangeOkListener okListener;
	private TextView tintText;
	/**
	 * Read once in onCreateView. There is no setter, so the text cannot change after construction.
	 */
	private String message;
	
	public void setOnOKListener(ExchangeOkListener listener) {
		this.okListener = listener;
	}

	public ExchangeSuccessDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	@Override
	public View onCreateView() {
		// The dialog takes 75% of the screen width.
		widthScale(0.75f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_echange_sucess, null);
		cancelText = (TextView)inflate.findViewById(R.id.tv_cancel);
		okText = (TextView)inflate.findViewById(R.id.tv_ok);
		tintText = (TextView)inflate.findViewById(R.id.tv_tint);
		tintText.setText(message);
		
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
				// Unlike the cancel handler, this one never calls dismiss.
				if(okListener != null){
					okListener.onOK();
				}
			}
		});
	}
	
	/**
	 * 提示点击回调接口
	 *
	 */
	public interface ExchangeOkListener {
		void onOK();
	}
}
