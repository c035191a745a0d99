/*
 * Implements press-back-twice-to-exit for a top-level fragment. The first press stores the time
 * and shows a toast. A second press within BACK_EXIT_INTERVAL clears the cache, cancels tracked
 * HTTP requests and finishes the host activity. The host context must implement
 * OnBackToFirstListener, which is checked when the fragment attaches.
 */
package com.renberix.topnews.ui.fragment;

import android.content.Context;

import com.renberix.topnews.db.cache.CacheManager;
import com.renberix.topnews.net.HttpRequestTracker;
import com.renberix.topnews.utils.ToastUtils;

/**
 * 自定义返回逻辑，请使用onBackPressedSupport代替onBackPressed
 */
public abstract class BaseMainFragment extends BaseBackFragment {

    // 再点一次退出程序时间设置
    private static final long BACK_EXIT_INTERVAL = 2000;

    protected OnBackToFirstListener backListener;

    private long lastBackPressTime = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing at attach makes a host without the listener fail at once, so the cast below
        // never fails.
        if (context instanceof OnBackToFirstListener) {
            backListener = (OnBackToFirstListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBackToFirstListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        backListener = null;
    }

    @Override
    public boolean onBackPressedSupport() {

        // Example: presses at 10000 and 11500 ms differ by 1500, which is under 2000, so the app
        // exits. lastBackPressTime starts at 0, so the first press always takes the toast branch.
        if (System.currentTimeMillis() - lastBackPressTime < BACK_EXIT_INTERVAL) {
            CacheManager.get().clearAll(hostActivity);
            HttpRequestTracker.get().cancelAll();
            hostActivity.finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showToast("再按一次退出");
        }
        return true;
    }

    public interface OnBackToFirstListener {
        void onBackToFirstFragment();
    }

}
