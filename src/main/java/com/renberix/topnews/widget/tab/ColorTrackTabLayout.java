/*
 * Adds selection by position to TabLayout, sliding to the tab by default or jumping there when
 * smoothScroll is false.
 */
package com.renberix.topnews.widget.tab;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * Channel tab strip. A TabLayout that can also select a tab by position.
 */
public class ColorTrackTabLayout extends TabLayout {

    public ColorTrackTabLayout(Context context) {
        super(context);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorTrackTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrentItem(int position) {
        // The one-argument form always scrolls smoothly.
        setCurrentItem(position, true);
    }

    /**
     * Selects the tab at position; the listeners added with addOnTabSelectedListener (and a pager
     * set up with setupWithViewPager) follow. Without smoothScroll the strip jumps to the tab
     * before it is selected, so it does not slide there.
     */
    public void setCurrentItem(int position, boolean smoothScroll) {
        Tab tab = getTabAt(position);
        // A position with no tab (negative or past the last tab) returns quietly without changing
        // the selection.
        if (tab == null) {
            return;
        }
        if (!smoothScroll) {
            // An offset of 0 with the indicator updated puts both the strip and the indicator at
            // the tab at once. The select() that follows then has no distance left to animate.
            setScrollPosition(position, 0f, true);
        }
        tab.select();
    }
}
