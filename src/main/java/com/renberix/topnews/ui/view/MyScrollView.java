/*
 * Vertical LinearLayout holding one inner vertical column filled with fifty text rows, plus an
 * OverScroller for animated scrolling. Touch handling tracks the finger's Y between events.
 * smoothScrollBy and smoothScrollTo start scroller animations, and computeScroll applies them
 * frame by frame through scrollTo.
 */
package com.renberix.topnews.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

public class MyScrollView extends LinearLayout {
    private int scrollState;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the column at its already measured width but with an unspecified height, so
        // it takes the full height of its rows even when that exceeds this view.
        contentLayout.measure(MeasureSpec.makeMeasureSpec(contentLayout.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    private LinearLayout contentLayout;
    private float lastTouchY;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentLayout = new LinearLayout(context);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        contentLayout.setOrientation(VERTICAL);
        for (int i = 0; i < 50; i++) {
            TextView view = new TextView(context);
            view.setText("你好" + i);
            final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            contentLayout.addView(view);
        }
        addView(contentLayout);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running animation so the content does not keep moving
                // under the finger.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastTouchY = y;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up: a last Y of 300 and a current Y of 280 gives
                // dy 20.
                final float dy = lastTouchY - y;
                com.renberix.topnews.utils.Logger.i("-dy:" + dy);

                lastTouchY = y;
                break;
        }
        return true;
    }

    private OverScroller scroller;

    public void smoothScrollTo(int destX, int destY) {
        // Deltas are measured from the scroller's final position rather than the current scroll,
        // so a call made during an animation still lands on the target; a final Y of 100 and destY
        // 300 gives deltaY 200.
        int scrollX = scroller.getFinalX();
        int delta = destX - scrollX;
        int scrollY = scroller.getFinalY();
        int deltaY = destY - scrollY;
        smoothScrollBy(delta, deltaY);
    }

    public void smoothScrollBy(int dx, int dy) {
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each draw; while the animation is unfinished it moves the view to the scroller's
        // current position and requests another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
