/*
 * Inflates fragment_ys_groups_my and binds its RecyclerView through ButterKnife. initViews and
 * initData do nothing, so the list is given no adapter or data in this class. getMobcTag reports
 * the simple class name.
 */
package com.renberix.topnews.ui.fragment.groups;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.fragment.BaseMainFragment;

public class YSGroupsMyFragment extends BaseMainFragment {
    /**
     * ButterKnife sets this field from the view with id recyclerView during bind and sets it back
     * to null on unbind.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * The arguments bundle is empty; the fragment needs no input.
     */
    public static YSGroupsMyFragment newInstance() {
        Bundle args = new Bundle();
        YSGroupsMyFragment fragment = new YSGroupsMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View mInflate = inflater.inflate(R.layout.fragment_ys_groups_my, null);
        ButterKnife.bind(this, mInflate);
        return mInflate;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public String getMobcTag() {
        return this.getClass().getSimpleName();
    }
}
