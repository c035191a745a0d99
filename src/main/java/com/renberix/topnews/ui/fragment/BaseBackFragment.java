/*
 * Gives empty bodies to the lifecycle hooks that BaseFragment declares, so a subclass overrides
 * only the hooks it needs. createView returns null here, so any subclass that shows a layout must
 * override it.
 */
package com.renberix.topnews.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renberix.topnews.base.BaseFragment;

public abstract class BaseBackFragment extends BaseFragment {
    private static final String TAG = "Fragmentation";

    @Override
    public void onInVisible() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected void initViews(View rootView) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

}
