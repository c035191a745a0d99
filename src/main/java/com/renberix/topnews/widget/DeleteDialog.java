/*
 * Shows a centered dialog with three controls: delete the current item, delete all, or close.
 * onCreateView inflates the layout and keeps the three views in fields. setUiBeforShow then
 * attaches click handlers to those views, so it depends on onCreateView having run first. Both
 * delete choices report through the optional OnDeleteListener and then close the dialog. Closing
 * through the image reports nothing.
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

public class DeleteDialog extends BaseDialog<DeleteDialog>{

	private Context context;
	private TextView deleteThisText;
	private TextView deleteAllText;
	private ImageView cancelImage;
	/**
	 * Optional. When it is null, both delete buttons still close the dialog but report nothing.
	 */
	private OnDeleteListener onButtonClickListener;
	
	public OnDeleteListener getOnButtonClickListener() {
		return onButtonClickListener;
	}

	public void setOnButtonClickListener(OnDeleteListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}

	public DeleteDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView() {
		// The dialog takes 85% of the screen width and zooms in when shown.
		widthScale(0.85f);
		showAnim(new ZoomInEnter());

		View inflate = View.inflate(context, R.layout.ys_dialog_delete_item, null);
		deleteThisText = (TextView)inflate.findViewById(R.id.tv_delete_this);
		deleteAllText = (TextView)inflate.findViewById(R.id.tv_delete_all);
		cancelImage = (ImageView)inflate.findViewById(R.id.tv_cancel);
		
		// Replaces the layout root's background with white and 5dp rounded corners, converted to
		// pixels for this display.
		inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(
				Color.parseColor("#ffffff"), dp2px(5f)));
		
		return inflate;
	}

	@Override
	public void setUiBeforShow() {
		deleteThisText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onButtonClickListener != null){
					onButtonClickListener.deleteOne();
				}
				// Dismissal comes after the callback, so the listener runs while the dialog is
				// still showing.
				dismiss();
			}
		});
		deleteAllText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onButtonClickListener != null){
					onButtonClickListener.deleteAll();
				}
				dismiss();
			}
		});
		cancelImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	/**
	 * 提示点击回调接口
	 *
	 */
	public interface OnDeleteListener {
		/**
		 * 点击了删除一项
		 */
		void deleteOne();
		
		/**
		 * 点击了删除所有
		 */
		void deleteAll();
	}
	
}
