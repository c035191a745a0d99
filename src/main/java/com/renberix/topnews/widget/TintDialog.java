/*
 * General prompt dialog showing a message from the constructor, with an OK button, a cancel text
 * and a cancel image. onCreateView inflates the layout, writes the message and keeps the three
 * controls in fields. setUiBeforShow wires them afterwards. Both cancel controls only dismiss. OK
 * calls the optional TintOkListener and then dismisses.
 */
package com.renberix.topnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renberix.topnews.R;

public class TintDialog extends BaseDialog<TintDialog>{

	private Context context;
	private TextView cancelText;
	private TextView okText;
	private TintOkListener okListener;
	private TextView tintText;
	/**
	 * Read once in onCreateView. There is no setter, so the text is fixed at construction.
	 */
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
		// The dialog takes 75% of the screen width and zooms in when shown.
		widthScale(0.75f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_tint, null);
		cancelText = (TextView)inflate.findViewById(R.id.tv_cancel);
		okText = (TextView)inflate.findViewById(R.id.tv_ok);
		tintText = (TextView)inflate.findViewById(R.id.tv_tint);
		cancelImage = (ImageView)inflate.findViewById(R.id.iv_cancel);
		// A null message leaves the text view empty.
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
		cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image is a second close path. Like the cancel text, it does not notify the
				// listener.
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
	 * The OK handler reads this field at click time, so the listener can be set before or after
	 * showing.
	 */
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
