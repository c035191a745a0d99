/*
 * A TextView that can be re-skinned at runtime. When inflated with attributes, the constructor
 * reads background and text-colour resource ids and applies the background straight away. setTheme
 * later reapplies the background and pushes the text colour through ColorHelper for the given
 * theme.
 */
package com.renberix.topnews.theme.colorUi.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renberix.topnews.theme.colorUi.Themeable;
import com.renberix.topnews.theme.colorUi.theme.ColorHelper;

/**
 * 支持换肤的TextView
 */
public class ColorTextView extends TextView implements Themeable {

    private int                      backgroundResId        = -1;
    private int                      textAppearanceResId    = -1;
    private int                      textColorResId         = -1;

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only views built with an attribute set get ids. A view built in code keeps both ids at
        // -1, so setTheme then does nothing but log.
        if (attrs != null) {
            backgroundResId = ColorHelper.getBackgroundAttibute(attrs);
            textColorResId = ColorHelper.getTextColorAttribute(attrs);
            // The background is applied once at construction, so the view already looks right
            // before any setTheme call.
            applyBackgroundResource();
        }

    }

    /**
     * Resolves the stored attribute id into a concrete resource with ColorHelper.createResource,
     * using this view's own resources. A stored id of 0 or -1, or a lookup result of 0, leaves the
     * current background untouched.
     */
    private void applyBackgroundResource() {
        if (backgroundResId > 0) {
            int backgroundResourceId = ColorHelper.createResource(getResources(), backgroundResId);

            if (backgroundResourceId != 0) {
                this.setBackgroundResource(backgroundResourceId);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        Log.d("COLOR", "id = " + this.getId());
        // The background is resolved from getResources(), not from the theme argument; only the
        // text colour below uses the theme passed in.
        applyBackgroundResource();
        if (textColorResId != -1) {
            ColorHelper.applyTextColor(this, theme, textColorResId);
        }
    }
}
