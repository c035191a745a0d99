/*
 * An abstract ViewGroup base for theme-aware containers. It remembers the background attribute id
 * and reapplies it in setTheme, while subclasses still supply the layout logic that ViewGroup
 * requires.
 */
package com.renberix.topnews.theme.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renberix.topnews.theme.colorUi.Themeable;
import com.renberix.topnews.theme.colorUi.theme.ColorHelper;

public abstract class ColorViewGroup extends ViewGroup implements Themeable{

	private int backgroundResId = -1;
    /**
     * No attributes are read here, so backgroundResId remains -1.
     */
    public ColorViewGroup(Context context) {
        super(context);
    }
    
    public ColorViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
    }
    public ColorViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
    }
	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		// Unlike ColorView, there is no -1 check: the id is always passed on, and ColorHelper
		// decides what -1 does. Only this container's background is themed; child views are not
		// visited here.
		ColorHelper.applyBackgroundDrawable(this, theme, backgroundResId);
	}

}
