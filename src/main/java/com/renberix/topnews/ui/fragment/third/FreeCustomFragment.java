/*
 * Lets a logged-in user submit a health-customization profile and shows the server's customized
 * results in two tabbed child pages. The profile is a gender, an age range, one or more concern
 * labels and a located address. On lazy init or retry it posts the user id to fetch any existing
 * customization, and requestCallback switches between the form panel (ll_no_customized) and the
 * results panel (ll_customized) and hands the data to the first child page. The radio groups,
 * check boxes and location listener fill shared fields (gender, ageRange, selectedLabels,
 * address), which onClick reads when submit is tapped. RxBus events hide results on logout, update
 * the loading view or clear the first page's cached data; registration in initViews is undone in
 * onDestroyView.
 */
package com.renberix.topnews.ui.fragment.third;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.renberix.topnews.R;
import com.renberix.topnews.base.BaseApplication;
import com.renberix.topnews.base.BaseFragment;
import com.renberix.topnews.listener.DoubleClickListener;
import com.renberix.topnews.model.YSNews;
import com.renberix.topnews.model.custombean.CustomLabelOutVO;
import com.renberix.topnews.model.custombean.LenderInfoVo;
import com.renberix.topnews.model.custombean.NewsTypeVo;
import com.renberix.topnews.model.login.UserRegisterResponseVo;
import com.renberix.topnews.net.ExceptionHandle;
import com.renberix.topnews.net.HttpCallback2;
import com.renberix.topnews.net.HttpUtils;
import com.renberix.topnews.ui.adapter.TitlePagerAdapter;
import com.renberix.topnews.ui.fragment.BaseBackFragment;
import com.renberix.topnews.umeng.LoginPhoneActivity;
import com.renberix.topnews.user.UserManager;
import com.renberix.topnews.utils.JsonUtil;
import com.renberix.topnews.utils.RegexUtils;
import com.renberix.topnews.utils.TabLayoutUtils;
import com.renberix.topnews.utils.ToastUtils;
import com.renberix.topnews.widget.network.NetworkStateView;

import java.util.ArrayList;
import java.util.List;

public class FreeCustomFragment extends BaseBackFragment {

