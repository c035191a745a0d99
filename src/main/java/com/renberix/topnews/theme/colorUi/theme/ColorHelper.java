/*
 * Static helpers used in two steps. A view reads ids from its AttributeSet when it is built, and
 * on a theme change it passes each id to an apply method, which resolves it and sets the
 * background, text appearance or text color. An id of -1, or one that resolves to 0, leaves the
 * view unchanged.
 */
package com.renberix.topnews.theme.colorUi.theme;

import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.renberix.topnews.theme.colorUi.Themeable;

/**
 * Reads the themed attributes of the Color* views from their XML and applies them from a theme.
 * An XML value "?123" (a theme attribute) or "@123" (a resource) gives the id 123; an attribute
 * that is missing or written literally gives -1. Applying resolves a theme attribute through the
 * theme and uses a resource id as it is.
 */
public class ColorHelper {

    public static int getBackgroundAttibute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.background);
    }

    public static int getTextColorAttribute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.textColor);
    }

    public static int getTextApperanceAttribute(AttributeSet attrs) {
        return getAttributeValue(attrs, android.R.attr.textAppearance);
    }

    private static int getAttributeValue(AttributeSet attrs, int attrName) {
        if (attrs == null) {
            return -1;
        }
        // Returns at the first matching attribute and works on the raw XML text. A literal such as
        // "#ff0000" or "12dp" starts with neither sign and gives -1.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (attrs.getAttributeNameResource(i) == attrName) {
                String value = attrs.getAttributeValue(i);
                if (value != null && (value.startsWith("?") || value.startsWith("@"))) {
                    try {
                        return Integer.parseInt(value.substring(1));
                    } catch (NumberFormatException e) {
                        return -1;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * The drawable or color resource behind id, usable with setBackgroundResource; 0 when id names
     * no such resource (e.g. a theme attribute, which needs a theme to resolve).
     */
    public static int createResource(Resources resources, int id) {
        try {
            String type = resources.getResourceTypeName(id);
            // Only drawable, color and mipmap ids pass; any other type, such as attr or style,
            // gives 0.
            if ("drawable".equals(type) || "color".equals(type) || "mipmap".equals(type)) {
                return id;
            }
        } catch (Resources.NotFoundException e) {
            // not a resource id
        }
        return 0;
    }

    public static void applyBackgroundDrawable(Themeable view, Resources.Theme theme, int id) {
        int resId = resolve(theme, id);
        if (resId != 0) {
            // The drawable is loaded through the theme, so theme attributes inside it resolve
            // against the new theme.
            view.getView().setBackgroundDrawable(theme.getResources().getDrawable(resId, theme));
        }
    }

    public static void applyTextAppearance(Themeable view, Resources.Theme theme, int id) {
        int styleId = resolve(theme, id);
        if (styleId != 0) {
            // The cast requires the view to be a TextView; any other view throws
            // ClassCastException.
            TextView textView = (TextView) view.getView();
            textView.setTextAppearance(textView.getContext(), styleId);
        }
    }

    public static void applyTextColor(Themeable view, Resources.Theme theme, int id) {
        int resId = resolve(theme, id);
        // Loading through the theme keeps selector colors, such as pressed or disabled states, and
        // theme-relative colors instead of one flat color.
        if (resId != 0) {
            ((TextView) view.getView()).setTextColor(theme.getResources().getColorStateList(resId, theme));
        }
    }

    /**
     * For a theme attribute, the resource the theme gives it; any other resource id unchanged; 0
     * when there is nothing to apply.
     */
    private static int resolve(Resources.Theme theme, int id) {
        try {
            // A non-attr id is returned as it is. An id unknown to the resources, such as -1 from
            // a missing attribute, throws here and gives 0.
            if (!"attr".equals(theme.getResources().getResourceTypeName(id))) {
                return id;
            }
        } catch (Resources.NotFoundException e) {
            return 0;
        }
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, references are followed to the final value. resourceId is
        // 0 when the attribute holds a literal such as a raw color, and the callers then skip it.
        if (theme.resolveAttribute(id, value, true)) {
            return value.resourceId;
        }
        return 0;
    }
}
