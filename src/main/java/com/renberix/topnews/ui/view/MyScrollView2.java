/*
 * ScrollView that intercepts child touches only for mostly vertical drags, leaving horizontal
 * swipes to its children.
 */
package com.renberix.topnews.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView2 extends ScrollView {
    private GestureDetector gestureDetector;
    View.OnTouchListener touchListener;

    public MyScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both must agree; because of short-circuiting, the detector sees an event only when
        // ScrollView already wants to intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        // 仅在以纵向为主的滑动时拦截
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Distances are signed, so magnitudes are compared: dx 3 and dy -10 counts as
            // vertical.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }
}
