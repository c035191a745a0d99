/*
 * A ToggleButton that re-skins itself. Every constructor takes an attribute set and records the
 * background and text-appearance resource ids found there. setTheme applies each of them through
 * ColorHelper against the supplied theme.
 */
package com.renberix.topnews.theme.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ToggleButton;

import com.renberix.topnews.theme.colorUi.Themeable;
import com.renberix.topnews.theme.colorUi.theme.ColorHelper;

public class ColorToggleButton extends ToggleButton implements Themeable {

	private int textAppearanceResId = -1;
	private int backgroundResId = -1;

	public ColorToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
		textAppearanceResId = ColorHelper.getTextApperanceAttribute(attrs);
	}

	public ColorToggleButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
		textAppearanceResId = ColorHelper.getTextApperanceAttribute(attrs);
	}
	
	public ColorToggleButton(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
		textAppearanceResId = ColorHelper.getTextApperanceAttribute(attrs);
	}


	@Override
	public View getView() {
		return this;
	}

	@Override
	public void setTheme(Resources.Theme theme) {
		// -1, the initial value, means there is nothing to apply. Background and text appearance
		// are handled independently, so a button with only a background id keeps its current text
		// appearance.
		if (backgroundResId != -1) {
			ColorHelper.applyBackgroundDrawable(this, theme,
					backgroundResId);
		}
		if (textAppearanceResId != -1) {
			ColorHelper.applyTextAppearance(this, theme, textAppearanceResId);
		}
	}

}
