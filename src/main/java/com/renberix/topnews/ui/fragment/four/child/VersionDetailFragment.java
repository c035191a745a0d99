/*
 * Shows release notes for the installed app version under a back-button header. Views are bound in
 * createView, the texts are filled in onLazyInit, and the back handler is attached in
 * initListeners. All three hooks are called by the base class.
 */
package com.renberix.topnews.ui.fragment.four.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renberix.topnews.R;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.utils.AppUtils;

public class VersionDetailFragment extends BaseBackFragment {

    @BindView(R.id.tv_verison_name)
    TextView tv_verison_name;
    @BindView(R.id.tv_verison_features)
    TextView tv_verison_features;
    @BindView(R.id.ll_back)
    RelativeLayout ll_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    public static VersionDetailFragment newInstance() {
        return new VersionDetailFragment();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null root means the layout's root attributes are not resolved against
        // any parent, and the view is returned for the base class to attach.
        View view = inflater.inflate(R.layout.version_detail, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public String getMobcTag() {
        return "VersionDetailFragment";
    }

    @Override
    protected void onLazyInit() {
        // The heading is the installed version name followed by a fixed suffix, and the feature
        // list is a fixed string that uses newlines as line breaks.
        tv_verison_name.setText(AppUtils.getVersionName(activity) + "新版本更新说明");
        tv_verison_features.setText("增加绑定手机号功能\n优化部分功能体验\n修改部分产品bug");
        tv_title.setText("版本说明");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Pressing back pops this screen through the host activity.
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }
}
