/*
 * GridView that, when its height is wrap_content, measures itself with a very large AT_MOST height
 * so every row is laid out. This lets it show all items inside a scrolling parent instead of
 * scrolling itself.
 */
package com.renberix.topnews.widget.searchmlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class SelfSearchGridView extends GridView {


    public SelfSearchGridView(Context context) {
        super(context);
    }

    public SelfSearchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfSearchGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            // Shifting right by 2 keeps the size within MeasureSpec's 30-bit size field, since the
            // top two bits hold the mode.
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
