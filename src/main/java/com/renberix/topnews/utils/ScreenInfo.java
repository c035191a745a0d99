/*
 * Caches screen width, height, density and status bar height in static fields for global reading.
 */
package com.renberix.topnews.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

public class ScreenInfo {
	public static int screenWidth;
	public static int screenHeight;
	public static int statusBarHeight;
	public static float density;
	public static int densityDpi;

	/**
	 * An instance method that writes statics, so the fields stay zero until it runs; the status
	 * bar height comes from a reflected internal dimen id, and if that lookup fails it keeps its
	 * prior value.
	 */
	public void ini(Activity activity) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		densityDpi = dm.densityDpi;

		Logger.eHttp("宽=" + screenWidth + "==>" + "高=" + screenHeight);

		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = activity.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
