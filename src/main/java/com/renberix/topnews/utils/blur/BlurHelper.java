/*
 * Applies blur effects to image views through the shared BlurBox engines, bound to one activity
 * for resources and screenshots.
 */
package com.renberix.topnews.utils.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renberix.topnews.R;

public class BlurHelper {
	public BlurBox box;
	private Activity activity;
	
	public BlurHelper(Activity activity){
		this.activity = activity;
		box = BlurBox.getBox();
	}
	
	
	
	/**
	 * 给点击的图片加上模糊效果
	 * 
	 * @param boke_img
	 */
	public void clickBlurImg(ImageView boke_img) {
		// Relies on blurEngine, which BlurBox has set by the time getBox() returns.
		box.blurEngine.blurImageView(activity, boke_img, 5.0f);
	}
	/**
	 * 给背景设置模糊效果
	 * @param parent
	 */
	public void setGroundglass(final ViewGroup parent,final ImageView groundglass){
		Bitmap bitmap = box.screenshot.getDrawing(activity);
        // The screenshot is taken before this check, so it is captured even on older versions
        // where it goes unused.
        if (box.deviceInfo.getPhoneSDK() < Build.VERSION_CODES.KITKAT || bitmap==null) { // 4.4以下或取不到截图时只设置背景色
        	parent.setBackgroundColor(activity.getResources().getColor(R.color.colorWhite_tD));
            return;
        }
		// The screenshot is shown in groundglass first, then blurEngine blurs that view with 25.0f
		// and the colorWhite_t8 color.
		groundglass.setImageBitmap(bitmap);
		box.blurEngine.blurImageView(activity, groundglass, 25.0f, activity.getResources().getColor(R.color.colorWhite_t8));
	}
}
