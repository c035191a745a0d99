/*
 * Reports whether a touch event lands outside an EditText's on-screen rectangle.
 */
package com.renberix.topnews.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class InputHideUtil {
	/**
	 * Returns true only for an EditText when the event's x or y falls outside the view's
	 * window-coordinate bounds; the comparisons are strict, so a touch exactly on an edge counts
	 * as outside, and any other view or null gives false.
	 */
	public static boolean isShouldHideInput(View v, MotionEvent event) {
		if ((v != null) && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}
