/*
 * Forwards an adapter item click to onClick unless it arrives within interval ms of the previous
 * click.
 */
package com.renberix.topnews.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class DoubleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private long lastClickTime = 0;
    private int interval = 1000;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long nowTime = System.currentTimeMillis();
        //第一次点击或超过屏蔽时间才响应点击
        if (lastClickTime == 0 || nowTime - lastClickTime >= interval) {
            lastClickTime = nowTime;
            onClick(view, position);
        } else {
            // A suppressed click also restarts the wait. Taps 800 ms apart, at 0, 800 and 1600,
            // deliver only the first.
            lastClickTime = nowTime;
        }
    }

    public abstract void onClick(View view, int position);

}
