/*
 * Lets ColorHelper reach the underlying view and apply a theme to it.
 */
package com.renberix.topnews.theme.colorUi;

import android.content.res.Resources;
import android.view.View;

/**
 * A view that can restyle itself from a theme (see ThemeChanger).
 */
public interface Themeable {

    View getView();

    void setTheme(Resources.Theme theme);
}
