/*
 * Forwards a click to onNoDoubleClick only when more than CLICK_INTERVAL ms have passed since the
 * last forwarded click.
 */
package com.renberix.topnews.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖的点击事件，但不支持双击
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    public static final int CLICK_INTERVAL = 1000;

    private long lastClickTime = 0; // 上次点击的时间

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks do not reset the timer. Clicks at 5000, 5800 and 6001 ms: the first
        // passes, the second is dropped (800 is not above 1000) and the third passes (1001).
        if (currentTime - lastClickTime > CLICK_INTERVAL) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    /**
     * 执行click时调用该方法
     */
    public abstract void onNoDoubleClick(View view);

}
