/*
 * Narrows each tab of a TabLayout to its label's width, with equal side margins. The resizing runs
 * once, in a task posted to the TabLayout, and findTextView supplies the label of each tab view by
 * searching its view tree.
 */
package com.renberix.topnews.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Narrows every tab of a TabLayout to the width of its text, 10dp apart, so the indicator is as
 * wide as the title.
 */
public class TabLayoutUtils {

    public static void reflex(final TabLayout tabLayout) {
        // Posting defers the resizing until the tabs have been laid out, so the TextView widths
        // read below are usually already known.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The cast assumes the TabLayout's first child is the LinearLayout that holds one
                // view per tab.
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                // Converts 10dp to pixels, rounded to nearest. For example, a density of 2.0 gives
                // 20.5, which truncates to 20.
                int margin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density + 0.5f);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView textView = findTextView(tabView);
                    if (textView == null) {
                        continue;
                    }
                    // Padding is cleared so the tab's width can equal the text width exactly.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = textView.getWidth();
                    // A label that has not been measured yet reports 0. measure(0, 0) passes
                    // UNSPECIFIED specs, which yields the text's natural width.
                    if (width == 0) {
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Depth-first search that returns the first TextView found, checking the view itself before
     * its children in index order. Returns null when there is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
