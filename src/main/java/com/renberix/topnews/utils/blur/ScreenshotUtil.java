/*
 * Captures bitmaps of an activity's window or a single view from Android's drawing cache,
 * optionally cutting off the status bar strip, whose height is looked up once by reflection and
 * cached.
 */
package com.renberix.topnews.utils.blur;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ScreenshotUtil {
	/**
	 * -1 means not yet looked up; a found value is kept for later calls.
	 */
	private int barHeight = -1;

	public int getBarHeight(Context context) {
		// Below KitKat the height is forced to 0, so the reflective lookup is skipped.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			barHeight = 0;
		}
		if (barHeight == -1) {
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				barHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
				// Returns 0 without caching, so the lookup is retried on the next call.
				return 0;
			}
		}
		return barHeight;
	}

	/**
	 * 截屏 fullScreen 为 false 时去掉状态栏部分
	 * 
	 * */
	public Bitmap getScreenshot(Activity ac, boolean fullScreen) {
		Bitmap bitmap;
		try {
			View rootView = ac.getWindow().getDecorView();
			rootView.setDrawingCacheEnabled(true);
			rootView.buildDrawingCache(true);
			Bitmap screenBitmap = rootView.getDrawingCache();
			int barHeight = 0;
			if (!fullScreen) {
				barHeight = getBarHeight(ac);
			}
			// Copies the decor cache minus its top barHeight rows; e.g. a 1920-pixel-high cache
			// with a 72-pixel bar gives a 1848-high bitmap. A null cache lands in the catch and
			// yields null.
			bitmap = Bitmap
					.createBitmap(screenBitmap, 0, barHeight,
							screenBitmap.getWidth(), screenBitmap.getHeight()
									- barHeight);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return bitmap;
	}

	public Bitmap getDrawing(Activity activity) {// 获取屏幕内容
		ViewGroup root = (ViewGroup) activity
				.findViewById(android.R.id.content);
		// Uses the first child of the content frame, the layout the activity set; with no child
		// the result is null.
		View view = root.getChildAt(0);
		if (view == null)
			return null;
		return getDrawing(view);
	}

	/**
	 * 获取某个view的Drawing
	 * */
	public Bitmap getDrawing(View view) {
		Bitmap bitmap;
		try {
			view.setDrawingCacheEnabled(true);
			// Copied because disabling the cache on the next line discards the cached bitmap.
			bitmap = Bitmap.createBitmap(view.getDrawingCache());
			view.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}
}
