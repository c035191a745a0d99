/*
 * Rules dialog with a message, an OK button whose label can be overridden, and two close controls:
 * a text button and an image. Both close controls only dismiss. OK calls the optional
 * StealRedRuleOkListener and then dismisses. onCreateView copies message and okLabel into the
 * views, so both are fixed once the view is built.
 */
package com.renberix.topnews.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renberix.topnews.R;

public class StealRedRuleDialog extends BaseDialog<StealRedRuleDialog>{

	private Context context;
	private TextView cancelText;
	private TextView okText;
	private StealRedRuleOkListener okListener;
	private TextView tintText;
	private String message;
	/**
	 * Null unless the three-argument constructor was used.
	 */
	private String okLabel;
	private ImageView cancelImage;
	
	public StealRedRuleOkListener getOnOKListener() {
		return okListener;
	}

	public StealRedRuleDialog(Context context, String message) {
		super(context);
		this.context = context;
		this.message = message;
	}
	
	/**
	 * The okText parameter is the OK button's label. It is kept in okLabel because the field
	 * okText holds the button view.
	 */
	public StealRedRuleDialog(Context context, String message,String okText) {
		super(context);
		this.context = context;
		this.message = message;
		this.okLabel = okText;
	}

	@Override
	public View onCreateView() {
		// The dialog takes 75% of the screen width and zooms in when shown.
		widthScale(0.75f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_steal_red_rule, null);
		cancelText = (TextView)inflate.findViewById(R.id.tv_cancel);
		okText = (TextView)inflate.findViewById(R.id.tv_ok);
		// A null or empty okLabel keeps the label defined in the layout. Only the three-argument
		// constructor sets okLabel.
		if(!TextUtils.isEmpty(okLabel)){
			okText.setText(okLabel);
		}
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
				// Neither close path notifies the listener. Only OK does.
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
				if(okListener != null){
					okListener.onOK();
				}
				// Closes after notifying, whether or not a listener is set.
				dismiss();
			}
		});
	}
	
	/**
	 * The OK handler reads this field at click time, so the listener can be set even after the
	 * dialog is shown.
	 */
	public void setOnOKListener(StealRedRuleOkListener listener){
		this.okListener = listener;
	}
	
	/**
	 * 提示点击回调接口
	 *
	 */
	public interface StealRedRuleOkListener {
		void onOK();
	}
	
}
