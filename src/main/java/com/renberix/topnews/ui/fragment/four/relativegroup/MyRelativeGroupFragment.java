/*
 * Shows the relative-group menu screen. It reads a fromType number from its arguments, sets the
 * title, and on click opens the create-group or join-group screen, passing fromType on to either
 * one. It also listens on RxBus for the closeMyGroupPage tag, so that another screen can pop this
 * one. Registration happens in initViews and is undone in onDestroyView.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.ui.fragment.BaseBackFragment;

/**
 * 我的亲友团
 */
public class MyRelativeGroupFragment extends BaseBackFragment {
    @BindView(R.id.tv_title)
    TextView titleName;
    private int fromType;

    @Override
    public String getMobcTag() {
        return getClass().getSimpleName();
    }

    /**
     * Stores fromType in the arguments bundle, where initViews reads it back.
     */
    public static MyRelativeGroupFragment newInstance(int fromType) {
        Bundle args = new Bundle();
        args.putInt("fromType", fromType);
        MyRelativeGroupFragment fragment = new MyRelativeGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.my_relative_group, null);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, rootView);
        // Must be balanced by the unregister in onDestroyView, or the bus keeps a reference to
        // this fragment after its view is gone.
        RxBus.get().register(this);
        Bundle args = getArguments();
        fromType = args.getInt("fromType");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleName.setText("我的亲友团");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    @OnClick(R.id.fl_create_group)
    public void onClickCreateGroup() {
        start(CreateMyRelativeGroupFragment.newInstance(fromType));
    }

    @OnClick(R.id.fl_join_group)
    public void onClickJoinGroup() {
        start(JoinRelativeGroupFragment.newInstance(fromType));
    }

    @OnClick(R.id.ll_back)
    public void onClickBack() {
        mActivity.onBackPressedSupport();
    }

    @Subscribe(tags = {
            @Tag("closeMyGroupPage")
    })
    public void close(Integer type) {
        // Only the value 0 closes the page; for example, posting 1 on this tag leaves it open.
        if (type == 0) {
            mActivity.onBackPressedSupport();
        }
    }
}
