/*
 * Drives the life of every screen fragment in three phases: view creation (createView, else
 * inflateView), one-time setup in onViewCreated through a fixed chain of hooks, and visibility
 * handling. Visibility arrives by three routes: setUserVisibleHint for pager pages,
 * onHiddenChanged for show and hide, and onActivityCreated for a page marked visible before its
 * view existed. All three lead into lazyLoad, whose dataLoaded flag lets onLazyInit run once per
 * view. onDestroyView resets both flags, so a rebuilt view goes through the cycle again.
 */
package com.renberix.topnews.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of every screen fragment. onCreateView asks createView (inflateView when that gives null);
 * once the view exists the template runs initViews, initData and initListeners (plus the older
 * names of those hooks). lazyLoad runs whenever the fragment is shown (view ready, user-visible
 * hint set, or unhidden), and the first lazyLoad of each view runs onLazyInit. Pages are reported
 * to Umeng under getMobcTag() while visible.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * The host activity, under the names the subclasses use; set in onAttach.
     */
    protected SupportActivity activity;
    protected SupportActivity hostActivity;
    protected SupportActivity mActivity;
    protected SupportActivity host;
    protected SupportActivity v;
    protected SupportActivity mContext;
    protected Context context;
    /**
     * Passed as the Context of HTTP requests.
     */
    protected Context requestOwner;

    /**
     * The fragment's root view, under the names the subclasses use; set before initViews.
     */
    protected View rootView;
    protected View mRootView;
    protected View contentView;

    /**
     * True once onLazyInit has run for the current view. Setting it back to false makes the next
     * lazyLoad run onLazyInit again.
     */
    protected boolean dataLoaded;

    /**
     * True from the end of onViewCreated until onDestroyView; setUserVisibleHint ignores hints
     * while it is false.
     */
    private boolean viewCreated;

    /**
     * Returning null hands the job to inflateView; the platform calls onViewCreated only when one
     * of the two gives a view.
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * Runs first in setup, before any data hook, with the same view already stored in rootView.
     */
    protected abstract void initViews(View rootView);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListeners();

    /**
     * Called when the fragment is hidden or its user-visible hint is cleared.
     */
    public abstract void onInVisible();

    /**
     * Page name for the Umeng page statistics (Umeng ignores a null one).
     */
    public abstract String getMobcTag();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All these fields point at one object, and nothing here resets them, so they keep that
        // value until the next attach.
        activity = _mActivity;
        hostActivity = _mActivity;
        mActivity = _mActivity;
        host = _mActivity;
        v = _mActivity;
        mContext = _mActivity;
        this.context = _mActivity;
        requestOwner = _mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container);
        if (view == null) {
            view = inflateView(inflater, container);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rootView is stored before any hook, so getView(int) works inside each of them.
        rootView = view;
        mRootView = view;
        contentView = view;
        // Setup order: view hooks (initViews(View), bindAndLoadAd, initViews()), then data hooks,
        // then listener hooks. Data can therefore fill views, and listeners see views that are
        // already filled.
        initViews(view);
        bindAndLoadAd(view);
        initViews();
        initData(savedInstanceState);
        initData2(savedInstanceState);
        initData3(savedInstanceState);
        onInitData(savedInstanceState);
        initTitle(savedInstanceState);
        initListeners();
        initListener();
        // Set last, so a visibility hint that arrives during setup cannot start lazyLoad before
        // the views are ready.
        viewCreated = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a page already marked visible before its view was created.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is picked up by onActivityCreated.
        if (viewCreated) {
            if (isVisibleToUser) {
                lazyLoad();
            } else {
                // Runs on every hide hint, even for a page that was never shown; only lazyLoad is
                // guarded by dataLoaded.
                onInVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Unlike the hint route, this is not guarded by viewCreated; lazyLoad still runs
        // onLazyInit only once per view, but onInVisible runs on every hide.
        if (!hidden) {
            lazyLoad();
        } else {
            onInVisible();
        }
    }

    @Override
    protected void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // This overload receives the saved state and is driven by the library's lazy-init
        // callback; it does not read or change dataLoaded.
        lazyLoad(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Paired with onPageEnd in onSupportInvisible; getMobcTag must return the same name both
        // times for the page's visible time to be counted.
        MobclickAgent.onPageStart(getMobcTag());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        MobclickAgent.onPageEnd(getMobcTag());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a hint arriving between the old view and the new one does not call
        // lazyLoad on views that are gone.
        viewCreated = false;
        // A new view loads its data again.
        dataLoaded = false;
    }

    /**
     * Runs each time the fragment is shown; the first call for a view runs onLazyInit.
     */
    protected void lazyLoad() {
        // Example: a pager page that is shown, hidden and shown again runs onLazyInit once; after
        // onDestroyView and a new view, the next show runs it again. The flag is set before
        // onLazyInit, so a lazyLoad reached from inside onLazyInit does not run it a second time.
        if (!dataLoaded) {
            dataLoaded = true;
            onLazyInit();
        }
    }

    /**
     * First data load of the view, run by the first lazyLoad.
     */
    protected void onLazyInit() {

    }

    /**
     * Runs once per view, just before it is first shown to the user (onLazyInitView).
     */
    protected void lazyLoad(Bundle savedInstanceState) {

    }

    /**
     * Layout hook used when createView returns null.
     */
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The default supplies no view, so a subclass must override this method or createView.
        return null;
    }

    /**
     * Runs after initViews(View) and before initViews().
     */
    protected void bindAndLoadAd(View view) {

    }

    protected void initViews() {

    }

    /**
     * Run after initData, in this order: initData2, initData3, onInitData, initTitle.
     */
    protected void initData2(Bundle savedInstanceState) {

    }

    protected void initData3(Bundle savedInstanceState) {

    }

    protected void onInitData(Bundle bundle) {

    }

    protected void initTitle(Bundle savedInstanceState) {

    }

    /**
     * Runs after initListeners.
     */
    protected void initListener() {

    }

    /**
     * A view of the root view by id.
     */
    protected View getView(int id) {
        // rootView is null until onViewCreated, so call this from the setup hooks or later.
        return rootView.findViewById(id);
    }

    /**
     * Title of the detail page opened for an item of the given n_type: "5"/"6" video, "2" recipe,
     * anything else news.
     */
    protected String getWebViewTitle(String nType) {
        // Example: "6" gives the video title, "2" the recipe title, and "1" or null the news
        // title; calling equals on the literal lets a null nType fall through to the default.
        if ("5".equals(nType) || "6".equals(nType)) {
            return "资讯视频";
        }
        if ("2".equals(nType)) {
            return "食疗详情";
        }
        return "资讯详情";
    }
}
