// Stand-in for the FlycoDialog drawable helper the sources reach under its decompiled name com.flyco.dialog.c.a_2
// (FlycoDialog not served): a solid rounded-rectangle background.
package com.flyco.dialog.c;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class a_2 {
    public static Drawable cornerDrawable(int bgColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(bgColor);
        return drawable;
    }
}
