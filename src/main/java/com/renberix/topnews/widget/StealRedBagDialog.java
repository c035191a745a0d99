/*
 * Dialog that congratulates the user on an amount of money, shown in red, and optionally shows an
 * image from the attached ad info. setMoney and setAd must be called before the dialog is shown,
 * because setUiBeforShow reads both when building the text and starting the image load. Its only
 * control is the close view, which calls the optional OkDialog.OnOKListener and then dismisses.
 */
package com.renberix.topnews.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.dialog.widget.base.BaseDialog;
import com.renberix.topnews.R;
import com.renberix.topnews.model.stealhongbao.StealHBMessageInfo;

public class StealRedBagDialog extends BaseDialog<StealRedBagDialog>{

	private Context context;
	private TextView tintText;
	private OkDialog.OnOKListener okListener;
	/**
	 * Read only in setUiBeforShow. A null value is concatenated into the text as the word null.
	 */
	private String money;
	private StealHBMessageInfo ad;
	private ImageView adImage;
	private View cancelView;
	
	public OkDialog.OnOKListener getOnOKListener() {
		return okListener;
	}

	public void setOnOKListener(OkDialog.OnOKListener okListener) {
		this.okListener = okListener;
	}

	public StealRedBagDialog(Context context) {
		super(context);
		this.context = context;
		
	}

	@Override
	public View onCreateView() {
		// The dialog takes 85% of the screen width. No background drawable is set, so the layout's
		// own background shows.
		widthScale(0.85f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_steal_red_bao, null);
		tintText = (TextView)inflate.findViewById(R.id.tv_tint);
		adImage = (ImageView)inflate.findViewById(R.id.iv_ad_img);
		cancelView = inflate.findViewById(R.id.iv_cancel);
		
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close control doubles as the acknowledgement, so the listener fires every
				// time the dialog is closed through this view.
				if(okListener != null){
					okListener.onOK();
				}
				dismiss();
			}
		});
		// Html.fromHtml turns the br tag into a line break and wraps the amount in a font tag
		// coloured with the resolved red resource.
		tintText.setText(Html.fromHtml("恭喜您<br/>成功获得好友<font color="+getContext().getResources().getColor(R.color.red)+">"+
				money + "</font>元红包"));
		
		// Without setAd, no image is loaded into adImage. While loading, Glide shows
		// loading_webp, and dontAnimate skips the fade-in.
		if(ad != null){
			Glide.with(context).load(ad.getRed_bg_image())
				.centerCrop()
				.placeholder(R.drawable.loading_webp)
				.dontAnimate()
				.into(adImage);
		}
	}

	public interface RedBagOkListener {
		void onOK();
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
	
	public StealHBMessageInfo getAd() {
		return ad;
	}

	public void setAd(StealHBMessageInfo ad) {
		this.ad = ad;
	}
	
}
