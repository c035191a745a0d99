/*
 * Pushes one Resources.Theme through a whole view hierarchy by depth-first recursion, calling
 * setTheme on each Themeable view before moving on to its children.
 */
package com.renberix.topnews.theme.colorUi.theme;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.renberix.topnews.theme.colorUi.Themeable;

/**
 * Applies a theme to a view tree: every Themeable in it, the root included, gets setTheme.
 */
public class ThemeChanger {

    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView instanceof Themeable) {
            ((Themeable) rootView).setTheme(theme);
        }
        // A view can be both Themeable and a ViewGroup; it is themed first, then each child in
        // index order.
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }
}
