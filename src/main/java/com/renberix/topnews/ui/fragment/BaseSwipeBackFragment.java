/*
 * Base for swipe-to-close fragments. onCreateView delegates to createView, and once the view
 * exists onViewCreated stores the activity and root, then runs initView, initData and
 * initListeners in that order. A one-shot lazy load runs on the first visible signal: an unhidden
 * change, a visible hint after view creation, or a visible hint at activity creation. The
 * subscription field is unsubscribed on destroy, and the RxBus helpers post and observe IntResult
 * events.
 */
package com.renberix.topnews.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renberix.topnews.model.IntResult;
import com.renberix.topnews.utils.Logger;
import com.renberix.topnews.utils.RxBus;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

import rx.Observable;
import rx.Subscription;

/**
 * Fragment基类(带侧滑)
 */
public abstract class BaseSwipeBackFragment extends SwipeBackFragment {

    protected View mRootView;
    protected Subscription subscription;
    protected Activity mActivity;//替代继承自己的Activity
    private boolean isViewCreated = false;
    private boolean isLazyLoaded = false;

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(View rootView);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListeners();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The activity and root are stored before initAll so the init hooks and findView can use
        // them. isViewCreated turns true only after all three hooks have run.
        mActivity = getActivity();
        this.mRootView = rootView;
        initAll(mRootView, savedInstanceState);
        isViewCreated = true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Subclasses assign subscription; null means there is nothing to cancel.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    protected <E extends View> E findView(int id) {
        // The caller's target type picks E without a check, so a wrong type fails with
        // ClassCastException at the call site. mRootView is null before onViewCreated.
        return (E) mRootView.findViewById(id);
    }

    //供ViewPager+Fragment使用
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    //供ViewPager+Fragment使用
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A true hint that arrives before the view exists takes the else branch; onActivityCreated
        // checks the hint again and loads then.
        if (isVisibleToUser && isViewCreated) {
            lazyLoad();
        } else {
            onInvisible();
        }
    }

    protected void lazyLoad() {
        // isLazyLoaded is private and never reset, so onLazyLoad runs at most once per instance,
        // however often visibility changes.
        if (!isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    protected void onLazyLoad() {

    }

    protected void onInvisible() {

    }

    private void initAll(View rootView, Bundle savedInstanceState) {
        initView(rootView);
        initData(savedInstanceState);
        initListeners();
    }

    protected void openActivity(Class<? extends Activity> activityClass) {
        Intent intent = new Intent(mActivity, activityClass);
        startActivity(intent);
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void logInfo(String message) {
        Logger.i(message);
    }

    public Observable<IntResult> toObservable() {
        return RxBus.getDefault().toObservable(IntResult.class);
    }

    public void post(IntResult data) {
        RxBus.getDefault().post(data);
    }

    @Override
    public void onDestroyView() {
        Logger.errorHttp(this + "===>销毁");
        super.onDestroyView();
    }
}
