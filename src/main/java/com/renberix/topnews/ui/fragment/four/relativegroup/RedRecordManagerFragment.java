/*
 * Shows a two-page record screen: a ViewPager of two RedRecordFragment children, one of
 * TYPE_RECEIVED and one of TYPE_SENT, each given the signed-in user's id and this fragment's team
 * id, with a tab strip bound to the pager. Views are built once in onCreateView, which also
 * registers with RxBus; onDestroyView posts a SourceInfo event and unregisters. The back row pops
 * the host activity.
 */
package com.renberix.topnews.ui.fragment.four.relativegroup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.renberix.topnews.R;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.event.SourceInfo;
import com.renberix.topnews.ui.adapter.TitlePagerAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public  class RedRecordManagerFragment extends BaseBackFragment {

    public static final String TAG = RedRecordManagerFragment.class.getSimpleName();

    List<BaseFragment> fragments;
    @BindView(R.id.tv_title)
    TextView titleName;
    @BindView(R.id.tab)
    TabLayout tab_layout;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Static, so shared by every instance: each newInstance call overwrites it, and whichever
     * index was stored last is the page any instance opens when its view is created.
     */
    private static int selectedTab;

    private String[] tabTitles = {"我偷的红包", "被偷的红包"};

    /**
     * Copied into both child fragments during onCreateView, so setTeam_id only reaches them if it
     * is called before the view is created.
     */
    private String team_id;

    /**
     * The Bundle stays empty; the tab index is passed through the static field instead.
     */
    public static RedRecordManagerFragment newInstance(int selectedTab) {

        RedRecordManagerFragment.selectedTab = selectedTab;
        RedRecordManagerFragment fragment = new RedRecordManagerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_self_info, container, false);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the registration lasts as long as the
        // view.
        RxBus.get().register(this);
        setupViews(view);
        return view;
    }

    @Override
    public String getMobcTag() {
        return "SelfInfoFragment";
    }

    private void setupViews(View view) {
        titleName.setText("红包记录");
        fragments = new ArrayList<>();
        String usrid=UserManager.getInstance(getActivity()).getUserId();

        RedRecordFragment receiverFg= RedRecordFragment.newInstance();
        receiverFg.setmOptionType(RedRecordFragment.TYPE_RECEIVED);
        receiverFg.setUsrid(usrid);
        receiverFg.setTeam_id(team_id);

        RedRecordFragment senderFg= RedRecordFragment.newInstance();
        senderFg.setmOptionType(RedRecordFragment.TYPE_SENT);
        senderFg.setUsrid(usrid);
        senderFg.setTeam_id(team_id);



        // Add order fixes page order: index 0 is the received list and index 1 the sent list,
        // lining up with tabTitles and with the selectedTab value.
        fragments.add(receiverFg);
        fragments.add(senderFg);


        TitlePagerAdapter adapter = new TitlePagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        vp.setAdapter(adapter);
        // Two titles give a limit of 2, so neither page is destroyed when the user swipes between
        // them.
        vp.setOffscreenPageLimit(tabTitles.length);

        for (int i = 0; i < tabTitles.length; i++) {
            tab_layout.addTab(tab_layout.newTab().setText(tabTitles[i]));
        }

        tab_layout.setupWithViewPager(vp);
        tab_layout.setTabMode(TabLayout.MODE_FIXED);

        // Runs after the adapter is set; ViewPager clamps an index outside 0..1 to the nearest of
        // the two pages.
        vp.setCurrentItem(selectedTab);

    }

    @Override
    protected void initData3(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        //暂时无数据加载
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }


    @OnClick(R.id.ll_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                _mActivity.onBackPressed();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        SourceInfo sourceInfo = new SourceInfo("selfInfo");
        EventBus.getDefault().post(sourceInfo);
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
