/*
 * Shows an ExchangeAddress in a white, round-cornered dialog with OK and cancel. BaseDialog calls
 * onCreateView to build the content and then setUiBeforShow to wire the buttons, which needs the
 * TextViews found in onCreateView. onCreateView reads address only once, so setAddress must be
 * called before show. A later call changes nothing on screen.
 */
package com.renberix.topnews.widget.tab;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renberix.topnews.R;
import com.renberix.topnews.model.shopping.ExchangeAddress;

/**
 * Shows the address an exchanged product is sent to (receiver, phone, address) before the
 * exchange is confirmed. OK reports to the onOKListener and closes the dialog; cancel only
 * closes it.
 */
public class AddressDialog extends BaseDialog<AddressDialog> {

	private FragmentActivity context;
	private TextView nameText;
	private TextView phoneText;
	private TextView addressText;
	private TextView cancelText;
	private TextView okText;
	private ExchangeAddress address;
	private onOKListener okListener;

	public AddressDialog(FragmentActivity context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView() {
		// The width is scaled to 0.85 and the dialog zooms in when shown; both are set before the
		// view is built.
		widthScale(0.85f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.dialog_address, null);
		nameText = (TextView) inflate.findViewById(R.id.tv_address_name);
		phoneText = (TextView) inflate.findViewById(R.id.tv_address_phone);
		addressText = (TextView) inflate.findViewById(R.id.tv_address_detail);
		cancelText = (TextView) inflate.findViewById(R.id.tv_cancel);
		okText = (TextView) inflate.findViewById(R.id.tv_ok);
		// Without an address, the three fields keep whatever the dialog_address layout gives them.
		if (address != null) {
			nameText.setText(address.getReceive_name());
			phoneText.setText(address.getTeam_phone());
			addressText.setText(address.getTeam_address());
		}

		// Gives the inflated content a white background with 5dp corners through CornerUtils.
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
				// The listener runs before dismiss. With no listener, OK only closes the dialog,
				// the same as cancel.
				if (okListener != null) {
					okListener.onOK();
				}
				dismiss();
			}
		});
	}

	public void setAddress(ExchangeAddress address) {
		this.address = address;
	}

	public void setOnOKListener(onOKListener listener) {
		this.okListener = listener;
	}

	/**
	 * 确认地址回调接口
	 */
	public interface onOKListener {
		void onOK();
	}
}
