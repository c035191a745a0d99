/*
 * Forwards a touch event to onNoDoubleTouch only when more than CLICK_INTERVAL ms have passed
 * since the last forwarded one. All event types share this gate, so moves, and an up arriving
 * within 1000 ms of a forwarded down, are dropped.
 */
package com.renberix.topnews.listener;

import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * 防抖的点击事件，但不支持双击
 */
public abstract class DoubleTouchListener implements View.OnTouchListener {
    /**
     * 两次事件之间的点击间隔不能少于1000毫秒
     */
    public static final int CLICK_INTERVAL = 1000;

    private long lastTouchTime = 0; // 上次touch事件的时间

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastTouchTime > CLICK_INTERVAL) {
            lastTouchTime = currentTime;
            onNoDoubleTouch(v, event);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }

    /**
     * 产生Touch事件时调用该方法
     */
    public abstract boolean onNoDoubleTouch(View v, MotionEvent event);

}
