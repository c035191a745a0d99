/*
 * Reward dialog that shows a coin description in its text view and offers cancel and OK. The
 * description comes from the constructor or from setCoinDesc. It is copied into the view only in
 * onCreateView, so later changes do not reach a dialog already built. OK calls the optional
 * OkDialog.OnOKListener and then closes; cancel only closes.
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

public class GetCoinDialog extends BaseDialog<GetCoinDialog>{

	private Context context;
	private TextView cancelText;
	private TextView okText;
	private OkDialog.OnOKListener okListener;
	private TextView tintText;
	private String coinDesc;
	/**
	 * Stored and returned through its getter only. This class never writes it into a view.
	 */
	private String coinNum;
	
	public String getCoinNum() {
		return coinNum;
	}

	public void setCoinNum(String coinNum) {
		this.coinNum = coinNum;
	}

	public String getCoinDesc() {
		return coinDesc;
	}

	/**
	 * Updates the field only. The visible text changes only if the view is built again afterwards.
	 */
	public void setCoinDesc(String tipsDesc) {
		this.coinDesc = tipsDesc;
	}

	public OkDialog.OnOKListener getOnOKListener() {
		return okListener;
	}

	public void setOnOKListener(OkDialog.OnOKListener listener) {
		this.okListener = listener;
	}

	public GetCoinDialog(Context context, String coinDesc) {
		super(context);
		this.context = context;
		this.coinDesc = coinDesc;
	}

	@Override
	public View onCreateView() {
		// The dialog takes 65% of the screen width and zooms in when shown.
		widthScale(0.65f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_get_coin, null);
		cancelText = (TextView)inflate.findViewById(R.id.tv_cancel);
		okText = (TextView)inflate.findViewById(R.id.tv_ok);
		tintText = (TextView)inflate.findViewById(R.id.tv_tint);
		// The description is set once per inflation. A null description leaves the text view
		// empty.
		tintText.setText(coinDesc);
		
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
				// Closes after notifying, whether or not a listener is set.
				dismiss();
			}
		});
	}
	
	/**
	 * 提示点击回调接口
	 *
	 */
	public interface CoinOkListener {
		void onOK();
	}
	
}
