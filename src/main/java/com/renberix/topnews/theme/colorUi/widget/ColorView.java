/*
 * A plain View whose background follows the theme. The background id read from the layout
 * attributes is reapplied through ColorHelper each time setTheme runs.
 */
package com.renberix.topnews.theme.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.renberix.topnews.theme.colorUi.Themeable;
import com.renberix.topnews.theme.colorUi.theme.ColorHelper;

public class ColorView extends View implements Themeable{

	private int backgroundResId = -1;
	/**
	 * Built without attributes, the id stays -1, so setTheme leaves the background alone.
	 */
	public ColorView(Context context) {
		super(context);
	}
	
	public ColorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
	}
	public ColorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		 if (backgroundResId != -1) {
			 ColorHelper.applyBackgroundDrawable(this, theme, backgroundResId);
	     }
	}

}
