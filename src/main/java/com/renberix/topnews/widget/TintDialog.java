package com.renberix.topnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.a.a.e;
import com.flyco.dialog.d.a.a_2;
import com.renberix.topnews.R;

/**
 * Message dialog with a cancel text, a close icon and an OK button. Both cancel controls only
 * dismiss.
 */
public class TintDialog extends a_2<TintDialog>{

	private Context context;
	private TextView cancelText;
	private TextView okText;
	private TintOkListener okListener;
	private TextView tintText;
	private String message;
	private ImageView cancelImage;
	
	public TintOkListener getOnOKListener() {
		return okListener;
	}

	public TintDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}

	@Override
	public View onCreateView() {
		widthScale(0.75f);
		showAnim(new e());

		View inflate = View.inflate(context, R.layout.ys_dialog_tint, null);
		cancelText = (TextView)inflate.findViewById(R.id.tv_cancel);
		okText = (TextView)inflate.findViewById(R.id.tv_ok);
		tintText = (TextView)inflate.findViewById(R.id.tv_tint);
		// ys_dialog_tint must contain iv_cancel. setUiBeforShow sets a listener on it without a
		// null check.
		cancelImage = (ImageView)inflate.findViewById(R.id.iv_cancel);
		tintText.setText(message);
		
		inflate.setBackgroundDrawable(com.flyco.dialog.c.a_2.cornerDrawable(
				Color.parseColor("#ffffff"), a(5f)));
		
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
		cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		okText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onOK runs before dismiss, so the dialog is still showing while the listener
				// executes.
				if(okListener != null){
					okListener.onOK();
				}
				dismiss();
			}
		});
	}
	
	public void setOnOKListener(TintOkListener listener){
		this.okListener = listener;
	}
	
	/**
	 * 提示点击回调接口
	 *
	 */
	public interface TintOkListener {
		void onOK();
	}
	
}
