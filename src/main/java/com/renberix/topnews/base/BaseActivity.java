/*
 * Fixes the order in which every activity builds itself. A theme hook runs before the platform
 * creates the window, then come the content, view, data, intent-extras and listener hooks, and
 * each does nothing unless a subclass overrides it. Several hooks share one step, so a subclass
 * fills the name it uses and the others stay empty.
 */
package com.renberix.topnews.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities. onCreate runs the template: initTheme before the activity is
 * created, then the content-view hooks, the view hooks, initData with the saved state,
 * loadUrlFromIntent with the launching intent's extras, and the listener hooks. Each step is
 * offered under the names the subclasses use; all default to doing nothing.
 */
public abstract class BaseActivity extends SupportActivity {

    /**
     * This activity, under the names the subclasses use.
     */
    protected Context mContext;
    protected Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
        // These are set after super.onCreate, so they are still null inside initTheme.
        mContext = this;
        context = this;
        initContentView();
        initLayout();
        setupLayout();
        initView();
        bindViews();
        initViews();
        // By now every view hook has run, so data can go straight into views; the saved state is
        // null on a fresh start.
        initData(savedInstanceState);
        // getExtras() is null when the launching intent carried no extras, so loadUrlFromIntent
        // must cope with a null bundle.
        loadUrlFromIntent(getIntent().getExtras());
        // Listener hooks come last, so they attach to views the earlier hooks created.
        initListener();
        initListeners();
        bindListeners();
    }

    /**
     * Runs before super.onCreate, so a theme set here applies to the whole window.
     */
    public void initTheme() {

    }

    protected void initContentView() {

    }

    protected void initLayout() {

    }

    protected void setupLayout() {

    }

    protected void initView() {

    }

    protected void bindViews() {

    }

    protected void initViews() {

    }

    protected void initData(Bundle savedInstanceState) {

    }

    protected void loadUrlFromIntent(Bundle bundle) {

    }

    protected void initListener() {

    }

    protected void initListeners() {

    }

    protected void bindListeners() {

    }
}