    /**
     * Creates the fragment with an empty argument bundle; this class reads nothing from it.
     */
    public static FreeCustomFragment newInstance() {
        Bundle args = new Bundle();
        FreeCustomFragment fragment = new FreeCustomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_free_customized, null);
    }

    /**
     * The view fields below are set by the generated binding and set back to null on unbind, so
     * they are usable only between those two calls.
     */
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab_layout;
    @BindView(R.id.ll_no_customized)
    View ll_no_customized;
    @BindView(R.id.ll_customized)
    View ll_customized;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.group_attention)
    RadioGroup group_attention;
    @BindView(R.id.group_age)
    RadioGroup group_age;
    @BindView(R.id.group_gender)
    RadioGroup group_gender;
    @BindView(R.id.ll_location)
    View ll_location;
    @BindView(R.id.status_view)
    NetworkStateView status_view;
    @BindView(R.id.cb_yangbing)
    CheckBox cb_yangbing;
    @BindView(R.id.cb_yufang)
    CheckBox cb_yufang;
    @BindView(R.id.cb_yanglao)
    CheckBox cb_yanglao;
    @BindView(R.id.tv_title)
    TextView titleName;

    /**
     * Holds the concern labels from the three check boxes, in the order they were checked, and is
     * sent as a JSON array on submit; if it is empty, submit is refused with a toast.
     */
    private List<String> selectedLabels = new ArrayList<>();
    /**
     * These defaults are what gets sent if the user never touches the age or gender radios; "1" is
     * the value the male radio sets.
     */
    private String ageRange = "30岁以上";
    private String gender = "1";


    /**
     * 定位
     */
    private AMapLocationClient locationClient = null;
    /**
     * Single-shot option applied last in initLocation; releaseLocation sets it to null along with
     * the client.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Stays null until the first non-null location callback, and onClick refuses to submit while
     * it is null.
     */
    private String address;
    private String[] tabTitles = {"养生食谱","保健方法"};
    /**
     * Built in setupTabs with one child page per tab title; index 0 receives fetched or submitted
     * data and is the page clearCatch resets.
     */
    public List<BaseFragment> fragments;
    public CustomLabelOutVO customLabelData;

    /**
     * Handles the fetch sent by startRequestData. With result code "true", is_exist "1" shows the
     * results panel only when news data is present, and is_exist "0" shows the form panel. Any
     * other result code shows the error state and toasts the reason. A null parse result changes
     * no views, so the loading state stays.
     */
    private HttpCallback2 requestCallback = new HttpCallback2() {
        @Override
        public void success(String result) {
                // Kept in the public field so the parsed data outlives this callback.
                customLabelData= JsonUtil.json2ObjectNoAES(result, CustomLabelOutVO.class);
                if(customLabelData!=null){
                    if(customLabelData.resultcode.equals("true")){
                        status_view.showSuccess();
                        if(customLabelData.getIs_exist().equals("1")){
                            if(customLabelData.getMessageNews()!=null) {
                                ll_no_customized.setVisibility(View.GONE);
                                ll_customized.setVisibility(View.VISIBLE);
                                ((CustomDetailChildFragment) fragments.get(0)).setDetailData(customLabelData);
                            }
                        }else if(customLabelData.getIs_exist().equals("0")){
                            ll_no_customized.setVisibility(View.VISIBLE);
                            ll_customized.setVisibility(View.GONE);
                        }
                    }else{
                        status_view.showError();
                        ToastUtils.showToast(customLabelData.getReason());
                        }
                    }
        }

        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            status_view.showError();
        }
    };

    @Override
    protected void initViews(View rootView) {
        // binds against the root view held by the base class
        ButterKnife.bind(this,contentView);
        // Subscribes quitLogin, reQuestState and clearCatch to their tags until onDestroyView
        // unregisters them.
        RxBus.get().register(this);
    }

    @Override
    protected  void onLazyInit() {
        // The fetch waits for the base class's lazy hook instead of running in initData.
        super.onLazyInit();
        startRequestData();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Tabs and the location client are set up before the refresh listener, so both exist by
        // the time a retry can run.
        titleName.setText("免费定制");
        setupTabs(null);
        initLocation();
        // A retry shows loading first and then refetches. When the user is logged out,
        // startRequestData only switches panels, so the loading view stays as set here.
        status_view.setOnRefreshListener(new NetworkStateView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                status_view.showLoading();
                startRequestData();
            }
        });
    }

    /**
     * Builds one child page per title: index 0 gets n_type "2" and index 1 gets "1". Each page
     * starts at row id "0" with reload off, and gets the login uuid when login info exists.
     */
    private void setupTabs(CustomLabelOutVO data) {
        CustomDetailChildFragment childFragment;
        fragments=new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            if (i==0) {
                childFragment = new CustomDetailChildFragment();
                childFragment.setN_type("2");
            } else {
                childFragment = new CustomDetailChildFragment();
                childFragment.setN_type("1");
            }
            // Login info is read for each page; with no login, the lender uuid is left unset.
            UserRegisterResponseVo loginInfo = BaseApplication.getInstance().getLoginInfo();
            if (loginInfo != null) childFragment.setLender_uuid(loginInfo.getUuid());
            childFragment.setRowNumId("0");
            childFragment.setReReloadData(false);
            fragments.add(childFragment);
        }
        vp.setAdapter(new TitlePagerAdapter(getChildFragmentManager(), fragments, tabTitles));
        // With both pages kept off-screen, neither child is destroyed on swipe, so the labelData
        // checks in onTabSelected see earlier loads.
        vp.setOffscreenPageLimit(tabTitles.length);

        for (int i = 0; i < tabTitles.length; i++) {
            tab_layout.addTab(tab_layout.newTab().setText(tabTitles[i]));
        }

        TabLayoutUtils.reflex(tab_layout);
        tab_layout.setupWithViewPager(vp);
    }

    @Override
    protected void initListeners() {
        // Taps on the location row reach toggleLocation through onNoDoubleClick.
        ll_location.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toggleLocation();
            }
        });

        //性别选择
        group_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked radio to a gender code, male "1" and female "2"; any other id
                // keeps the previous value.
                switch(checkedId){
                    case R.id.radioMale:
                        gender="1";
                        break;
                    case R.id.radioFemale:
                        gender="2";
                        break;
                    default:
                        break;
                }
            }
        });

        //年龄选择
        group_age.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each age radio stores a label string that is sent as-is as the age on submit; an
                // unmatched id keeps the previous value, so the default stays if nothing is
                // picked.
                switch(checkedId){
                    case R.id.radio_more_40:
                        ageRange="40岁以上";
                        break;
                    case R.id.radio_more_60:
                        ageRange="60岁以上";
                        break;
                    case R.id.radio_20_30:
                        ageRange="20-30岁";
                        break;
                    case R.id.radio_more_30:
                        ageRange="30岁以上";
                        break;
                    default:
                        break;
                }
            }
        });

        //选择针对
        cb_yangbing.setOnCheckedChangeListener(checkChangeListener);
        // All three boxes share checkChangeListener, which tells them apart by view id.
        cb_yufang.setOnCheckedChangeListener(checkChangeListener);
        cb_yanglao.setOnCheckedChangeListener(checkChangeListener);

        //TabLayout选中监听，子页面无数据时请求数据
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A page's data is requested only the first time its tab is selected. A page
                // already holding labelData is not requested again, but clearCatch nulls the first
                // page's labelData so its next selection refetches.
                int position = tab.getPosition();
                CustomDetailChildFragment childFragment = (CustomDetailChildFragment) fragments.get(position);
                if(childFragment.labelData==null){
                    childFragment.requestData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public String getMobcTag() {
        // Returns a fixed tag for the base class's tracking hook.
        return "FreeCustomFragment";
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    /**
     * When logged out it only shows the form panel and sends nothing. Otherwise it posts a
     * NewsTypeVo holding the user id as plain JSON and shows loading until requestCallback
     * answers.
     */
    public void startRequestData() {
        if(!UserManager.getInstance(hostActivity).isLogin()){
            ll_no_customized.setVisibility(View.VISIBLE);
            ll_customized.setVisibility(View.GONE);
        }else{
            NewsTypeVo newsTypeVo=new NewsTypeVo();
            newsTypeVo.setLender_uuid(UserManager.getInstance(getActivity()).getUserId());
            String json= JsonUtil.objectToJsonNoAES(newsTypeVo);
            HttpUtils.startPost(getContext(),json,"https://health.example/health-mobile-web/health/made/getMade",requestCallback);
            status_view.showLoading();
        }

    }

    /**
     * These are the only strings selectedLabels can hold, and the server receives them exactly as
     * written.
     */
    private String diseaseLabel="养病";
    private String preventionLabel="预防";
    private String elderlyLabel="养老";
    /**
     * Adds the box's label when checked and removes one occurrence when unchecked, so the list
     * follows check order. For example, checking the prevention box and then the disease box gives
     * [preventionLabel, diseaseLabel].
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_yangbing:
                    if (isChecked) {
                        selectedLabels.add(diseaseLabel);
                    } else {
                        selectedLabels.remove(diseaseLabel);
                    }
                    break;
                case R.id.cb_yufang:
                    if (isChecked) {
                        selectedLabels.add(preventionLabel);
                    } else {
                        selectedLabels.remove(preventionLabel);
                    }
                    break;
                case R.id.cb_yanglao:
                    if (isChecked) {
                        selectedLabels.add(elderlyLabel);
                    } else {
                        selectedLabels.remove(elderlyLabel);
                    }
                    break;
            }
        }
    };

    /**
     * Wired to submit and back by the generated binding. Submit when logged out opens the phone
     * login screen with request code 344. When logged in it checks for at least one label and then
     * for a located address, toasting on the first that is missing, before posting LenderInfoVo.
     */
    @OnClick({R.id.tv_submit,R.id.ll_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                hostActivity.onBackPressed();
                break;
            case R.id.tv_submit:
                if (!UserManager.getInstance(getContext()).isLogin()) {
                    startActivityForResult(new Intent(activity, LoginPhoneActivity.class), 344);
                } else {
                    if (selectedLabels == null || selectedLabels.isEmpty()) {
                        ToastUtils.showToast("请选择针对");
                    } else if (address == null) {
                        ToastUtils.showToast("请先获取地址");
                    } else {
                        LenderInfoVo lenderInfoVo = new LenderInfoVo();
                        lenderInfoVo.setLender_uuid(UserManager.getInstance(getContext()).getUserId());
                        lenderInfoVo.setSex(gender);
                        lenderInfoVo.setAge(ageRange);
                        // The labels go in as a nested JSON array string inside the outer JSON
                        // body.
                        lenderInfoVo.setMade_types(JsonUtil.objectToJsonArray(selectedLabels));
                        lenderInfoVo.setAddress(address);
                        String json= JsonUtil.objectToJsonNoAES(lenderInfoVo);
                        HttpUtils.startPost(getActivity(),json, "https://health.example/health-mobile-web/health/made/addMade",submitCallback);
                        // status_view is made visible before loading is shown, because
                        // submitCallback reports its outcome through this view.
                        status_view.setVisibility(View.VISIBLE);
                        status_view.showLoading();
                    }
                }
                break;
        }
    }

    /**
     * When idle, shows the in-progress text and starts one location request; when that text is
     * already showing, stops the request and starts it again. This state lives only in
     * tv_address's text, so changing that string breaks the check.
     */
    private void toggleLocation() {
        if(!tv_address.getText().equals("正在定位...")){
            tv_address.setText("正在定位...");
            locationClient.startLocation();
        }else{//正在定位时重新开始定位
            locationClient.stopLocation();
            tv_address.setText("开始定位");
            tv_address.setText("正在定位...");
            locationClient.startLocation();
        }
    }

    /**
     * Runs on RxBus posts tagged quitLogin.
     */
    @Subscribe(tags = {
            @Tag("quitLogin")
    })
    public void quitLogin(String tag) {
        // Logging out shows the form panel in place of the results.
        ll_no_customized.setVisibility(View.VISIBLE);
        ll_customized.setVisibility(View.GONE);
    }

    /**
     * Maps the two result strings posted under fc_request_result to the success or error state,
     * but only while status_view is on screen; any other string is ignored.
     */
    @Subscribe(tags = {@Tag("fc_request_result")})
    public void reQuestState(String resultState) {
        if ("成功".equals(resultState)) {
            if(status_view.isShown())status_view.showSuccess();
        } else if ("失败".equals(resultState)) {
            if(status_view.isShown())status_view.showError();
        }
    }


    /**
     * Builds the client on the application context so it does not hold the fragment's activity. It
     * attaches the listener, and the option it keeps is locationOption, which is applied last.
     */
    private void initLocation(){
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(createLocationOption());
        // 设置定位参数
        locationOption.setOnceLocation(true);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption createLocationOption() {
        // Sets high accuracy, address lookup, single-shot mode, a 30000 ms request timeout and a
        // 2000 ms interval. The protocol is set through a static call, so it applies to every
        // client, not just this option.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选，设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * Formats a fix with RegexUtils.getLocationStr, stores it in address for submit and shows it.
     * A null fix shows the failure text and leaves address unchanged.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                address = RegexUtils.getLocationStr(loc);
                tv_address.setText(address);
            } else {
                tv_address.setText("定位失败，loc is null");
            }
        }
    };

    @Override
    public void onDestroyView() {
        // Bus events and the location client are torn down before the base class's own teardown,
        // so no later event or callback reaches this fragment through them.
        RxBus.get().unregister(this);
        releaseLocation();
        super.onDestroyView();
    }

    /**
     * The null check makes a second call do nothing, since the first call nulls the client.
     */
    private void releaseLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Handles the submit response like requestCallback, but switches to the results panel only
     * when the news list is non-empty; an empty list leaves the form panel in place after success.
     * A result code other than "true" shows the error state and toasts the reason.
     */
    protected HttpCallback2 submitCallback=new HttpCallback2() {
        @Override
        public void success(String result) {
            CustomLabelOutVO setCustomLabelData= JsonUtil.json2ObjectNoAES(result, CustomLabelOutVO.class);
            if(setCustomLabelData!=null){
                if(setCustomLabelData.resultcode.equals("true")){
                    status_view.showSuccess();
                    if(setCustomLabelData.getMessageNews()!=null&&setCustomLabelData.getMessageNews().getDatas()!=null){
                        List<YSNews> datas = setCustomLabelData.getMessageNews().getDatas();
                        if(datas!=null&&datas.size()>0) {
                            ll_no_customized.setVisibility(View.GONE);
                            ll_customized.setVisibility(View.VISIBLE);
                            ((CustomDetailChildFragment) fragments.get(0)).setDetailData(setCustomLabelData);
                        }
                    }
                }else{
                    status_view.showError();
                    ToastUtils.showToast(setCustomLabelData.getReason());
                }
            }
        }
        @Override
        public void failure(ExceptionHandle.ResponeThrowable responeThrowable) {
            status_view.showError();
            responeThrowable.getMessage();
        }
    };

    @Subscribe(tags = {@Tag("clear_custom_catch")})
    public void clearCatch(Boolean isClear) {
        // True resets the first page's cached labelData, so onTabSelected requests it again; false
        // changes nothing.
        if (isClear) {
            ((CustomDetailChildFragment) fragments.get(0)).labelData = null;
        }
    }
}
