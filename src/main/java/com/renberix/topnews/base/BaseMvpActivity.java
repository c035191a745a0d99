/*
 * Adds a presenter to the activity template. It is created before super.onCreate, so every hook
 * from initTheme on can use it, and onDestroy detaches it, which cancels its requests.
 */
package com.renberix.topnews.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * BaseActivity with a presenter: createPresenter is stored in presenter before the template runs
 * (it may be null), and the presenter is detached in onDestroy.
 */
public abstract class BaseMvpActivity extends BaseActivity {

    protected BasePresenter presenter;

    protected abstract BasePresenter createPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
